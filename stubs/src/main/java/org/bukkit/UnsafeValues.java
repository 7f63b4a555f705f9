// Stand-in (stubs/) for the Bukkit 1.16.5 API: only what the plug-in and the stand-in server call.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public interface UnsafeValues {
    /**
     * Applies NBT written in the game's text form to the stack.
     */
    ItemStack modifyItemStack(ItemStack stack, String arguments);
}
