// Stand-in for the server API.
// It also hosts the plugin: loads and enables it, then runs the README's console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final JavaPlugin plugin;
    final Set<String> defaults = new HashSet<>();
    final Map<String, World> worlds = new HashMap<>();
    final Map<UUID, Player> players = new HashMap<>();
    final List<Listener> listeners = new ArrayList<>();
    final Map<Runnable, Long> tasks = new HashMap<>();
    long tick;

    public Server(File pluginsFolder) throws Exception {
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.server = this;
        plugin.dataFolder = new File(pluginsFolder, (String) yml.get("name"));
        ((Map<String, ?>) yml.get("commands")).keySet().forEach(name -> plugin.commands.put(name, new Command()));
        ((Map<String, Map<String, ?>>) yml.get("permissions")).forEach((node, spec) -> { if (Boolean.TRUE.equals(spec.get("default"))) defaults.add(node); });
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) server.run(in.nextLine());
        server.plugin.onDisable();
    }

    public void run(String line) throws Exception {
        String[] w = line.split(" ", -1);
        if (w[0].equals("wait")) {
            for (long end = tick + Long.parseLong(w[1]); tick < end; ) {
                tick++;
                for (Runnable task : List.copyOf(tasks.keySet())) if (tasks.remove(task, tick)) task.run();
            }
            return;
        }
        Player p = players.computeIfAbsent(UUID.nameUUIDFromBytes(w[0].getBytes()), id -> new Player(w[0], defaults, new Location(getWorld("world"), 0, 64, 0)));
        boolean tab = w[1].equals("tab");
        String label = tab ? w[2] : w[1].substring(1);
        String[] args = Arrays.copyOfRange(w, tab ? 3 : 2, w.length);
        Command c = plugin.getCommand(label);
        switch (w[1]) {
            case "op" -> p.op = true;
            case "move" -> {
                Location to = new Location(getWorld(w[5]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                fire(new PlayerMoveEvent(p, to));
                p.location = to;
            }
            case "tab" -> System.out.println(c.completer.onTabComplete(p, c, label, args));
            default -> c.executor.onCommand(p, c, label, args);
        }
    }

    private void fire(Object event) throws Exception {
        for (Listener listener : listeners)
            for (Method m : listener.getClass().getMethods())
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) m.invoke(listener, event);
    }

    /**
     * Returns the server itself, unlike Bukkit, which has separate PluginManager and
     * BukkitScheduler objects.
     */
    public Server getPluginManager() { return this; }
    public Server getScheduler() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    /**
     * Tasks are keyed by their Runnable, so scheduling the same one twice keeps only the later
     * time; Bukkit would run both.
     */
    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, tick + delay); return () -> tasks.remove(task); }
    public Player getPlayer(UUID id) { return players.get(id); }
    /**
     * Creates a world for any name, whereas Bukkit's getWorld gives null for a world that is not
     * loaded.
     */
    public World getWorld(String name) { return worlds.computeIfAbsent(name, World::new); }
}
