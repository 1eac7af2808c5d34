/*
 * Command executor and tab completer that takes the plugin but keeps nothing from it.
 */
package com.example.homes.commands;

import com.example.homes.HomesPlugin;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * /checkhomes is not written yet.
 */
public class CheckHomesCommand implements CommandExecutor, TabCompleter {

    public CheckHomesCommand(HomesPlugin plugin) {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false tells Bukkit the command was not handled, so the server shows the
        // command's usage text.
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // An empty immutable list, so no completions are offered.
        return List.of();
    }
}
