package com.garvovel.cullingplus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * Judges whether entities and block entities can be seen from the camera, along sight lines through
 * the level's block states. Answers are remembered until the next refresh.
 */
@Environment(EnvType.CLIENT)
public final class VisibilityEngine {
    public static final VisibilityEngine INSTANCE = new VisibilityEngine();

    private final Map<Object, Boolean> visible = new HashMap<>();
    private long ticks;

    /**
     * Every updateIntervalTicks ticks the remembered answers are dropped, so each entity or block
     * entity is judged at most once per interval.
     */
    public void onClientTick() {
        if (++this.ticks % CullingPlusConfig.get().updateIntervalTicks == 0) {
            this.visible.clear();
        }
    }

    public boolean shouldRender(class_1297 entity) {
        return !CullingPlusConfig.get().entityCulling || isVisible(entity);
    }

    public boolean shouldRender(class_238 box, class_243 point) {
        return !CullingPlusConfig.get().blockEntityCulling
            || this.visible.computeIfAbsent(List.of(point.field_1352, point.field_1351, point.field_1350), key -> isVisible(box, point));
    }

    public boolean shouldThrottleTick(class_1297 entity) {
        CullingPlusConfig config = CullingPlusConfig.get();
        class_243 camera = class_310.method_1551().field_1773.method_19418().method_71156();
        return config.hiddenEntityTickThrottling
            && camera != null
            && entity.method_5649(camera.field_1352, camera.field_1351, camera.field_1350) > config.tickThrottleDistance * config.tickThrottleDistance
            && !isVisible(entity);
    }

    private boolean isVisible(class_1297 entity) {
        class_238 box = entity.method_5829();
        return this.visible.computeIfAbsent(entity, key -> isVisible(box, box.method_1005()));
    }

    /**
     * Sight lines go to the point first, then to the box's corners, raySamples of them in all; one
     * that reaches its end is enough.
     */
    private static boolean isVisible(class_238 box, class_243 point) {
        CullingPlusConfig config = CullingPlusConfig.get();
        class_310 client = class_310.method_1551();
        class_243 camera = client.field_1773.method_19418().method_71156();
        if (client.field_1687 == null || camera == null || camera.method_1025(point) <= config.minimumDistance * config.minimumDistance) {
            return true;
        }

        for (int i = 0; i < config.raySamples; i++) {
            int corner = i - 1;
            class_243 target = i == 0 ? point : new class_243(
                (corner & 1) == 0 ? box.field_1323 : box.field_1320,
                (corner & 2) == 0 ? box.field_1322 : box.field_1325,
                (corner & 4) == 0 ? box.field_1321 : box.field_1324);
            if (isClear(client.field_1687, camera, target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the block cells the line crosses, from the camera's cell up to, but not including, the
     * cell of the target.
     */
    private static boolean isClear(class_638 level, class_243 from, class_243 to) {
        double[] start = {from.field_1352, from.field_1351, from.field_1350};
        double[] delta = {to.field_1352 - start[0], to.field_1351 - start[1], to.field_1350 - start[2]};
        int[] cell = new int[3];
        int[] end = new int[3];
        double[] next = new double[3];
        double[] step = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(start[i]);
            end[i] = (int) Math.floor(start[i] + delta[i]);
            // next: the fraction of the line at which it enters the next cell on this axis.
            step[i] = Math.abs(1.0D / delta[i]);
            next[i] = delta[i] == 0 ? Double.POSITIVE_INFINITY : (delta[i] > 0 ? cell[i] + 1 - start[i] : start[i] - cell[i]) * step[i];
        }

        while (cell[0] != end[0] || cell[1] != end[1] || cell[2] != end[2]) {
            if (level.method_8320(new class_2338(cell[0], cell[1], cell[2])).method_26225()) {
                return false;
            }
            int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            if (next[axis] > 1.0D) {
                break;
            }
            cell[axis] += delta[axis] > 0 ? 1 : -1;
            next[axis] += step[axis];
        }
        return true;
    }
}
