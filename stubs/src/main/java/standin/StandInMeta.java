// Stand-in (stubs/) for the server's item meta: one kind serves every item, heads and fireworks alike.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Any item's meta casts to SkullMeta or FireworkMeta here; in Bukkit that cast fails for items of
 * another kind.
 */
public class StandInMeta implements SkullMeta, FireworkMeta {
    String texture;
    List<FireworkEffect> effects = new ArrayList<>();
    private String displayName;
    private Integer customModelData;
    private OfflinePlayer owner;

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public void setCustomModelData(Integer data) {
        customModelData = data;
    }

    @Override
    public boolean setOwningPlayer(OfflinePlayer owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public void addEffect(FireworkEffect effect) {
        // A null effect is stored here; Bukkit rejects it.
        effects.add(effect);
    }

    @Override
    public StandInMeta clone() {
        try {
            StandInMeta copy = (StandInMeta) super.clone();
            copy.effects = new ArrayList<>(effects);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        List<String> parts = new ArrayList<>();
        if (displayName != null) {
            parts.add("name=" + displayName);
        }
        if (customModelData != null) {
            parts.add("customModelData=" + customModelData);
        }
        if (owner != null) {
            parts.add("owner=" + owner.getName());
        }
        if (texture != null) {
            parts.add("texture=" + texture);
        }
        return "{" + String.join(" ", parts) + "}";
    }
}
