/*
 * Handles the CarouselSelector command and its tab completion for players. onCommand dispatches on
 * the first argument to create a menu from the held item, add an item with actions to a menu, open
 * a menu for oneself or another online player, reload, or write a customModelData or
 * titleAnimation value straight into the config and then reload. Menu lookups and saving go
 * through MenuReader, MenuCreator and ItemCreator, while opening and reloading go through the API
 * taken from the plugin at construction. Whenever no branch reports success, argsChecker shows the
 * usage for the subcommand typed or the full help.
 */
package fr.melvobex.cs.commands;

import fr.melvobex.cs.CarouselSelectorAPI;
import fr.melvobex.cs.bungee.BungeeConnect;
import fr.melvobex.cs.engine.api.API;
import fr.melvobex.cs.engine.config.ItemCreator;
import fr.melvobex.cs.engine.config.MenuCreator;
import fr.melvobex.cs.engine.config.MenuInitializer;
import fr.melvobex.cs.engine.config.MenuReader;
import fr.melvobex.cs.enums.TitleAnimationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class UseCMD implements CommandExecutor, TabCompleter
{

  private final CarouselSelectorAPI instance;
  private final API api;

  public UseCMD(CarouselSelectorAPI instance)
  {
    this.instance = instance;
    // The plugin must have built its API before this executor is created, or this field stays
    // null.
    this.api = instance.getAPI();
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    // Stays false for non-player senders and for any argument shape no branch accepts; false both
    // triggers argsChecker and is returned to Bukkit.
    boolean success = false;
    if (sender instanceof Player) {

      Player player = (Player) sender;

      // Kept apart from the else-if chain below; it sends the player to a server named Creatif
      // through the proxy.
      if (args.length >= 1 && args[0].equalsIgnoreCase("test")) {
        BungeeConnect.connect(player, "Creatif");
        success = true;
      }

      if (args.length >= 2 && args[0].equalsIgnoreCase("create")) {

        if (player.getInventory().getItemInMainHand().getType() != Material.AIR) {
          MenuCreator menuCreator = new MenuCreator(player).setName(args[1]).setItem(player.getInventory().getItemInMainHand());
          // A permission is read only when exactly three arguments are given; a fourth or later
          // word is ignored.
          if (args.length == 3) menuCreator.setPermission(args[2]);
          menuCreator.saveToConfig();
        } else
          player.sendMessage(ChatColor.RED + "Error : No items on hand !");

        // Counts as handled even when the hand was empty, so the error is not followed by the
        // usage text.
        success = true;

      } else if (args.length >= 6 && args[0].equalsIgnoreCase("add") && args[1].equalsIgnoreCase("item")) {

        // A non-numeric id leaves -1, which is then passed to checkIfExist.
        int menuID = -1;
        try {
          menuID = Integer.parseInt(args[2]);
        } catch (NumberFormatException ignored) {
        }
        if (MenuReader.checkIfExist(menuID)) {
          List<String> temp = new ArrayList<>(Arrays.asList(args));
          // Drops the first five words (add, item, id, name, autoClose) so only the action words
          // remain; for example, /cs add item 0 Shop true tell: hi leaves [tell:, hi].
          temp.subList(0, 5).clear();
          // Boolean.parseBoolean yields true only for "true" in any letter case, so any other
          // autoClose word means false.
          new ItemCreator(menuID).add3DItem(player.getInventory().getItemInMainHand(), args[3], Boolean.parseBoolean(args[4]), temp).saveToConfig();
          success = true;
        } else
          player.sendMessage(ChatColor.RED + "Error : Menu with id " + args[2] + " does not exist !");

      } else if (args.length >= 2 && args[0].equalsIgnoreCase("open")) {

        if (args[1].equals("example")) {
          this.api.openExampleMenu(player);
          success = true;
        } else {

          // The name used for loading is derived back from the looked-up id rather than taken
          // directly from args[1].
          int id = MenuReader.getIDFromName(args[1]);
          String name = MenuReader.getNameFromID(id);

          MenuInitializer menu = null;
          if (MenuReader.checkIfExist(id)) {

            // With a third word naming an offline player, or with more words, menu stays null and
            // nothing opens, yet success is still set so no usage is shown.
            if (args.length == 2)
              menu = MenuReader.loadIfExist(player, name);
            else if (args.length == 3 && Bukkit.getPlayer(args[2]) != null)
              menu = MenuReader.loadIfExist(Bukkit.getPlayer(args[2]), name);

            if (menu != null) {
              this.api.setActivePlayerMenu(menu);
            }
            success = true;
          } else {
            player.sendMessage(ChatColor.RED + "Error : Specified menu does not exist !");
          }

        }

      } else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
        // Reload needs exactly one argument; extra words fall through to the help.
        player.sendMessage(ChatColor.YELLOW + "Reloading config...");
        this.reload();
        player.sendMessage(ChatColor.GREEN + "Config reloaded.");
        success = true;
      } else if (args.length >= 5 && args[0].equalsIgnoreCase("set")) {
        if (args[1].equalsIgnoreCase("customModelData")) {
          int menuID = -1;
          int itemID = -1;
          int data = 0;
          // All three numbers must parse and the menu must exist; the item id is not checked
          // against existing items, so a new item path can be written.
          try {
            menuID = Integer.parseInt(args[2]);
            itemID = Integer.parseInt(args[3]);
            data = Integer.parseInt(args[4]);
            if (MenuReader.checkIfExist(menuID)) success = true;
          } catch (NumberFormatException e) {
            success = false;
          } finally {
            // The write happens in finally only when success was set; for example, /cs set
            // customModelData 2 0 1001 stores 1001 at menus.2.items.0.customModelData, saves, and
            // reloads.
            if (success) {
              this.instance.getConfig().set("menus." + menuID + ".items." + itemID + ".customModelData", data);
              this.instance.saveConfig();
              reload();
            }
          }
        } else if (args[1].equalsIgnoreCase("titleAnimation")) {
          // The type word is stored exactly as typed, without being compared to
          // TitleAnimationType.
          String type = args[4];
          int menuID = -1;
          int itemID = -1;
          try {
            menuID = Integer.parseInt(args[2]);
            itemID = Integer.parseInt(args[3]);
            if (MenuReader.checkIfExist(menuID)) success = true;
          } catch (NumberFormatException e) {
            success = false;
          } finally {
            if (success) {
              this.instance.getConfig().set("menus." + menuID + ".items." + itemID + ".titleAnimation", type);
              this.instance.saveConfig();
              reload();
            }
          }
        }
      }

      // Every failed or unrecognised form ends here, including set with an unknown second word.
      if (!success) argsChecker(args, player);

    }

    // Returning false also makes Bukkit send the command's configured usage message.
    return success;
  }

  @Override
  public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args)
  {
    List<String> complete = new ArrayList<>();

    // Suggestions depend only on how many words are present, counting the one being typed, and are
    // not filtered by what has been typed so far.
    if (command.getName().equalsIgnoreCase("cs") || command.getName().equalsIgnoreCase("CarouselSelector")) {

      switch (args.length) {

        case 1:
          complete.add("create");
          complete.add("add");
          complete.add("set");
          complete.add("open");
          complete.add("reload");
          complete.add("help");
          complete.add("?");
          break;

        case 2:
          // Unlike onCommand, these switches match the first word case-sensitively.
          switch (args[0]) {
            case "create":
              complete.add("name");
              break;
            case "add":
              complete.add("item");
              break;
            case "open":
              complete.add("menuName");
              break;
            case "set":
              complete.add("customModelData");
              complete.add("titleAnimation");
              break;
          }
          break;

        case 3:
          switch (args[0]) {

            case "create":
              complete.add("[permission]");
              break;
            case "add":
            case "set":
              // Offers each index from 0 to menus.count minus one; getInt returns 0 for a missing
              // key, so in that case nothing is offered.
              for (int i = 0; i < this.instance.getConfig().getInt("menus.count"); i++) {
                complete.add(String.valueOf(i));
              }
              break;
            case "open":
              Bukkit.getOnlinePlayers().forEach(onlinePlayer -> complete.add(onlinePlayer.getName()));
              break;
          }
          break;
        case 4:
          if (args[0].equals("add")) {
            complete.add("name");
          } else if (args[0].equals("set")) {
            // args[2] goes into the path unparsed, so a non-numeric menu id finds no count and
            // gives no suggestions.
            for (int i = 0; i < this.instance.getConfig().getInt("menus." + args[2] + ".items.count"); i++) {
              complete.add(String.valueOf(i));
            }
          }
          break;
        case 5:
          if (args[0].equals("add")) {
            complete.add("true");
            complete.add("false");
          } else if (args[0].equals("set")) {
            if (args[1].equalsIgnoreCase("customModelData")) {
              complete.add("data");
            } else if (args[1].equalsIgnoreCase("titleAnimation")) {
              // Lists every enum constant name, although the set branch stores whatever word is
              // typed.
              for (TitleAnimationType type : TitleAnimationType.values()) {
                complete.add(type.name());
              }
            }
          }
          break;
        case 6:
          if (args[0].equals("add")) {
            //Action to do parameter :
            complete.add("tell:");
            // These prefixes are offered as the first action word, the first element that survives
            // the subList clear in the add branch.
            complete.add("broadcast:");
            complete.add("console:");
            complete.add("command:");
            complete.add("open:");
            complete.add("connect:");
          }
          break;
      }

    }

    return complete;
  }

  /**
   * Chooses a usage line by the first word, and for set also by the second word; help, ?, unknown
   * words and no words all get the full help.
   */
  private void argsChecker(String[] args, Player player)
  {

    if (args.length > 0) {

      if (args[0].equalsIgnoreCase("create")) {
        player.sendMessage(ChatColor.GREEN + "Use " + ChatColor.GRAY + "/cs create <name> [permission]");
      } else if (args[0].equalsIgnoreCase("add")) {
        player.sendMessage(ChatColor.GREEN + "Use " + ChatColor.GRAY + "/cs add item <menuID> <name> <autoClose> <action...>");
      } else if (args[0].equalsIgnoreCase("open")) {
        player.sendMessage(ChatColor.GREEN + "Use " + ChatColor.GRAY + "/cs open <menuName> [player]");
      } else if (args[0].equalsIgnoreCase("set") && args.length > 1 && args[1].equalsIgnoreCase("customModelData")) {
        player.sendMessage(ChatColor.GREEN + "Use " + ChatColor.GRAY + "/cs set customModelData <menuID> <itemID> <data>");
      } else if (args[0].equalsIgnoreCase("set") && args.length > 1 && args[1].equalsIgnoreCase("titleAnimation")) {
        player.sendMessage(ChatColor.GREEN + "Use " + ChatColor.GRAY + "/cs set titleAnimation <menuID> <itemID> <type>");
      } else if (args[0].equalsIgnoreCase("?") || args[0].equalsIgnoreCase("help")) {
        showHelp(player);
      } else
        showHelp(player);

    } else
      showHelp(player);

  }

  private void showHelp(Player player)
  {

    // Lines are collected first and then sent one message each, in insertion order.
    List<String> helpmessage = new ArrayList<>();
    helpmessage.add(ChatColor.GOLD + "" + ChatColor.BOLD + "CarouselSelector commands :");
    helpmessage.add(ChatColor.BLUE + "Aliases : " + ChatColor.WHITE + "/cs /selector /carouselselector");
    helpmessage.add(ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "Note : you have to hold the desired item in your hand to use it.");
    helpmessage.add(ChatColor.GRAY + "/cs create <name> [permission]");
    helpmessage.add(ChatColor.GRAY + "/cs open <menuName> [player]");
    helpmessage.add(ChatColor.GRAY + "/cs add item <menuID> <name> <autoClose> <actions...>");
    helpmessage.add(ChatColor.GRAY + "/cs set customModelData <menuID> <itemID> <data>");
    helpmessage.add(ChatColor.GRAY + "/cs set titleAnimation <menuID> <itemID> <type>");
    helpmessage.add(ChatColor.GRAY + "/cs reload");

    helpmessage.forEach(player::sendMessage);
  }

  /**
   * Closes every menu the API has open before rereading the config file, then has the API load its
   * values again; both set branches call this so that their config write takes effect.
   */
  private void reload()
  {
    this.api.closeAll();
    this.instance.reloadConfig();
    this.api.loadValues();
  }


}
