/*
 * Sets up the homes plugin when enabled: it writes the default config if none exists, creates the
 * home and teleport managers, registers the teleport manager for events, and binds five commands.
 * The home, delhome and checkhomes commands each use one shared instance for both running and tab
 * completion. Commands reach the managers and settings through the getters here. Each setting
 * getter reads the config on every call and falls back to a built-in default when the key is
 * absent. On disable, homes are saved if the manager was created.
 */
package com.example.homes;

import com.example.homes.commands.CheckHomesCommand;
import com.example.homes.commands.DelHomeCommand;
import com.example.homes.commands.HomeCommand;
import com.example.homes.commands.HomesCommand;
import com.example.homes.commands.SetHomeCommand;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class HomesPlugin extends JavaPlugin {

    private HomeManager homeManager;
    private TeleportManager teleportManager;

    @Override
    public void onEnable() {
        // This runs before the managers are built, so a first start already has a config file to
        // read from; an existing file is left untouched.
        saveDefaultConfig();

        this.homeManager = new HomeManager(this);
        this.teleportManager = new TeleportManager(this);
        getServer().getPluginManager().registerEvents(teleportManager, this);

        getCommand("sethome").setExecutor(new SetHomeCommand(this));

        HomeCommand homeCommand = new HomeCommand(this);
        getCommand("home").setExecutor(homeCommand);
        getCommand("home").setTabCompleter(homeCommand);

        getCommand("homes").setExecutor(new HomesCommand(this));

        DelHomeCommand delHomeCommand = new DelHomeCommand(this);
        getCommand("delhome").setExecutor(delHomeCommand);
        getCommand("delhome").setTabCompleter(delHomeCommand);

        CheckHomesCommand checkHomesCommand = new CheckHomesCommand(this);
        getCommand("checkhomes").setExecutor(checkHomesCommand);
        getCommand("checkhomes").setTabCompleter(checkHomesCommand);

        getLogger().info("Homes plugin enabled.");
    }

    @Override
    public void onDisable() {
        // This guard covers a disable that happens after onEnable failed before the manager was
        // assigned.
        if (homeManager != null) {
            homeManager.save();
        }
        getLogger().info("Homes plugin disabled.");
    }

    public HomeManager getHomeManager() {
        return homeManager;
    }

    public TeleportManager getTeleportManager() {
        return teleportManager;
    }

    public int getMaxHomes() {
        // Falls back to 3 when max-homes is missing from the config.
        return getConfig().getInt("max-homes", 3);
    }

    public String getUnlimitedPermission() {
        return getConfig().getString("unlimited-homes-permission", "homes.unlimited");
    }

    public boolean isTeleportDelayEnabled() {
        return getConfig().getBoolean("teleport-delay-enabled", true);
    }

    public int getTeleportDelaySeconds() {
        return getConfig().getInt("teleport-delay-seconds", 3);
    }

    public boolean cancelOnMove() {
        return getConfig().getBoolean("cancel-teleport-on-move", true);
    }

    /**
     * Returns a message from config.yml with chat colors translated.
     */
    public String msg(String key) {
        // Keys are looked up under "messages.", so "no-homes" reads messages.no-homes. A missing
        // key gives an empty string rather than null.
        String raw = getConfig().getString("messages." + key, "");
        return ChatColor.translateAlternateColorCodes('&', raw);
    }
}
