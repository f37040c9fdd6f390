/*
 * Once the class_340 method_1846 finishes, draws the CullingPlusStats line on a translucent grey
 * box at the left edge. The line is skipped only when entity, block entity, particle and sound
 * culling are all off. The cloud and glass switches don't affect it.
 */
package com.garvovel.cullingplus.mixin;

import com.garvovel.cullingplus.CullingPlusConfig;
import com.garvovel.cullingplus.CullingPlusStats;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_340;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = class_340.class)
abstract class DebugScreenOverlayMixin {
    @Inject(method = "method_1846", at = @At("TAIL"))
    private void cullingplus$addDebugLine(class_332 guiGraphics, CallbackInfo ci) {
        CullingPlusConfig config = CullingPlusConfig.get();
        if (!config.entityCulling
            && !config.blockEntityCulling
            && !config.particleCulling
            && !config.soundCulling) {
            return;
        }

        class_310 mc = class_310.method_1551();
        if (mc == null) {
            return;
        }

        String line = CullingPlusStats.getLine();
        int x = 2;
        // The line's top is half of method_4502() plus 20: a value of 240 puts the text at y =
        // 140.
        int y = mc.method_22683().method_4502() / 2 + 20;
        // The box reaches one pixel left of and above the text and three pixels past its width,
        // and spans y - 1 to y + 9.
        guiGraphics.method_25294(x - 1, y - 1, x + mc.field_1772.method_1727(line) + 3, y + 9, 0xAA505050);
        guiGraphics.method_51433(mc.field_1772, line, x, y, 0xFFFFFFFF, false);
    }
}
