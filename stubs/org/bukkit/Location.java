// Stand-in for the server API.
package org.bukkit;

public record Location(World getWorld, double getX, double getY, double getZ) {
    /**
     * Ignores the world, unlike Bukkit, whose distanceSquared throws for different worlds.
     */
    public double distanceSquared(Location o) { double x = getX - o.getX, y = getY - o.getY, z = getZ - o.getZ; return x * x + y * y + z * z; }
}
