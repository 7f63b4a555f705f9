/*
 * Maps each title animation name to an animator class and a period. initialize creates a new
 * animator tied to the given selector and item.
 */
package fr.melvobex.cs.enums;

import fr.melvobex.cs.engine.IItem;
import fr.melvobex.cs.engine.animations.title.TitleAnimator;
import fr.melvobex.cs.engine.animations.title.types.PulseGlowAnimation;
import fr.melvobex.cs.engine.animations.title.types.RainbowAnimation;
import fr.melvobex.cs.engine.api.CarouselSelector;

/**
 * This enum allows to easily instantiate a title animation.
 */
public enum TitleAnimationType {
    /**
     * The second value is the period passed to the animator's constructor: 6 for PULSE_GLOW, 4 for
     * RAINBOW.
     */
    PULSE_GLOW(0, 6L),
    RAINBOW(1, 4L);

    private final int index;
    private final long period;

    TitleAnimationType(int index, long period) {
        this.index = index;
        this.period = period;
    }

    /**
     * The switch is on index, not on the constant. An index with no matching case leaves the
     * animator null, and null is returned.
     */
    public TitleAnimator initialize(CarouselSelector owningSelector, IItem owningItem) {
        TitleAnimator animator = null;
        switch (index) {
            case 0:
                animator = new PulseGlowAnimation(owningSelector, owningItem, period);
                break;
            case 1:
                animator = new RainbowAnimation(owningSelector, owningItem, period);
                break;
        }
        return animator;
    }
}
