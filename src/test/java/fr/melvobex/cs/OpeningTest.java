/*
 * Checks when a saved or example carousel opens and what its viewer receives. The tests count "
 * sees " lines in a look to tell whether entities were spawned. Menus open by command or by
 * right-clicking the saved item, subject to permission, name match and a reopen cooldown.
 */
package fr.melvobex.cs;

import static fr.melvobex.cs.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /cs open, the example menu and right-clicking. Saved: "Hub" (compass "Hub Menu", two entries)
 * and "Vip" (clock, permission vip.use).
 */
class OpeningTest {

    /**
     * These menus are assumed to be the first saved, so Hub gets id 0 and Vip gets id 1 for the
     * add commands.
     */
    @BeforeAll
    static void saveMenus() {
        run("join Op", "op Op", "Op hold COMPASS Hub Menu", "Op /cs create Hub", "Op hold DIAMOND",
                "Op /cs add item 0 Shop false tell:x", "Op hold EMERALD", "Op /cs add item 0 Bank false tell:y",
                "Op hold CLOCK", "Op /cs create Vip vip.use", "Op /cs add item 1 Gold false tell:z");
    }

    private static long entities(String look) {
        return look.lines().filter(line -> line.contains(" sees ")).count();
    }

    @Test
    void openShowsASavedMenuToThePlayerOrAnother() {
        String own = run("join Ada", "Ada /cs open Hub", "wait 2", "Ada look");
        assertTrue(own.contains("ARMOR_STAND at 0.50 66.00 3.30 named \"Hub\"") && own.contains("named \"Bank\" wearing EMERALD"), own);
        String other = run("join Ben", "Op /cs open Hub Ben", "wait 2", "Ben look");
        assertTrue(other.contains("[Ben] sees") && other.contains("named \"Shop\" wearing DIAMOND"), other);
        // An unknown menu name gives an error. An unknown target player must not cause an internal
        // error.
        assertTrue(run("Op /cs open Nowhere").startsWith("[Op] chat: \u00a7cError : Specified menu does not exist !"));
        assertFalse(run("Op /cs open Hub Nobody").contains("internal error"));
    }

    @Test
    void aMenuWithAPermissionOpensOnlyForPlayersWhoHaveIt() {
        // Cal without the permission sees nothing. After op, the title and the Gold entry make two
        // entities.
        assertEquals(0, entities(run("join Cal", "Cal /cs open Vip", "wait 2", "Cal look")));
        assertEquals(2, entities(run("op Cal", "Cal /cs open Vip", "wait 2", "Cal look")));
    }

    @Test
    void theExampleMenuOpensForOperatorsOnly() {
        assertEquals(0, entities(run("join Dan", "Dan /cs open example", "wait 2", "Dan look")));
        String look = run("op Dan", "Dan /cs open example", "wait 2", "Dan look");
        // The example menu shows nine entities to an operator, including a head that wears the
        // viewer's own skin.
        assertEquals(9, entities(look), look);
        assertTrue(look.contains("ARMOR_STAND at 0.50 66.00 3.30 named \"\u00a7lCarouselSelector Example Menu\" wearing PLAYER_HEAD"), look);
        assertTrue(look.contains("named \"\u00a76Dan\" wearing PLAYER_HEAD{owner=Dan}"), look);
    }

    @Test
    void rightClickingWithAMenusItemOpensIt() {
        // None of the three items opens anything: a compass with no name, a compass with the wrong
        // name, and Vip's clock held by a player without its permission.
        run("join Eve", "Eve hold COMPASS", "Eve use", "Eve hold COMPASS Other", "Eve use", "Eve hold CLOCK", "Eve use");
        assertEquals(0, entities(run("wait 2", "Eve look")));
        // Only the exact item and name open Hub, which shows its title and two entries.
        assertEquals(3, entities(run("Eve hold COMPASS Hub Menu", "Eve use", "wait 2", "Eve look")));
    }

    @Test
    void openingAgainWaitsForTheCooldownButSubmenusDoNot() {
        String look = run("join Fay", "op Fay", "Fay /cs open example", "wait 2", "Fay look");
        String sub = run("Fay hit " + StandIn.idOf(look, "Power-Up"), "wait 2", "Fay look");
        assertTrue(sub.contains("Power-Up Menu !"), sub);
        // Leaving the submenu by its stop head closes the carousel. Both opens that follow within
        // five ticks are refused with the cooldown message, and no entity is shown.
        String closed = run("Fay hit " + StandIn.idOf(sub, "Power-Up Menu !"), "wait 5", "Fay /cs open Hub", "Fay /cs open example", "wait 2", "Fay look");
        assertEquals(2, closed.split("action bar: Please wait a few seconds before opening a menu again.", -1).length - 1, closed);
        assertEquals(0, entities(closed));
        // Quitting and rejoining does not clear the cooldown. A hundred ticks later, opening works
        // again.
        assertTrue(run("Fay quit", "join Fay", "op Fay", "Fay /cs open example").contains("[Fay] action bar: Please wait"));
        assertTrue(entities(run("wait 100", "Fay /cs open Hub", "wait 2", "Fay look")) > 0);
    }

    @Test
    void openingGivesTheViewerItsEffects() {
        // Hal is already online when Gus opens Hub by right-click, so Gus hides Hal. Gus gets the
        // opening sound, the action bar hint, night vision and a blank inventory view.
        String open = run("join Gus", "join Hal", "Gus hold COMPASS Hub Menu", "Gus use", "wait 2", "Gus look");
        for (String line : new String[]{"[Gus] sound: UI_TOAST_IN", "[Gus] action bar: Scroll to turn the carousel",
                "[Gus] hides Hal", "[Gus] effects [NIGHT_VISION], inventory view blank"}) {
            assertTrue(open.contains(line), open);
        }
        // Other players must not receive the carousel's entities.
        assertFalse(open.contains("[Hal] sees") || open.contains("client error"), open);
    }
}
