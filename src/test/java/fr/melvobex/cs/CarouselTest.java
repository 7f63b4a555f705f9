/*
 * Drives an open carousel through StandIn.run and checks the text that comes back. Each test opens
 * a menu, then scrolls the hotbar, hits entities by the ids found under their names, sneaks or
 * walks, and reads the effects, sounds and visible entities. The helpers reduce a look to sorted
 * "id x y z" lines. This lets tests compare where entries stand while ignoring names that change
 * over time.
 */
package fr.melvobex.cs;

import static fr.melvobex.cs.StandIn.idOf;
import static fr.melvobex.cs.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.melvobex.cs.enums.Head;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * An open carousel: the example menu, and menus saved with /cs.
 */
class CarouselTest {

    // Each entity's id and place, names (which animate) aside.
    private static String places(String look) {
        // Each " sees " line is cut down to its id and three coordinates. For example, "[Amy] sees
        // 12 ARMOR_STAND at 0.50 66.00 3.30 named ..." becomes "12 0.50 66.00 3.30". Sorting makes
        // the result independent of the order in which entities were reported.
        return look.lines().filter(line -> line.contains(" sees ")).map(line -> line.replaceAll(".* sees (\\d+) \\w+ at (\\S+ \\S+ \\S+).*", "$1 $2"))
                .sorted().collect(Collectors.joining("\n"));
    }

    /**
     * Joining and op come first because the example menu opens only for operators (see
     * OpeningTest). The two-tick wait lets the carousel spawn before the look.
     */
    private static String open(String player) {
        return run("join " + player, "op " + player, player + " /cs open example", "wait 2", player + " look");
    }

    /**
     * Finds the place of the entity that carries the given name. orElseThrow fails the test when
     * no visible entity has the id found for that name.
     */
    private static String placeOf(String look, String name) {
        int id = idOf(look, name);
        return places(look).lines().filter(line -> line.startsWith(id + " ")).findFirst().orElseThrow().substring(11);
    }

    @Test
    void scrollingTurnsTheCarouselOneStepAndBackWithHiddenEntriesRotating() {
        // Scrolling from slot 0 to slot 1 turns the carousel one step. Night then stands where
        // Music stood, and Power-Up takes the player head's place. Day is hidden, and going back
        // to slot 0 restores every place.
        String start = open("Amy");
        String right = run("Amy slot 1", "wait 3", "Amy look");
        assertTrue(right.contains("[Amy] sound: BLOCK_NOTE_BLOCK_XYLOPHONE volume 0.5 pitch 2.0"), right);
        assertEquals(placeOf(start, "Music !"), placeOf(right, "Night"), right);
        assertEquals(placeOf(start, "Amy"), placeOf(right, "Power-Up"), right);
        assertFalse(right.contains("named \"\u00a76\u00a7lDay\""), right);
        assertEquals(places(start), places(run("Amy slot 0", "wait 3", "Amy look")));
        // Slot 8 is one step back from slot 0 on the nine-slot hotbar, so the turn runs the other
        // way. The item entry then stands at Day's old place, Life at the head's place, and Music
        // is hidden.
        String left = run("Amy slot 8", "wait 3", "Amy look");
        assertEquals(placeOf(start, "Day"), placeOf(left, "I am an item !"), left);
        assertEquals(placeOf(start, "Amy"), placeOf(left, "Life"), left);
        assertFalse(left.contains("Music"), left);
        assertEquals(places(start), places(run("Amy slot 0", "wait 3", "Amy look")));
    }

    @Test
    void hittingASavedEntryRunsItsActionsInOrder() {
        // "##" in the command is stored as a space, as MenuCommandsTest shows for names and
        // actions. The Run entry mixes good actions with an unknown action and one without ':' to
        // show how errors come out.
        run("join Op", "op Op", "Op hold STONE", "Op /cs create Other", "Op /cs create Saved",
                "Op /cs add item 1 Run true tell:Hi##%player% broadcast:all bogus:x nocolon command:cs##test console:say##hi connect:Lobby",
                "Op /cs add item 1 Next false open:Other");
        String look = run("join Bea", "Bea /cs open Saved", "wait 2", "Bea look");
        String hit = run("Bea hit " + idOf(look, "Run"), "wait 6", "Bea look");
        // The expected output shows that actions run in the order given and that a bad action only
        // logs an error before the next action runs. "command:cs##test" makes the player run /cs
        // test, which sends the Creatif plugin message.
        String expected = "[Bea] chat: Hi Bea\n[broadcast] all\n"
                + "[console] \u00a7cERROR : Action 'bogus' is not recognized ! Check actions at https://plugin-docs.example/carouselselector/\n"
                + "[console] \u00a7cERROR : Please add ':' after action type !\n[Bea] plugin message on BungeeCord: [Creatif]\n";
        assertTrue(hit.replace("[Connect, Creatif]", "[Creatif]").startsWith(expected), hit);
        assertTrue(hit.contains("[CONSOLE] runs a command that no plug-in handles: /say hi\n[Bea] plugin message on BungeeCord: [Connect, Lobby]\n"
                + "[Bea] particle: SPIT"), hit);
        // The default click sound and the CIRCLE click animation play on the hit. Because
        // autoClose is true, no entity is left visible after six ticks.
        assertTrue(hit.contains("[Bea] sound: ENTITY_EXPERIENCE_ORB_PICKUP") && hit.contains("[Bea] particle: CLOUD x0"), hit);
        assertFalse(hit.contains(" sees "), hit);
        // The hundred-tick wait outlasts the reopen cooldown that OpeningTest checks. Without it,
        // the second open would be refused.
        look = run("wait 100", "Bea /cs open Saved", "wait 2", "Bea look");
        String other = run("Bea hit " + idOf(look, "Next"), "wait 2", "Bea look");
        assertTrue(other.contains("named \"Other\"") && !other.contains("named \"Run\""), other);
    }

    @Test
    void theExampleEntriesDoWhatTheirCodeSays() {
        String look = open("Cy");
        String hits = run("Cy hit " + idOf(look, "Lightning !"), "Cy hit " + idOf(look, "Magic ;)"), "Cy hit " + idOf(look, "Music !"),
                "Cy hit " + idOf(look, "Life"), "Cy hit " + idOf(look, "Firework"), "Cy hit " + idOf(look, "Day"), "wait 1");
        // Each line is one example entry's effect. The list includes lightning, a broadcast, notes
        // with a chime, hearts, a purple ball firework and setting the time to 0.
        for (String line : new String[]{"[world] lightning at", "[broadcast] ...", "[Cy] particle: NOTE x8", "[Cy] sound: BLOCK_NOTE_BLOCK_CHIME",
                "[Cy] particle: HEART x8", "[world] firework bursts at", "with [BALL [#800080]]", "[world] time set to 0"}) {
            assertTrue(hits.contains(line), line + " in\n" + hits);
        }
        // Night and Power-Up come into reach only after one scroll step, like in the scrolling
        // test.
        look = run("Cy slot 1", "wait 3", "Cy look");
        assertTrue(run("Cy hit " + idOf(look, "Night"), "wait 1").contains("[world] time set to 20000"));
        String power = run("Cy hit " + idOf(look, "Power-Up"), "wait 2", "Cy look");
        assertTrue(run("Cy hit " + idOf(power, "Green"), "wait 1").contains("[broadcast] \u00a7a\u00a7lGreen"));
        // Hitting the submenu's stop head while sneaking goes back to the example menu, as the
        // stop-head test shows. Sneak is then released. Slots 0, 8, 7, 6 turn three steps back, so
        // the item entry is in view.
        look = run("Cy sneak", "Cy hit " + idOf(power, "Power-Up Menu !"), "wait 2", "Cy sneak", "Cy slot 0", "Cy slot 8", "Cy slot 7", "Cy slot 6", "wait 3", "Cy look");
        // The item entry is a DROPPED_ITEM riding an entity. The assertion expects some entity to
        // carry the id that is one above the id found under the name.
        assertTrue(look.contains("DROPPED_ITEM") && look.contains("carrying [" + (idOf(look, "I am an item !") + 1) + "]"), look);
        assertTrue(run("Cy hit " + idOf(look, "I am an item !"), "wait 1").contains("[Cy] title: \u00a7e\u00a7l\u273f"));
        String added = run("Cy hit " + idOf(look, "Add Item"), "wait 3", "Cy look");
        // Add Item shows one more entity. Remove Item brings the count back to what it was before
        // the add.
        assertEquals(places(look).lines().count() + 1, places(added).lines().count(), added);
        String removed = run("Cy hit " + idOf(look, "Remove Item"), "wait 3", "Cy look");
        assertEquals(places(look).lines().count(), places(removed).lines().count(), removed);
        // The entry for the player's own head shows a title and a sound, then closes the carousel,
        // so no entity is left visible after six ticks.
        String head = run("Cy hit " + idOf(look, "Cy"), "wait 6", "Cy look");
        assertTrue(head.contains("[Cy] title: \u00a7aIt's me \u263b") && head.contains("[Cy] sound: ENTITY_VILLAGER_YES"), head);
        assertFalse(head.contains(" sees "), head);
    }

    @Test
    void clickEffectsChangeTheClickAnimation() {
        String look = open("Dee");
        // Scrolling through slots 1 then 2 turns two steps, which brings Click Effects into reach.
        look = run("Dee slot 1", "Dee slot 2", "wait 3", "Dee look");
        String effects = run("Dee hit " + idOf(look, "Click Effects !"), "wait 2", "Dee look");
        String[][] particles = {{"Square", "REDSTONE x0"}, {"Potion", "SPELL_MOB x16"}, {"Color Pop", "BLOCK_DUST x5"}, {"Circle", "CLOUD x0"}};
        // Each option plays its own animation when hit, so the particle check follows right after
        // choosing it. For example, Potion shows SPELL_MOB sixteen times.
        for (String[] option : particles) {
            String hit = run("Dee hit " + idOf(effects, option[0]), "wait 1");
            assertTrue(hit.contains("[Dee] particle: " + option[1]), hit);
        }
        // After None is chosen, hitting Test Me shows no particle at all.
        assertFalse(run("Dee hit " + idOf(effects, "None"), "Dee hit " + idOf(effects, "Test Me !"), "wait 1").contains("particle"));
    }

    @Test
    void theStopHeadClosesAndWhileSneakingInASubmenuGoesBack() {
        String look = open("Eli");
        // Fox joins while the carousel is open, so Fox is hidden from Eli until it closes. The two
        // looks show that each "Eli sneak" step switches the stop head between the BACK and STOP
        // textures.
        String sub = run("join Fox", "Eli hit " + idOf(look, "Power-Up"), "wait 2", "Eli sneak", "Eli look");
        int stop = idOf(sub, "Power-Up Menu !");
        assertTrue(sub.contains(stop + " ARMOR_STAND at 0.50 66.00 3.30 named \"\u00a7lPower-Up Menu !\" wearing " + Head.BACK.getHead() + " small without base plate"), sub);
        assertTrue(run("Eli sneak", "Eli look").contains(stop + " ARMOR_STAND at 0.50 66.00 3.30 named \"\u00a7lPower-Up Menu !\" wearing " + Head.STOP.getHead()));
        // Hitting the stop head while sneaking goes back to the parent menu: the firework sound
        // plays, the example title returns and no submenu entry remains.
        String back = run("Eli sneak", "Eli hit " + stop, "wait 2", "Eli look");
        assertTrue(back.contains("[Eli] sound: ENTITY_FIREWORK_ROCKET_BLAST_FAR") && back.contains("Example Menu") && !back.contains("Green"), back);
        // In the top menu, hitting the title closes the carousel. Fox is shown again, and the
        // effects are cleared with the inventory view restored as the last output.
        String closed = run("Eli hit " + idOf(back, "CarouselSelector Example Menu"), "wait 6", "Eli look");
        assertTrue(closed.contains("[Eli] sound: UI_TOAST_OUT") && closed.contains("[Eli] shows Fox"), closed);
        assertTrue(closed.endsWith("[Eli] effects [], inventory view shown\n"), closed);
        assertFalse(closed.contains(" sees "), closed);
    }

    @Test
    void walkingSevenBlocksAwayOrQuittingClosesAndJoinersAreHidden() {
        open("Gil");
        // The two z values are 0.1 apart and fall on either side of the closing distance. At -6.4
        // the carousel stays open, and at -6.5 it closes.
        assertTrue(run("Gil move 0.5 64 -6.4", "wait 2", "Gil look").contains(" sees "));
        // Hex joins while Gil's carousel is open, so Gil hides Hex. This is the joiner rule in the
        // test name.
        String away = run("join Hex", "Gil move 0.5 64 -6.5", "wait 6", "Gil look");
        assertTrue(away.contains("[Gil] hides Hex") && away.contains("[Gil] sound: UI_TOAST_OUT"), away);
        assertFalse(away.contains(" sees "), away);
        open("Ivy");
        // Quitting closes the carousel with the same closing sound.
        assertTrue(run("Ivy quit").contains("[Ivy] sound: UI_TOAST_OUT"));
    }

    @Test
    void titleAnimationsRenameTheirEntriesWhileOpen() {
        String first = open("Jon");
        String later = run("wait 6", "Jon look");
        // The regex picks out the name that colors the letter after "M" with a color code and
        // bold. The colors of that name must change within six ticks.
        assertNotEquals(first.replaceAll("(?s).*(named \"[^\"]*M\u00a7.\u00a7la[^\"]*\").*", "$1"), later.replaceAll("(?s).*(named \"[^\"]*M\u00a7.\u00a7la[^\"]*\").*", "$1"));
        // The Power-Up coloring must be present in exactly one of the two looks.
        assertTrue(first.contains("\u00a7cPower\u00a7a-Up") != later.contains("\u00a7cPower\u00a7a-Up"), first + later);
    }
}
