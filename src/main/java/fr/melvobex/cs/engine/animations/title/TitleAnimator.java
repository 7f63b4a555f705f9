package fr.melvobex.cs.engine.animations.title;

import fr.melvobex.cs.CarouselSelectorAPI;
import fr.melvobex.cs.engine.IItem;
import fr.melvobex.cs.engine.api.CarouselSelector;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * Base for repeating effects on one item's name, shown only to the menu's viewer.
 */
public abstract class TitleAnimator {
    private final CarouselSelector menu;
    private final IItem item;
    private BukkitTask task;
    private final long speed;
    private final CarouselSelectorAPI instance;

    /**
     * The super builder for TitleAnimator
     * used to create uniquely designed title animation for item in CarouselSelector
     *
     * @param menu  menu which is being animated
     * @param item  item whose title is to be animated
     * @param speed number of ticks between two updates of the animation
     */
    public TitleAnimator(CarouselSelector menu, IItem item, long speed) {
        this.item = item;
        this.menu = menu;
        this.speed = speed;
        this.instance = CarouselSelectorAPI.getInstance();
    }

    protected CarouselSelector getMenu() {
        return menu;
    }

    protected IItem getItem() {
        return item;
    }

    /**
     * starts the repeating task that updates the title while the menu is spawned
     */
    public void start() {
        // Runs off the server thread every speed ticks, starting with no delay, so update()
        // executes asynchronously.
        task = new BukkitRunnable() {
            @Override
            public void run() {
                // The task cancels itself once the menu is no longer spawned, so stop() is only
                // needed to end it earlier.
                if (menu.isSpawned()) {
                    update();
                } else {
                    cancel();
                }
            }
        }.runTaskTimerAsynchronously(instance, 0, speed);
    }

    public void stop() {
        // Requires start() to have been called first, because task is null until then.
        Bukkit.getScheduler().cancelTask(task.getTaskId());
    }

    protected abstract void update();
}
