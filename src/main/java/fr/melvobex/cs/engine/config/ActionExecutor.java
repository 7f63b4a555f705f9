/*
 * Runs a list of action strings from config for one player. Each string is written as
 * type:argument, and the type chooses one of six outcomes: a player command, a console command, a
 * private message, a broadcast, opening another configured menu, or a connection to another
 * server.
 */
package fr.melvobex.cs.engine.config;

import fr.melvobex.cs.CarouselSelectorAPI;
import fr.melvobex.cs.bungee.BungeeConnect;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * This class aims to read actions in config and execute them.
 */

public class ActionExecutor {

    /**
     * Allows to read actions in config and execute them.
     *
     * @param player     The player who clicks on item
     * @param listAction All actions that are attached to item.
     */
    public static void execute(Player player, List<String> listAction) {
        // Actions run in list order. A malformed or unknown entry only logs an error to the
        // console, and the loop moves on to the next one.
        for (String action : listAction) {
            // The limit of 2 splits only at the first colon, so the argument may contain colons.
            // For example, "tell:Time: 5" gives type "tell" and argument "Time: 5".
            String[] actionSplit = action.split(":", 2);
            if (actionSplit.length == 2) {
                // Every %player% in the argument becomes the player's display name before
                // dispatch, whatever the action type.
                actionSplit[1] = actionSplit[1].replace("%player%", player.getDisplayName());
                switch (actionSplit[0]) {
                    case "command":
                        player.performCommand(actionSplit[1]);
                        break;
                    case "console":
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), actionSplit[1]);
                        break;
                    case "tell":
                        player.sendMessage(actionSplit[1]);
                        break;
                    case "broadcast":
                        Bukkit.broadcastMessage(actionSplit[1]);
                        break;
                    case "open":
                        // An open action whose name matches no configured menu does nothing and
                        // sends no message.
                        if (MenuReader.checkIfExist(actionSplit[1])) {
                            CarouselSelectorAPI.getInstance().getAPI().setActivePlayerMenu(new MenuInitializer(player, actionSplit[1]));
                        }
                        break;
                    case "connect":
                        BungeeConnect.connect(player, actionSplit[1]);
                        break;
                    default:
                        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "ERROR : Action '" + actionSplit[0] + "' is not recognized ! Check actions at https://plugin-docs.example/carouselselector/");
                        break;
                }
            } else {
                // Reached when the entry contains no colon at all.
                Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "ERROR : Please add ':' after action type !");
            }
        }
    }
}
