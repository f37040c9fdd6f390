/*
 * Cancels class_9955.method_62168 at its start when cloudCulling is on and the passed camera
 * position has a negative field_1351. In that case nothing in the method runs for that call.
 */
package com.garvovel.cullingplus.mixin;

import com.garvovel.cullingplus.CullingPlusConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4063;
import net.minecraft.class_9955;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = class_9955.class)
abstract class CloudRendererMixin {
    @Inject(method = "method_62168", at = @At("HEAD"), cancellable = true)
    private void cullingplus$cullClouds(int color, class_4063 cloudRenderMode, float cloudHeight, class_243 cameraPos, long interval, float cloudScale, CallbackInfo ci) {
        CullingPlusConfig config = CullingPlusConfig.get();
        // For example, a field_1351 of -0.5 cancels the call, while exactly 0.0 lets it run.
        if (config.cloudCulling && cameraPos.field_1351 < 0.0D) {
            ci.cancel();
        }
    }
}
