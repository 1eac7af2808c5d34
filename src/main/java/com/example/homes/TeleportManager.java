package com.example.homes;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitTask;

/**
 * Handles delayed teleports. Players awaiting a teleport stand still; if they
 * move (and cancel-on-move is enabled), the teleport is cancelled.
 */
public class TeleportManager implements Listener {

    private final HomesPlugin plugin;
    private final Map<UUID, PendingTeleport> pending = new HashMap<>();

    public TeleportManager(HomesPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Schedules a teleport for {@code player} to {@code destination} after the
     * configured delay. If the delay is disabled or the player bypasses it, the
     * teleport happens immediately.
     *
     * @param onComplete optional callback run once the teleport completes
     */
    public void teleport(Player player, Location destination, String homeName, boolean bypassDelay, Runnable onComplete) {
        // Cancel any existing pending teleport for this player
        cancel(player.getUniqueId(), false);

        if (bypassDelay || !plugin.isTeleportDelayEnabled() || player.hasPermission("homes.bypassdelay")) {
            doTeleport(player, destination, homeName, onComplete);
            return;
        }

        // The scheduler counts ticks at 20 per second, so 3 seconds is 60 ticks; the long literal
        // keeps the product from overflowing int.
        int seconds = plugin.getTeleportDelaySeconds();
        player.sendMessage(plugin.msg("teleporting")
                .replace("%name%", homeName)
                .replace("%seconds%", String.valueOf(seconds)));

        // Movement is measured from this spot for the whole delay, so small steps add up toward
        // the cancel threshold.
        Location start = player.getLocation();
        BukkitTask task = plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            // The entry is removed first so a later cancel for this player finds nothing and
            // leaves the finished task alone.
            pending.remove(player.getUniqueId());
            if (!player.isOnline()) return;
            doTeleport(player, destination, homeName, onComplete);
        }, seconds * 20L);

        // The task runs on a later main-thread tick, so this put always comes before the task's
        // remove.
        pending.put(player.getUniqueId(), new PendingTeleport(task, start));
    }

    /**
     * A completion callback replaces the default "teleported" message.
     */
    private void doTeleport(Player player, Location destination, String homeName, Runnable onComplete) {
        player.teleport(destination);
        if (onComplete != null) {
            onComplete.run();
        } else {
            player.sendMessage(plugin.msg("teleported").replace("%name%", homeName));
        }
    }

    /**
     * Passing false cancels silently, as when a teleport is replaced or the player quits.
     */
    public void cancel(UUID uuid, boolean notify) {
        PendingTeleport pt = pending.remove(uuid);
        if (pt == null) return;
        pt.task().cancel();
        if (notify) {
            Player p = plugin.getServer().getPlayer(uuid);
            if (p != null) p.sendMessage(plugin.msg("teleport-cancelled"));
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        if (!plugin.cancelOnMove()) return;
        UUID uuid = event.getPlayer().getUniqueId();
        PendingTeleport pt = pending.get(uuid);
        if (pt == null) return;

        // The world check comes first because Bukkit's distanceSquared throws across worlds; 0.04
        // is 0.2 squared, which avoids a square root.
        Location from = pt.start();
        Location to = event.getTo();
        if (to == null) return;

        // Cancel on world change or a move of more than 0.2 blocks (ignore head rotation)
        if (from.getWorld() != to.getWorld() || from.distanceSquared(to) > 0.04) {
            cancel(uuid, true);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Frees the pending entry so the delayed task does not outlive the session.
        cancel(event.getPlayer().getUniqueId(), false);
    }

    private record PendingTeleport(BukkitTask task, Location start) {}
}
