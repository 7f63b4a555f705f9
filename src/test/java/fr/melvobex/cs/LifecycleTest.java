/*
 * Checks how the plugin enables, reloads, applies settings and stops, using the config file
 * through StandIn. The tests edit that file and expect earlier edits to still hold, so they run in
 * a fixed order. Stopping runs last.
 */
package fr.melvobex.cs;

import static fr.melvobex.cs.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The order is needed because config edits from earlier tests stay in the file. For example,
 * particles are turned off in test 3 and back on before its end.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LifecycleTest {

    @Test
    @Order(1)
    void enablingLoadsConfigDefaultsAndTheBurgerIds() {
        // Enabling must also find every identifier it looks up, so the "not found" warning must be
        // absent.
        assertTrue(StandIn.ENABLE_OUTPUT.contains("CarouselSelector successfully loaded. (Version 1.16.5, Update 2.4.1)"), StandIn.ENABLE_OUTPUT);
        assertFalse(StandIn.ENABLE_OUTPUT.contains("identifiers were not found"), StandIn.ENABLE_OUTPUT);
        // A fresh config gets CIRCLE as its default click animation.
        assertTrue(StandIn.configText().contains("clickAnimationType: CIRCLE"), StandIn.configText());
    }

    @Test
    @Order(2)
    void reloadReadsTheEditedFileAndRemovesOpenCarousels() {
        run("join Ann", "op Ann", "Ann /cs open example", "wait 2");
        // The file is edited while Ann's carousel is open. Reload must both close that carousel
        // and pick up the new action bar text.
        StandIn.editConfig("actionBarMessage", "Edited bar");
        String reload = run("Ann /cs reload", "wait 2", "Ann look");
        assertTrue(reload.contains("[Ann] chat: \u00a7aConfig reloaded."), reload);
        assertFalse(reload.contains(" sees "), reload);
        assertTrue(run("Ann /cs open example").contains("[Ann] action bar: Edited bar"));
    }

    @Test
    @Order(3)
    void settingsTakeEffectAndUnknownNamesFallBack() {
        StandIn.editConfig("particles", "false");
        StandIn.editConfig("lighting", "false");
        StandIn.editConfig("scrollSound", "SOUND2");
        // Names that match no option each log an error on reload, and the setting keeps a default.
        StandIn.editConfig("clickSound", "LOUD");
        StandIn.editConfig("clickAnimationType", "SPARKS");
        String reload = run("join Bob", "op Bob", "Bob /cs reload");
        assertTrue(reload.contains("ERROR : Check clickSound options"), reload);
        assertTrue(reload.contains("ERROR : Check clickAnimationType options"), reload);
        String open = run("Bob /cs open example", "wait 2", "Bob slot 1", "Bob look");
        // The scroll sound comes out as UI_BUTTON_CLICK after scrolling.
        assertTrue(open.contains("[Bob] sound: UI_BUTTON_CLICK"), open);
        // With lighting off, no night vision is given.
        assertTrue(open.contains("[Bob] effects [], inventory view blank"), open);
        String hit = run("Bob hit " + StandIn.idOf(open, "Life"), "wait 1");
        // The unknown click sound falls back to the orb pickup of SOUND1, and with particles off
        // the hit shows no particle.
        assertTrue(hit.contains("[Bob] sound: ENTITY_EXPERIENCE_ORB_PICKUP"), hit);
        assertFalse(hit.contains("particle"), hit);
        String back = run("Bob hit " + StandIn.idOf(open, "Power-Up"), "wait 2", "Bob sneak", "Bob look");
        // Going back to the parent menu keeps the blank view and the missing effects.
        back = run("Bob hit " + StandIn.idOf(back, "Power-Up Menu !"), "wait 2", "Bob look");
        assertTrue(back.contains("[Bob] effects [], inventory view blank") && back.contains("Example Menu"), back);
        StandIn.editConfig("particles", "true");
        // Bob rejoins and waits a hundred ticks because the reopen cooldown outlives quitting (see
        // OpeningTest).
        hit = run("Bob /cs reload", "Bob quit", "join Bob", "op Bob", "wait 100", "Bob /cs open example", "wait 2", "Bob look");
        hit = run("Bob hit " + StandIn.idOf(hit, "Life"), "wait 1");
        assertTrue(hit.contains("[Bob] particle: CLOUD x0"), hit);
    }

    @Test
    @Order(4)
    void stoppingRemovesOpenCarousels() {
        // Stopping the server must close Cid's carousel: the effects are cleared, the inventory
        // view is restored and no entity is left in view.
        run("join Cid", "op Cid", "Cid /cs open example", "wait 2");
        String stop = run("stop");
        assertTrue(stop.contains("[Cid] effects [], inventory view"), stop);
        assertFalse(stop.contains(" sees "), stop);
    }
}
