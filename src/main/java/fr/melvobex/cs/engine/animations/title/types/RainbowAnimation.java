/*
 * Repaints an entry's name on each update with every letter bold and in its own colour. The
 * palette start shifts by one position per update, so the colours appear to travel along the text.
 */
package fr.melvobex.cs.engine.animations.title.types;

import fr.melvobex.cs.engine.IItem;
import fr.melvobex.cs.engine.animations.title.TitleAnimator;
import fr.melvobex.cs.engine.api.CarouselSelector;

import org.bukkit.ChatColor;

public class RainbowAnimation extends TitleAnimator {
    private final char[] colors = {'1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private int indexColor = 0;

    public RainbowAnimation(CarouselSelector menu, IItem item, long speed) {
        super(menu, item, speed);
    }

    @Override
    protected void update() {

        // Existing colour codes are stripped first so that only the letters receive the new codes.
        String name = ChatColor.stripColor(getItem().getName());
        String[] text = new String[name.length()];
        int index = indexColor;
        // Colours are assigned from the last character backwards and wrap after 15 entries. For
        // example, with indexColor 0 and "Hi", 'i' gets §1 and 'H' gets §2.
        for (int i = name.length() - 1; i >= 0; i--) {
            char color = this.colors[index];
            text[i] = "\u00a7" + color + "\u00a7l" + name.charAt(i);

            index++;
            if (index >= this.colors.length) {
                index = 0;
            }
        }

        String format = "";
        for (String s : text) {
            format = format + s;
        }
        getItem().updateCustomName(getMenu().getViewer(), format);

        indexColor++;
        if (indexColor >= this.colors.length) {
            indexColor = 0;
        }
    }
}
