package com.garvovel.cullingplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts the stand-in host on the built mod, in a folder of its own, and reads what it prints.
 */
class CullingPlusTest {
    /** The camera at 0.5 65 0.5 before a stone wall at z = 5, x -3..3, y 62..68. */
    private static final String WALL = "camera 0.5 65 0.5\n"
        + IntStream.range(0, 49).mapToObj(i -> "block stone " + (i % 7 - 3) + " " + (62 + i / 7) + " 5\n").collect(Collectors.joining());

    @TempDir
    Path dir;

    /** Runs the host with the given config file (null: none) and commands, and returns what it printed. */
    private String run(String config, String commands) throws Exception {
        Path file = Files.createDirectories(dir.resolve("config")).resolve("cullingplus.json");
        Files.deleteIfExists(file);
        if (config != null) {
            Files.writeString(file, config);
        }
        Process host = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher")
            .directory(dir.toFile()).redirectErrorStream(true).start();
        try (Writer in = host.outputWriter()) {
            in.write(commands + "\n");
        }
        String out = new String(host.getInputStream().readAllBytes());
        assertEquals(0, host.waitFor(), out);
        return out;
    }

    private String saved() throws Exception {
        return Files.readString(dir.resolve("config/cullingplus.json"));
    }

    private static List<String> lines(String out, String start) {
        return out.lines().filter(line -> line.startsWith(start)).toList();
    }

    @Test
    void configIsWrittenClampedOrReplaced() throws Exception {
        run(null, "");
        assertTrue(saved().contains("\"raySamples\": 3"), saved());
        run("{\"raySamples\": 20, \"minimumDistance\": 100, \"tickThrottleDistance\": 10, \"soundCulling\": false}", "");
        assertTrue(saved().contains("\"raySamples\": 9") && saved().contains("\"minimumDistance\": 64.0")
            && saved().contains("\"tickThrottleDistance\": 64.0") && saved().contains("\"soundCulling\": false"), saved());
        run("{ not json", "");
        assertTrue(saved().contains("\"raySamples\": 3") && saved().contains("\"soundCulling\": true"), saved());
    }

    @Test
    void entityBehindStoneIsNotDrawn() throws Exception {
        String commands = WALL + "entity 0.5 64 10.5\nentity 20.5 64 0.5\nentity 0.5 64 6.5\nframe";
        assertEquals(List.of("entity 1 not drawn", "entity 2 drawn", "entity 3 drawn"), lines(run(null, commands), "entity"));
        assertEquals("entity 1 drawn", lines(run("{\"entityCulling\": false}", commands), "entity").get(0));
    }

    @Test
    void blockEntityBehindStoneIsNotDrawn() throws Exception {
        String commands = WALL + "blockentity 0 64 10\nblockentity 20 64 0\nframe";
        assertEquals(List.of("blockentity 0 64 10 not drawn", "blockentity 20 64 0 drawn"), lines(run(null, commands), "blockentity"));
        assertEquals("blockentity 0 64 10 drawn", lines(run("{\"blockEntityCulling\": false}", commands), "blockentity").get(0));
    }

    @Test
    void answersAreRefreshedAfterTheInterval() throws Exception {
        String out = run(null, WALL + "entity 0.5 64 10.5\nframe\nblock air 0 64 5\nblock air 0 65 5\nframe\ntick 1\nframe\ntick 1\nframe");
        assertEquals(List.of("entity 1 not drawn", "entity 1 not drawn", "entity 1 ticks 1", "entity 1 not drawn", "entity 1 ticks 2", "entity 1 drawn"),
            lines(out, "entity"));
    }

    @Test
    void hiddenDistantEntityTicksAreSkipped() throws Exception {
        String commands = WALL + "entity 0.5 64 40.5\nentity 0.5 64 10.5\nentity 40.5 64 0.5\ntick 3";
        assertEquals(List.of("entity 1 ticks 0", "entity 2 ticks 3", "entity 3 ticks 3"), lines(run("{\"hiddenEntityTickThrottling\": true}", commands), "entity"));
        assertEquals("entity 1 ticks 3", lines(run(null, commands), "entity").get(0));
    }

    @Test
    void facesBetweenGlassPanesAndBeaconsAreHidden() throws Exception {
        String commands = "block glass 0 70 0\nblock beacon 0 70 -1\nblock glass 0 70 1\nblock pane 1 70 0\nblock stone 0 71 0\nblock stone -1 70 -1\nframe";
        assertEquals(List.of("block 0 70 0 faces: down west", "block 0 70 -1 faces: down up north east"), lines(run(null, commands), "block").subList(0, 2));
        assertEquals("block 0 70 0 faces: down north south west east", lines(run("{\"cullGlassInteractions\": false}", commands), "block").get(0));
    }

    @Test
    void distantParticlesAreNotCreated() throws Exception {
        String out = run(null, "particle 0 64 100\ncamera 0 64 0\nparticle 0 64 100\nparticle 0 64 40");
        assertEquals(List.of("particle created", "particle culled", "particle created"), lines(out, "particle"));
    }

    @Test
    void cloudsAreSkippedBelowZero() throws Exception {
        assertEquals(List.of("clouds skipped", "clouds drawn"), lines(run(null, "camera 0 -0.5 0\nframe\ncamera 0 0 0\nframe"), "clouds"));
    }

    @Test
    void distantSoundsAreNotStarted() throws Exception {
        assertEquals(List.of("sound not started", "sound started"), lines(run(null, "camera 0 64 0\nsound 0 64 100\nsound 40 64 40"), "sound"));
    }

    @Test
    void debugLineShowsCulledShares() throws Exception {
        String commands = WALL + "entity 0.5 64 10.5\nentity 20.5 64 0.5\nblockentity 0 64 10\nsound 0 65 100\nsound 0 65 1\nframe";
        assertEquals(List.of("text 2 260: Culling+: 50% ent | 100% be | 0% p | 50% snd"), lines(run(null, commands), "text"));
        String off = "{\"entityCulling\": false, \"blockEntityCulling\": false, \"particleCulling\": false, \"soundCulling\": false}";
        assertFalse(run(off, commands).contains("Culling+"));
    }

    @Test
    void settingsScreenSavesWhatItsButtonsSet() throws Exception {
        String out = run(null, WALL + "entity 0.5 64 10.5\nmenu\nclick Entity culling\n" + "click Ray samples\n".repeat(7) + "click Done\nframe");
        assertTrue(out.contains("[Entity culling: OFF]") && out.contains("[Ray samples: 9]") && out.contains("[Ray samples: 1]"), out);
        assertTrue(out.contains("screen Mods\nentity 1 drawn"), out);
        assertTrue(saved().contains("\"entityCulling\": false") && saved().contains("\"raySamples\": 1"), saved());
    }
}
