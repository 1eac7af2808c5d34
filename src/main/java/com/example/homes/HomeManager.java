/*
 * Keeps every player's named homes in memory, keyed by player UUID, and stores the whole map in
 * homes.dat in the plugin's data folder using Java serialization. The constructor loads the file
 * once. Callers then edit the maps that getHomes returns directly, and nothing reaches disk until
 * save is called.
 */
package com.example.homes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;

public class HomeManager {

    private final HomesPlugin plugin;
    private final File file;
    /**
     * Not final because the constructor replaces it with the loaded map; each inner LinkedHashMap
     * keeps homes in the order they were first added.
     */
    private HashMap<UUID, LinkedHashMap<String, Home>> homes = new HashMap<>();

    @SuppressWarnings("unchecked")
    public HomeManager(HomesPlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "homes.dat");
        if (!file.exists()) return;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            homes = (HashMap<UUID, LinkedHashMap<String, Home>>) in.readObject();
        } catch (Exception e) {
            // A read failure is only logged, so the plugin starts with no homes and the next save
            // writes that empty map over the file.
            plugin.getLogger().severe("Could not read " + file + ": " + e);
        }
    }

    public LinkedHashMap<String, Home> getHomes(UUID uuid) {
        // Creates and stores an empty map for an unknown player, so the result is never null and
        // changes made to it are kept.
        return homes.computeIfAbsent(uuid, k -> new LinkedHashMap<>());
    }

    public void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(homes);
        } catch (Exception e) {
            plugin.getLogger().severe("Could not write " + file + ": " + e);
        }
    }
}
