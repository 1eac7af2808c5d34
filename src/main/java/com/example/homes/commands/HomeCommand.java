/*
 * Teleports a player to one of their saved homes, named by the first argument or "home" by
 * default, and completes that argument from the player's own home names. The saved world name is
 * looked up through the server to build a Location, and the plugin's teleport manager then carries
 * out the move. DelHomeCommand extends this class to reuse the plugin field and the completer.
 */
package com.example.homes.commands;

import com.example.homes.Home;
import com.example.homes.HomesPlugin;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class HomeCommand implements CommandExecutor, TabCompleter {

    /**
     * Protected so subclasses such as DelHomeCommand can reach the plugin.
     */
    protected final HomesPlugin plugin;

    public HomeCommand(HomesPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player) || !player.hasPermission("homes.home")) {
            sender.sendMessage(plugin.msg("no-permission"));
            return true;
        }

        String name = args.length > 0 ? args[0] : "home";
        Home h = plugin.getHomeManager().getHomes(player.getUniqueId()).get(name);
        if (h == null) {
            player.sendMessage(plugin.msg("home-not-found"));
            return true;
        }

        Location location = new Location(plugin.getServer().getWorld(h.getWorld()), h.getX(), h.getY(), h.getZ());
        plugin.getTeleportManager().teleport(player, location, name, false, null);
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Completes only the first argument, matching by case-sensitive prefix. For example, with
        // homes b, c and d, typing "b" suggests [b]. Results come in the LinkedHashMap's insertion
        // order.
        if (!(sender instanceof Player player) || args.length != 1) return List.of();
        return plugin.getHomeManager().getHomes(player.getUniqueId()).keySet().stream()
                .filter(name -> name.startsWith(args[0])).toList();
    }
}
