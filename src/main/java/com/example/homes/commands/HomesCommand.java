/*
 * Lists the calling player's homes. Console senders and players without homes.list are turned
 * away, and a player with no homes gets a single message. Otherwise it prints a header, one line
 * per home with its world and coordinates, and then a usage count against the limit.
 */
package com.example.homes.commands;

import com.example.homes.Home;
import com.example.homes.HomesPlugin;

import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HomesCommand implements CommandExecutor {

    private final HomesPlugin plugin;

    public HomesCommand(HomesPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can list their homes.");
            // Returning true on every path stops Bukkit from showing the command's usage text.
            return true;
        }

        if (!player.hasPermission("homes.list")) {
            player.sendMessage(plugin.msg("no-permission"));
            return true;
        }

        Map<String, Home> homes = plugin.getHomeManager().getHomes(player.getUniqueId());
        if (homes.isEmpty()) {
            player.sendMessage(plugin.msg("no-homes"));
            return true;
        }

        player.sendMessage(plugin.msg("home-list-header"));
        for (Map.Entry<String, Home> entry : homes.entrySet()) {
            Home h = entry.getValue();
            // Because of %.0f, each coordinate is rounded to a whole number, so x = 12.6 prints as
            // 13.
            player.sendMessage(String.format("§7- §e%s §7(%s, %.0f, %.0f, %.0f)",
                    entry.getKey(), h.getWorld(), h.getX(), h.getY(), h.getZ()));
        }

        // Ops and players with the configured unlimited permission see ∞ as their limit. Anyone
        // else sees max-homes, so two homes with the default limit print "2/3 homes used."
        boolean unlimited = player.isOp() || player.hasPermission(plugin.getUnlimitedPermission());
        String limitStr = unlimited ? "∞" : String.valueOf(plugin.getMaxHomes());
        player.sendMessage("§7" + homes.size() + "/" + limitStr + " homes used.");
        return true;
    }
}
