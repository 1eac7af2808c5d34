/*
 * Saves the sending player's current position as a named home. The number of homes is capped by
 * the plugin's maximum unless the player is an op or has the unlimited permission.
 */
package com.example.homes.commands;

import com.example.homes.Home;
import com.example.homes.HomesPlugin;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetHomeCommand implements CommandExecutor {

    private final HomesPlugin plugin;

    public SetHomeCommand(HomesPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player) || !player.hasPermission("homes.sethome")) {
            sender.sendMessage(plugin.msg("no-permission"));
            return true;
        }

        String name = args.length > 0 ? args[0] : "home";
        Map<String, Home> homes = plugin.getHomeManager().getHomes(player.getUniqueId());
        boolean unlimited = player.isOp() || player.hasPermission(plugin.getUnlimitedPermission());
        // Replacing an existing name is always allowed, and only a new name counts against the
        // cap. For example, with max 3 and homes b, home and c, /sethome c succeeds but /sethome d
        // is refused.
        if (!unlimited && !homes.containsKey(name) && homes.size() >= plugin.getMaxHomes()) {
            player.sendMessage(plugin.msg("max-homes").replace("%max%", String.valueOf(plugin.getMaxHomes())));
            return true;
        }

        Location l = player.getLocation();
        // Stores the world's name rather than the World object, so the Home stays serializable.
        homes.put(name, new Home(l.getWorld().getName(), l.getX(), l.getY(), l.getZ()));
        player.sendMessage(plugin.msg("home-set").replace("%name%", name));
        return true;
    }
}
