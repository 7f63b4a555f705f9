/*
 * Holds one carousel entry: its display name, the ItemStack it shows, its display form and the
 * callback run on interaction. Each entry creates its own packet-driven armor stand, whose custom
 * name can be pushed to a single player, and gets an item entity only when the form is ITEM.
 */
package fr.melvobex.cs.engine;

import fr.melvobex.cs.engine.api.CarouselSelector;
import fr.melvobex.cs.reflection.entities.ReflectedArmorStand;
import fr.melvobex.cs.reflection.entities.ReflectedItem;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class IItem {

    private final Interact interact;
    private final String name;
    private final ItemStack item;
    private final ReflectedArmorStand armorStand;
    /**
     * Not final because it is set only for the ITEM form; for every other form it stays null, and
     * so does getItem().
     */
    private ReflectedItem itemEntity;
    private final CarouselSelector.ItemForm form;

    public IItem(String name, ItemStack item, CarouselSelector.ItemForm form, Interact interact) {
        this.armorStand = new ReflectedArmorStand();
        this.interact = interact;
        this.name = name;
        this.item = item;
        this.form = form;

        if (form.equals(CarouselSelector.ItemForm.ITEM)) {
            this.itemEntity = new ReflectedItem();
        }
    }

    /**
     * Sets the armor stand's name and sends the packet only to the given player, so other players
     * see no change.
     */
    public void updateCustomName(Player p, String newName) {
        armorStand.setCustomName(newName).sendPacket(p);
    }

    public ReflectedArmorStand getArmorStand() {
        return armorStand;
    }

    public ReflectedItem getItem() {
        return itemEntity;
    }

    public Interact getInteraction() {
        return interact;
    }

    public String getName() {
        return name;
    }

    public ItemStack getItemStack() {
        return item;
    }

    public CarouselSelector.ItemForm getForm() {
        return form;
    }

    public interface Interact {
        void interact();
    }
}
