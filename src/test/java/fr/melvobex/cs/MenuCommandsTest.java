/*
 * Checks the /cs commands that save menus and entries to the config, along with usage, help, tab
 * completion and test. The assertions read the saved YAML through configText. Some tests then open
 * a saved menu as another player to see the stored values take effect.
 */
package fr.melvobex.cs;

import static fr.melvobex.cs.StandIn.configText;
import static fr.melvobex.cs.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /cs create, add item, set, help, tab completion and test, typed by an operator. Menu 0 is
 * "&bHub" opened by a compass named "Hub Menu", with two items.
 */
class MenuCommandsTest {

    /**
     * Runs once before the tests. Because ids count from 0, Hub is menu 0, with Shop as item 0 and
     * Second as item 1, as the tests address them.
     */
    @BeforeAll
    static void createHub() {
        run("join Op", "op Op", "Op hold COMPASS Hub Menu", "Op /cs create &bHub", "Op hold DIAMOND",
                "Op /cs add item 0 &aShop##Now true tell:Hello##%player% console:say##hi",
                "Op /cs add item 0 &cSecond false broadcast:hi");
    }

    @Test
    void createSavesAMenuOpenedByTheHeldItem() {
        // The "&b" typed in the name is stored as a color code. The held compass's type and
        // display name become the item that opens the menu.
        assertTrue(configText().contains("name: \u00a7bHub\n    openWith: COMPASS\n    itemDisplayName: Hub Menu"), configText());
        // An optional second word becomes the menu's permission.
        String out = run("Op hold COMPASS Hub Menu", "Op /cs create Vip vip.use");
        assertTrue(out.matches("(?s).*New CarouselSelector with name 'Vip\u00a7r' has id : \\d+.*"), out);
        assertTrue(configText().contains("name: Vip\n    openWith: COMPASS\n    itemDisplayName: Hub Menu\n    perm: vip.use"), configText());
        // Holding nothing makes create fail with one error line, and nothing is saved.
        assertEquals("[Op] chat: \u00a7cError : No items on hand !\n", run("Op hold AIR", "Op /cs create Nothing"));
    }

    @Test
    void addItemSavesTheHeldItemWithItsActions() {
        // "##" becomes a space in both the name and the actions. The actions are stored as a list
        // in the order they were typed.
        assertTrue(configText().contains("'0':\n        itemType: DIAMOND\n        itemName: \u00a7aShop Now\n        autoClose: true\n"
                + "        actions:\n        - tell:Hello %player%\n        - console:say hi\n"), configText());
        assertTrue(configText().contains("autoClose: false"), configText());
        // An unknown menu id is refused before anything is saved.
        assertTrue(run("Op /cs add item 99 x true tell:x").startsWith("[Op] chat: \u00a7cError : Menu with id 99 does not exist !\n"));
    }

    @Test
    void aPlayerHeadItemGetsAPlaceholderTextureAndStillOpens() {
        run("Op hold COMPASS", "Op /cs create Heads", "Op hold PLAYER_HEAD");
        // The config's count is read as the number of menus, so the newest menu, Heads, has the id
        // count - 1.
        String id = configText().replaceAll("(?s).*\n  count: (\\d+).*", "$1");
        run("Op /cs add item " + (Integer.parseInt(id) - 1) + " Head false tell:x");
        // A player head gets a placeholder skull texture in the config. The menu still opens with
        // that value on the head.
        assertTrue(configText().contains("skullTexture: Change me with texture value starting with eyJ0ZX..."), configText());
        String open = run("join Hed", "Hed /cs open Heads", "wait 2", "Hed look");
        assertTrue(open.contains("named \"Head\" wearing PLAYER_HEAD{texture=Change me"), open);
    }

    @Test
    void setWritesCustomModelDataAndTitleAnimationForTheNextOpen() {
        // Both settings address menu 0 and an item id. customModelData goes to Second (item 1) and
        // titleAnimation to Shop (item 0). They are read the next time the menu opens.
        run("Op /cs set customModelData 0 1 7", "Op /cs set titleAnimation 0 0 RAINBOW");
        assertTrue(configText().contains("customModelData: 7") && configText().contains("titleAnimation: RAINBOW"), configText());
        String open = run("join Set", "Set /cs open &bHub", "wait 2", "Set look");
        assertTrue(open.contains("named \"\u00a7cSecond\" wearing DIAMOND{customModelData=7}"), open);
        assertTrue(open.contains("named \"\u00a78\u00a7lS\u00a77\u00a7lh"), open);
    }

    @Test
    void wrongArgumentsPrintTheUsageLineOrTheHelp() {
        String usage = "[Op] chat: \u00a7aUse \u00a77";
        // A non-numeric item id or a menu id that does not exist prints that sub-command's usage
        // line only.
        assertEquals(usage + "/cs set customModelData <menuID> <itemID> <data>\n", run("Op /cs set customModelData 0 x 7"));
        assertEquals(usage + "/cs set titleAnimation <menuID> <itemID> <type>\n", run("Op /cs set titleAnimation 99 0 RAINBOW"));
        assertEquals(usage + "/cs create <name> [permission]\n", run("Op /cs create"));
        assertEquals(usage + "/cs add item <menuID> <name> <autoClose> <action...>\n", run("Op /cs add item 0"));
        // A bare command, help, ?, and an unknown word under the selector alias all print the full
        // help. The help ends with the reload line.
        for (String help : new String[]{"Op /cs", "Op /cs help", "Op /cs ?", "Op /selector nonsense"}) {
            String out = run(help);
            assertTrue(out.startsWith("[Op] chat: \u00a76\u00a7lCarouselSelector commands :") && out.endsWith("/cs reload\n"), out);
        }
    }

    @Test
    void tabCompletionOffersTheWordsAndIds() {
        // Completions depend on the words already typed: sub-commands, set options, menu ids, the
        // item ids of menu 0, animation types, and finally action prefixes.
        assertEquals("[Op] completions: [create, add, set, open, reload, help, ?]\n", run("Op tab /cs "));
        assertEquals("[Op] completions: [customModelData, titleAnimation]\n", run("Op tab /cs set "));
        assertTrue(run("Op tab /cs add item ").startsWith("[Op] completions: [0, "));
        assertEquals("[Op] completions: [0, 1]\n", run("Op tab /cs set titleAnimation 0 "));
        assertEquals("[Op] completions: [PULSE_GLOW, RAINBOW]\n", run("Op tab /cs set titleAnimation 0 0 "));
        assertEquals("[Op] completions: [tell:, broadcast:, console:, command:, open:, connect:]\n", run("Op tab /cs add item 0 x true "));
    }

    @Test
    void testSendsThePlayerToTheCreatifServer() {
        // /cs test sends one plugin message that asks to connect the player to the Creatif server.
        assertEquals("[Op] plugin message on BungeeCord: [Connect, Creatif]\n", run("Op /cs test"));
    }
}
