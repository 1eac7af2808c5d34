// Stand-in for the server API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    public final String name;
    public final Set<String> nodes;
    public Location location;
    public boolean op;

    public Player(String name, Set<String> nodes, Location location) { this.name = name; this.nodes = nodes; this.location = location; }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public Location getLocation() { return location; }
    public void teleport(Location to) { location = to; }
    public boolean isOnline() { return true; }
    public boolean isOp() { return op; }
    public boolean hasPermission(String node) { return op || nodes.contains(node); }
    /**
     * Prints to standard output with colour codes stripped, instead of sending the text to a
     * client.
     */
    public void sendMessage(String text) { System.out.println(name + ": " + text.replaceAll("§.", "")); }
}
