package fr.melvobex.cs.enums;

import fr.melvobex.cs.engine.animations.click.ClickAnimator;
import fr.melvobex.cs.engine.animations.click.types.CircleClickAnimation;
import fr.melvobex.cs.engine.animations.click.types.ColorPopClickAnimation;
import fr.melvobex.cs.engine.animations.click.types.PotionClickAnimation;
import fr.melvobex.cs.engine.animations.click.types.SquareClickAnimation;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * This enum allows to easily instantiate a click animation.
 */
public enum ClickAnimationType {
    /**
     * The id selects the animator in getAnimation; a new constant needs a matching case there.
     */
    NONE(-1), COLOR_POP(0), CIRCLE(1), POTION(2), SQUARE(3);

    private final int id;
    private ClickAnimator type;

    
    /** List of animation types
     *
     * 0 --> Color Pop
     * 1 --> Circle Like
     * 2 --> Potion Drop
     * 3 --> Square
     */

    private ClickAnimationType(int id) {
        this.id = id;
    }

    /**
     * Use this method to give an animation to an item.
     * @param player concerned player
     * @param position locations displayed particle
     * @return new ClickAnimation
     */
    public ClickAnimator getAnimation(Player player, Location position) {
        ClickAnimator animator = null;
        switch (id) {
            // NONE yields null, so callers must handle a null animator; an id without a case also
            // yields null.
            case -1: {
                animator = null;
                break;
            }
            case 0: {
                animator = new ColorPopClickAnimation(player, position);
                break;
            }
            case 1: {
                animator = new CircleClickAnimation(player, position);
                break;
            }
            case 2: {
                animator = new PotionClickAnimation(player, position);
                break;
            }
            case 3: {
                animator = new SquareClickAnimation(player, position);
                break;
            }
        }
        return animator;
    }
}
