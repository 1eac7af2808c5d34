/*
 * Runs console lines through the stub server and compares everything printed to standard output
 * with one expected transcript. The run covers the home cap, deleting homes, a delayed teleport,
 * tab completion, cancelling a teleport by moving, and op bypass. A second server on the same
 * folder then lists the saved homes under a lowered cap.
 */
package com.example.homes;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.Test;

public class HomesPluginTest {

    @Test
    public void consoleLinesRunEachJob() throws Exception {
        Path plugins = Files.createTempDirectory("plugins");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stubs print player messages and tab results to stdout, so capturing stdout captures
        // the whole transcript.
        System.setOut(new PrintStream(out));
        Server server = new Server(plugins.toFile());
        // The /home b teleport has not landed after wait 59 but has after wait 1 more. After /home
        // c, a 0.1-block move leaves the countdown running. After /home b, a 0.3-block move or a
        // change of world cancels it.
        for (String line : List.of("a move 1 2 3 world", "a /sethome b", "a /sethome", "a /sethome c",
                "a /sethome d", "a /sethome c", "a /delhome x", "a /delhome", "a /home home", "a move 5 64 0 world",
                "a /home b", "wait 59", "a tab home b", "wait 1", "a /home c", "a move 1.1 2 3 world", "wait 60",
                "a /home b", "a move 1.3 2 3 world", "a /home b", "a move 1.3 2 3 nether", "a op", "a /sethome d",
                "a /home d")) {
            server.run(line);
        }
        server.plugin.onDisable();
        Path config = plugins.resolve("Homes/config.yml");
        // Lowering max-homes to 2 while three homes exist gives the expected "3/2 homes used":
        // existing homes are kept.
        Files.writeString(config, Files.readString(config).replace("max-homes: 3", "max-homes: 2"));
        new Server(plugins.toFile()).run("a /homes");
        assertEquals("""
        a: Home b set.
        a: Home home set.
        a: Home c set.
        a: You may have at most 3 homes.
        a: Home c set.
        a: No such home.
        a: Home home deleted.
        a: No such home.
        a: Teleporting to b in 3 seconds.
        [b]
        a: Teleported to b.
        a: Teleporting to c in 3 seconds.
        a: Teleported to c.
        a: Teleporting to b in 3 seconds.
        a: Teleport cancelled.
        a: Teleporting to b in 3 seconds.
        a: Teleport cancelled.
        a: Home d set.
        a: Teleported to d.
        a: Your homes:
        a: - b (world, 1, 2, 3)
        a: - c (world, 1, 2, 3)
        a: - d (nether, 1, 2, 3)
        a: 3/2 homes used.
        """, out.toString());
    }
}
