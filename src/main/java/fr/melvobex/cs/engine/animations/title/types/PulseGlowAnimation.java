/*
 * Title animation that switches an entry's name between bold and plain on each update, sent only
 * to the menu's viewer.
 */
package fr.melvobex.cs.engine.animations.title.types;

import fr.melvobex.cs.engine.IItem;
import fr.melvobex.cs.engine.animations.title.TitleAnimator;
import fr.melvobex.cs.engine.api.CarouselSelector;

public class PulseGlowAnimation extends TitleAnimator {
    private boolean glow = true;

    public PulseGlowAnimation(CarouselSelector menu, IItem item, long speed) {
        super(menu, item, speed);
    }

    @Override
    public void update() {
        if (glow) {
            getItem().updateCustomName(getMenu().getViewer(), bold(getItem().getName()));
        } else {
            getItem().updateCustomName(getMenu().getViewer(), getItem().getName());
        }
        glow = !glow;
    }
    private String bold(String str){
        // Inserts the bold code after every colour code 0–9 or a–f, so "§aShop" becomes
        // "§a§lShop". A name without colour codes comes back unchanged and never turns bold.
        final String regex = "\u00a7([0-9]|[a-f])";
        final String subst = "\u00a7$1\u00a7l";

        return str.replaceAll(regex, subst);
    }
}
