/*
 * Removes one of the sending player's homes by name and inherits HomeCommand's tab completion of
 * home names.
 */
package com.example.homes.commands;

import com.example.homes.HomesPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DelHomeCommand extends HomeCommand {

    public DelHomeCommand(HomesPlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders get the same no-permission message as players who
        // lack homes.delhome.
        if (!(sender instanceof Player player) || !player.hasPermission("homes.delhome")) {
            sender.sendMessage(plugin.msg("no-permission"));
            return true;
        }

        String name = args.length > 0 ? args[0] : "home";
        // The removal changes only the live map; it reaches disk when HomeManager.save runs.
        boolean found = plugin.getHomeManager().getHomes(player.getUniqueId()).remove(name) != null;
        player.sendMessage(plugin.msg(found ? "home-deleted" : "home-not-found").replace("%name%", name));
        return true;
    }
}
