/*
 * Handles the /orecrops command and its tab completion for both players and the console. onCommand
 * branches first on the kind of sender, then on the first argument. give builds seed items through
 * OreCrops.getSeeds() and adds them to an inventory. clearlag walks every entity in every world
 * Bukkit returns and deletes crop armor stands, also taking their UUIDs out of Timer.timer. Any
 * other argument prints the help lines, and every error path sends one of the prefixed message
 * helpers below.
 */
package com.beltadex.utils;

import com.google.common.collect.Lists;
import com.beltadex.OreCrops;
import com.beltadex.crops.CropType;
import com.beltadex.crops.Timer;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * One instance answers both onCommand and onTabComplete, and its only field is commandName.
 */
public class Commands
implements CommandExecutor, TabCompleter {
    
    /**
     * Compared case-insensitively with the name of the command Bukkit passes in, so any other
     * command routed here makes onCommand return false.
     */
    public String commandName = "orecrops";


    //override onTabComplete in TabCompleter
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {

        // Suggestion pools for the first argument, the crop type and sample amounts; the "All"
        // shortcut that give accepts is not offered here.
        List<String> commandtypes = Arrays.asList("give");
        List<String> listtypes = Arrays.asList("Coal", "Diamond", "Emerald", "Gold", "Iron", "Lapis_Lazuli","Redstone");
        List<String> numbers = Arrays.asList("1", "64");
        List<String> output = Lists.newArrayList();

        // The first argument uses a case-insensitive prefix match, so "GI" or "gi" both suggest
        // "give", and an empty argument matches everything.
        if (args.length == 1) {
            for (String s : commandtypes) {
                if (s.toLowerCase().startsWith(args[0].toLowerCase())){
                    output.add(s);
                }
            }
            return output;
        }

        // Completion past the first argument exists only for give, whose name is compared
        // case-insensitively.
        if (args[0].equalsIgnoreCase("give")) {
            if (args.length == 2) {
                for (String s : listtypes) {
                    // Unlike the first argument, this match is case-sensitive: "Dia" suggests
                    // "Diamond" but "dia" suggests nothing, although onCommand accepts either
                    // spelling.
                    if (s.startsWith(args[1])){
                        output.add(s);
                    }
                }
                return output;
            }
            if (args.length == 3) {
                for (String s : numbers) {
                    // Only 1 and 64 are offered as hints, and onCommand still accepts any integer;
                    // typing "6" leaves just "64".
                    if (s.startsWith(args[2])){
                        output.add(s);
                    }
                }
                return output;
            }
        }

        // Null lets Bukkit fall back to its default completion of online player names, which
        // covers give's fourth argument and clearlag's player argument.
        return null;
    }

    /**
     * Each message builder prepends the plugin prefix and uses § colour codes, and the \n puts the
     * reason and the usage hint on two chat lines.
     */
    private String noPerms() {
        return OreCrops.getPrefix() + "§cYou don't have permission to use this command!";
    }

    private String noAmount() {
        return OreCrops.getPrefix() + "§cNo Amount specified:\n§7Use /OreCrops give <CropType> <Amount> [player]";
    }

    private String noCroptype() {
        return OreCrops.getPrefix() + "§cNo CropType specified:\n§7Use /OreCrops give <CropType> <Amount> [player]";
    }

    private String noNumber() {
        return OreCrops.getPrefix() + "§cAmount is not a number:\n§7Use /OreCrops give <CropType> <Amount> [player]";
    }

    private String invalidCroptype() {
        return OreCrops.getPrefix() + "§cInvalid CropType:\n§7Use /OreCrops give <CropType> <Amount> [player]";
    }

    private String tooManyArgs() {
        return OreCrops.getPrefix() + "§cToo many arguments:\n§7Use /OreCrops give <CropType> <Amount> [player]";
    }

    private String noPlayer() {
        return OreCrops.getPrefix() + "§cNo Player specified:\n§7Use /OreCrops give <CropType> <Amount> [player]";
    }

    private String noPlayerFound() {
        return OreCrops.getPrefix() + "§cPlayer could not be found:\n§7Use /OreCrops give <CropType> <Amount> [player]";
    }

    /**
     * i is the number of stands removed by that clearlag call.
     */
    private String killAS(int i) {
        return OreCrops.getPrefix() + "§7Removed: §a" + i + " Armorstands§7.";
    }

    /**
     * Shows the target's display name, which can differ from the name typed in the command.
     */
    private String killPlayerAS(int i, Player r) {
        return OreCrops.getPrefix() + "§7Removed: §a" + i + " Armorstands§7 with Owner: §a" + r.getDisplayName() + "§7.";
    }

    private String clear_noPlayer() {
        return OreCrops.getPrefix() + "§cPlayer could not be found:\n§7Use /OreCrops clearlag [player]";
    }

    private String clear_tooManyArgs() {
        return OreCrops.getPrefix() + "§cToo many arguments:\n§7Use /OreCrops clearlag [player]";
    }

    /**
     * Returns false only when the command name does not match or a player lacks a permission;
     * every other path returns true after sending its own reply.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!cmd.getName().equalsIgnoreCase(commandName)) {
            return false;
        }
        // Command for players -------------------------------------- /OreCrops <...>
        if (sender instanceof Player) {
            // The instanceof check above guarantees this cast succeeds.
            Player p = (Player) sender;

            if (args.length > 0) {  //       /OreCrops <args> -------------------------------
                 //give
                if (args[0].equalsIgnoreCase("give")){
                    // Permission is checked before the argument count, so a player without
                    // orecrops.give gets the permission message even for a malformed give.
                    if (!p.hasPermission("orecrops.give")) { //permission
                        p.sendMessage(this.noPerms());
                        // Returning false also makes Bukkit print the command's usage text after
                        // this message.
                        return false;
                    }

                    if (args.length == 1) {     //       /OreCrops give <args> -------------------------------
                        p.sendMessage(this.noCroptype()); //materialtype not specified
                    }else if (args.length == 2) {    //       /OreCrops give <CropType> <args> ------------------------

                        // With only a type given, the word All in any case adds an item from the
                        // single-argument getSeed for each of the seven types; any other type with
                        // no amount is rejected.
                        if (args[1].equalsIgnoreCase("All")) {
                            p.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.COAL));
                            p.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.DIAMOND));
                            p.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.EMERALD));
                            p.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.IRON));
                            p.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.GOLD));
                            p.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.REDSTONE));
                            p.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.LAPIS_LAZULI));
                        } else {
                            p.sendMessage(this.noAmount()); //amount not specified
                        }

                    }else if (args.length == 3) {   //       /OreCrops give <CropType> <Amount> <args> ---------------------------------

                        // isInt runs the same Integer.parseInt as the calls below, so those parses
                        // cannot throw. Zero and negative values pass, so "-5" reaches getSeed as
                        // -5.
                        if (OreCrops.getFunctions().isInt(args[2])) {
                            // Types match case-insensitively against the names offered in tab
                            // completion, so "lapis_lazuli" selects LAPIS_LAZULI.
                            if (args[1].equalsIgnoreCase("Coal")) {
                                p.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.COAL,Integer.parseInt(args[2])));
                            } else if (args[1].equalsIgnoreCase("Iron")) {
                                p.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.IRON,Integer.parseInt(args[2])));
                            } else if (args[1].equalsIgnoreCase("Gold")) {
                                p.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.GOLD,Integer.parseInt(args[2])));
                            } else if (args[1].equalsIgnoreCase("Diamond")) {
                                p.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.DIAMOND,Integer.parseInt(args[2])));
                            } else if (args[1].equalsIgnoreCase("Emerald")) {
                                p.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.EMERALD,Integer.parseInt(args[2])));
                            } else if (args[1].equalsIgnoreCase("Redstone")) {
                                p.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.REDSTONE,Integer.parseInt(args[2])));
                            } else if (args[1].equalsIgnoreCase("Lapis_Lazuli")) {
                                p.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.LAPIS_LAZULI,Integer.parseInt(args[2])));
                            }else {
                                p.sendMessage(this.invalidCroptype()); //invalid materialtype
                            }
                        }else {
                            p.sendMessage(this.noNumber()); //not an int
                        }
                    }else if (args.length == 4) {   //       /OreCrops give <CropType> <Amount> <Player> ------------------------
                        if (OreCrops.getFunctions().isInt(args[2])) {
                            // Finds an online player by exact name, and null means no online
                            // player matched.
                            Player r = Bukkit.getPlayerExact(args[3]);
                            if (r != null) {
                                if (args[1].equalsIgnoreCase("Coal")) {
                                    r.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.COAL,Integer.parseInt(args[2])));
                                } else if (args[1].equalsIgnoreCase("Iron")) {
                                    r.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.IRON,Integer.parseInt(args[2])));
                                } else if (args[1].equalsIgnoreCase("Gold")) {
                                    r.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.GOLD,Integer.parseInt(args[2])));
                                } else if (args[1].equalsIgnoreCase("Diamond")) {
                                    r.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.DIAMOND,Integer.parseInt(args[2])));
                                } else if (args[1].equalsIgnoreCase("Emerald")) {
                                    r.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.EMERALD,Integer.parseInt(args[2])));
                                } else if (args[1].equalsIgnoreCase("Redstone")) {
                                    r.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.REDSTONE,Integer.parseInt(args[2])));
                                } else if (args[1].equalsIgnoreCase("Lapis_Lazuli")) {
                                    r.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.LAPIS_LAZULI,Integer.parseInt(args[2])));
                                } else {
                                    // Error replies go to the sender p, while the seeds go to the
                                    // target r.
                                    p.sendMessage(this.invalidCroptype());   // invalid cropType
                                }
                            }else {
                                p.sendMessage(this.noPlayerFound());   // player doesnt exist
                            }
                        }else{
                            p.sendMessage(this.noNumber());     // not an int
                        }
                    }else {
                        // Reached with five or more arguments.
                        p.sendMessage(this.tooManyArgs());  // too many arguments
                    }

                //clearlag
                } else if (args[0].equalsIgnoreCase("clearlag")) {

                    // clearlag has its own permission node, separate from orecrops.give.
                    if (!p.hasPermission("orecrops.clearlag")) { //permission
                        p.sendMessage(this.noPerms());
                        return false;
                    }

                    // The global clear removes any armor stand whose name contains "Crop"
                    // (case-sensitive) in every world Bukkit returns, whatever its owner.
                    if (args.length == 1) {     // /OreCrops clearlag
                        int count = 0;
                        for (World world : Bukkit.getServer().getWorlds()) {
                            for (Entity ent : world.getEntities()) {
                                if (ent instanceof ArmorStand && ent.getName().contains("Crop")) {
                                    // The stand's UUID is taken out of Timer.timer before the
                                    // entity itself is removed.
                                    Timer.timer.remove(ent.getUniqueId());
                                    ent.remove();
                                    count++;
                                }
                            }
                        }
                        // Broadcast to all online players, for example "Removed: 12 Armorstands.".
                        Bukkit.getServer().broadcastMessage(this.killAS(count));
                    } else if (args.length == 2) {    // /OreCrops clearlag <Player>
                        Player r = Bukkit.getPlayerExact(args[1]);
                        if (r != null) {
                            int count = 0;
                            for (World world : Bukkit.getServer().getWorlds()) {
                                for (Entity ent : world.getEntities()) {
                                    // Only stands with Owner metadata are considered. getUUID
                                    // returns null when none of the values belongs to this plugin,
                                    // and equals(null) is false, so such stands are kept.
                                    if (ent instanceof ArmorStand && ent.getName().contains("Crop") && ent.hasMetadata("Owner")) {
                                        if (r.getUniqueId().equals(OreCrops.getFunctions().getUUID(ent))) {
                                            Timer.timer.remove(ent.getUniqueId());
                                            ent.remove();
                                            count++;
                                        }
                                    }
                                }
                            }
                            // Both the sender and the owner are told the count, which may be 0.
                            p.sendMessage(this.killPlayerAS(count, r));
                            r.sendMessage(this.killPlayerAS(count, r));
                        } else {
                            p.sendMessage(this.clear_noPlayer());
                        }
                    } else {
                        p.sendMessage(this.clear_tooManyArgs());
                    }

                }else{
                    this.sendHelp(p);
                }
            }else {
                this.sendHelp(p);
            }
        }else { //-------------------------------------------Command for Console: -------------------------------------------------------
            // Any non-player sender, such as a command block, ends up here, but replies go to the
            // server console rather than back to that sender.
            ConsoleCommandSender con = Bukkit.getServer().getConsoleSender();
            // This branch has no permission checks.
            if (args.length > 0) {  //       /OreCrops <args> -------------------------------
                //give
                if (args[0].equalsIgnoreCase("give")) {
                    if (args.length == 1) {     //       /OreCrops give <args> -------------------------------
                        con.sendMessage(this.noCroptype());     //materialtype not specified
                    }else if (args.length == 2) {    //       /OreCrops give <CropType> <args> ------------------------
                        // The console has no All shortcut and no inventory of its own, so any give
                        // with fewer than four arguments only reports what is missing.
                        con.sendMessage(this.noAmount());   //amount not specified
                    }else if (args.length == 3) {   //       /OreCrops give <CropType> <Amount> <args> ---------------------------------
                        con.sendMessage(this.noPlayer());   //player not specified
                    }else if (args.length == 4) {   //       /OreCrops give <CropType> <Amount> <Player> ------------------------
                        if (OreCrops.getFunctions().isInt(args[2])) {
                            Player r = Bukkit.getPlayerExact(args[3]);
                            if (r != null) {
                                if (args[1].equalsIgnoreCase("Coal")) {
                                    r.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.COAL,Integer.parseInt(args[2])));
                                } else if (args[1].equalsIgnoreCase("Iron")) {
                                    r.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.IRON,Integer.parseInt(args[2])));
                                } else if (args[1].equalsIgnoreCase("Gold")) {
                                    r.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.GOLD,Integer.parseInt(args[2])));
                                } else if (args[1].equalsIgnoreCase("Diamond")) {
                                    r.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.DIAMOND,Integer.parseInt(args[2])));
                                } else if (args[1].equalsIgnoreCase("Emerald")) {
                                    r.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.EMERALD,Integer.parseInt(args[2])));
                                } else if (args[1].equalsIgnoreCase("Redstone")) {
                                    r.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.REDSTONE,Integer.parseInt(args[2])));
                                } else if (args[1].equalsIgnoreCase("Lapis_Lazuli")) {
                                    r.getInventory().addItem(OreCrops.getSeeds().getSeed(CropType.LAPIS_LAZULI,Integer.parseInt(args[2])));
                                } else {
                                    con.sendMessage(this.invalidCroptype()); // invalid cropType
                                }
                            }else {
                                con.sendMessage(this.noPlayerFound()); // player doesnt exist
                            }
                        }else{
                            con.sendMessage(this.noNumber());       // not an int
                        }
                    }else {
                        con.sendMessage(this.tooManyArgs()); // too many arguments
                    }

                //clearlag
                } else if (args[0].equalsIgnoreCase("clearlag")) {

                    // Same global and per-owner clear as the player branch; the global count is
                    // broadcast, and the per-owner result goes to the console and the owner.
                    if (args.length == 1) {     // /OreCrops clearlag
                        int count = 0;
                        for (World world : Bukkit.getServer().getWorlds()) {
                            for (Entity ent : world.getEntities()) {
                                if (ent instanceof ArmorStand && ent.getName().contains("Crop")) {
                                    Timer.timer.remove(ent.getUniqueId());
                                    ent.remove();
                                    count++;
                                }
                            }
                        }
                        Bukkit.getServer().broadcastMessage(this.killAS(count));
                    } else if (args.length == 2) {    // /OreCrops clearlag <Player>
                        Player r = Bukkit.getPlayerExact(args[1]);
                        if (r != null) {
                            int count = 0;
                            for (World world : Bukkit.getServer().getWorlds()) {
                                for (Entity ent : world.getEntities()) {
                                    if (ent instanceof ArmorStand && ent.getName().contains("Crop") && ent.hasMetadata("Owner")) {
                                        if (r.getUniqueId().equals(OreCrops.getFunctions().getUUID(ent))) {
                                            Timer.timer.remove(ent.getUniqueId());
                                            ent.remove();
                                            count++;
                                        }
                                    }
                                }
                            }
                            con.sendMessage(this.killPlayerAS(count, r));
                            r.sendMessage(this.killPlayerAS(count, r));
                        } else {
                            con.sendMessage(this.clear_noPlayer());
                        }
                    } else {
                        con.sendMessage(this.clear_tooManyArgs());
                    }

                }else{
                    // An unknown first argument shows the help lines, which is also how "/OreCrops
                    // help" works.
                    this.sendHelp(con);
                }
            }else {
                // With no arguments at all, the help lines are shown too.
                this.sendHelp(con);
            }
        }
        // Every message is sent above, so Bukkit sends no usage text.
        return true;
    }

    //Helpmessage
    private String[] helpMsg() {
        // Five lines: a header, one line each for help, give and clearlag, and a footer.
        return new String[]{"§6======== " + OreCrops.getPrefix() + "§bHelp Menu §6========","§7/OreCrops §ehelp §7- Shows this Menu.","§7/OreCrops §egive <CropType> <Amount> [Player] §7- Give an amount of Crop seeds to a player. (Specifing a player is optional).","§7/OreCrops §eclearlag [player] §7- Kill all of the ArmorStand Crops to reduce Lag. (Specifing a player is optional).","§6===================================="};
    }

    //sendHelp for Console
    private void sendHelp(ConsoleCommandSender p) {
        // The two overloads have identical bodies because Player and ConsoleCommandSender are
        // separate parameter types here; each loop step calls helpMsg() again.
        for (int i=0; i<helpMsg().length; i++) {
            p.sendMessage(helpMsg()[i]);
        }
    }

    //sendHelp for Player
    private void sendHelp(Player p) {
        for (int i=0; i<helpMsg().length; i++) {
            p.sendMessage(helpMsg()[i]);
        }
    }
}
