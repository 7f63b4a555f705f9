// Stand-in (stubs/) for the Bukkit 1.16.5 API: only what the plug-in and the stand-in server call.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM, FIREWORK
}
