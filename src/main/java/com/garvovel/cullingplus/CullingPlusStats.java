/*
 * Keeps global counters of how many entities, block entities, particles and sounds the mixins
 * checked and how many they culled, and formats them as one percentage line for the debug overlay.
 * The shown code only ever increments these counters.
 */
package com.garvovel.cullingplus;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class CullingPlusStats {
    public static long entitiesCulled;
    public static long entitiesChecked;
    public static long blockEntitiesCulled;
    public static long blockEntitiesChecked;
    public static long particlesCulled;
    public static long particlesChecked;
    public static long soundsCulled;
    public static long soundsChecked;

    public static String getLine() {
        return "Culling+: "
            + pct(entitiesCulled, entitiesChecked) + " ent | "
            + pct(blockEntitiesCulled, blockEntitiesChecked) + " be | "
            + pct(particlesCulled, particlesChecked) + " p | "
            + pct(soundsCulled, soundsChecked) + " snd";
    }

    /**
     * Gives a truncated integer percentage: 1 culled out of 3 checked gives 33%. Zero checks
     * returns 0% so there is no division by zero.
     */
    private static String pct(long culled, long checked) {
        if (checked == 0L) {
            return "0%";
        }

        return (culled * 100L / checked) + "%";
    }
}
