/*
 * Holds the culling switches and distances as one shared instance, saved as pretty-printed JSON in
 * the loader's config directory. load replaces that instance with the file's contents, or with
 * defaults if the file is missing or unusable, clamps the values through normalize, and writes the
 * result back. Other code reads settings through get. Because load can swap the object, a
 * reference taken before load may be stale.
 */
package com.garvovel.cullingplus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class CullingPlusConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("cullingplus.json");

    /**
     * Gson skips static fields, so this is never written to the file. It starts as defaults so get
     * returns usable values even before load runs.
     */
    private static CullingPlusConfig instance = new CullingPlusConfig();

    public boolean entityCulling = true;
    public boolean blockEntityCulling = true;
    public boolean hiddenEntityTickThrottling = false;
    public boolean cullGlassInteractions = true;
    public boolean particleCulling = true;
    public boolean cloudCulling = true;
    public boolean soundCulling = true;

    public int raySamples = 3;
    public double minimumDistance = 8.0D;
    public double tickThrottleDistance = 32.0D;
    public double particleDistance = 48.0D;
    public double soundDistance = 64.0D;
    public int updateIntervalTicks = 2;

    public static CullingPlusConfig get() {
        return instance;
    }

    public static void load() {
        try {
            if (Files.exists(PATH)) {
                // Gson returns null for an empty file, which is why the null check below falls
                // back to defaults.
                instance = GSON.fromJson(Files.readString(PATH), CullingPlusConfig.class);
                if (instance == null) {
                    instance = new CullingPlusConfig();
                }
            }
        } catch (IOException | RuntimeException ignored) {
            instance = new CullingPlusConfig();
        }

        instance.normalize();
        // Rewrites the file with the clamped values, which also creates it on first run.
        save();
    }

    public static void save() {
        try {
            Files.createDirectories(PATH.getParent());
            // Write failures are swallowed, and the in-memory settings stay in use.
            Files.writeString(PATH, GSON.toJson(instance));
        } catch (IOException ignored) {
        }
    }

    public void normalize() {
        // Out-of-range values move to the nearest bound: for example, raySamples 0 becomes 1 and
        // 12 becomes 9.
        this.raySamples = Math.clamp(this.raySamples, 1, 9);
        this.minimumDistance = Math.clamp(this.minimumDistance, 0.0D, 64.0D);
        // Raises the throttle distance to at least the minimum distance, with no upper bound:
        // minimum 8 and throttle 4 give 8.
        this.tickThrottleDistance = Math.max(this.minimumDistance, this.tickThrottleDistance);
        this.particleDistance = Math.clamp(this.particleDistance, 8.0D, 256.0D);
        this.soundDistance = Math.clamp(this.soundDistance, 8.0D, 256.0D);
        this.updateIntervalTicks = Math.clamp(this.updateIntervalTicks, 1, 20);
    }
}
