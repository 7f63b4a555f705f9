package fr.melvobex.cs.utils;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds player heads, from a skin texture value or from a player.
 */
public class SkullCreator {

	/**
	 * The value is handed on as it is, under a profile id made from it so that equal values share
	 * one id. A value that is no real texture gives a plain head.
	 */
	public static ItemStack itemFromBase64(String base64) {
		int hash = base64.hashCode();
		return Bukkit.getUnsafe().modifyItemStack(new ItemStack(Material.PLAYER_HEAD),
				"{SkullOwner:{Id:[I;0,0," + hash + "," + hash + "],Properties:{textures:[{Value:\"" + base64 + "\"}]}}}");
	}

	/**
	 * The head of the player with this id.
	 */
	public static ItemStack itemFromUuid(UUID id) {
		ItemStack item = new ItemStack(Material.PLAYER_HEAD);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwningPlayer(Bukkit.getOfflinePlayer(id));
		item.setItemMeta(meta);
		return item;
	}
}
