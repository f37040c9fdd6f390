/*
 * Runs at the start of class_702.method_3056. When particleCulling is on and field_1724 exists, it
 * compares field_1724.method_5649 at the spawn point with particleDistance squared. If the value
 * is larger, it returns null instead of running the method.
 */
package com.garvovel.cullingplus.mixin;

import com.garvovel.cullingplus.CullingPlusConfig;
import com.garvovel.cullingplus.CullingPlusStats;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2394;
import net.minecraft.class_310;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(value = class_702.class)
abstract class ParticleEngineMixin {
    @Inject(method = "method_3056", at = @At("HEAD"), cancellable = true)
    private void cullingplus$skipDistantParticles(class_2394 options, double x, double y, double z, double velocityX, double velocityY, double velocityZ, CallbackInfoReturnable<class_703> cir) {
        CullingPlusConfig config = CullingPlusConfig.get();
        class_310 minecraft = class_310.method_1551();
        // The count happens before the switch is checked, so calls made while culling is off or
        // without field_1724 still raise the checked total and lower the shown percentage.
        CullingPlusStats.particlesChecked++;
        if (config.particleCulling
            && minecraft.field_1724 != null
            && minecraft.field_1724.method_5649(x, y, z) > config.particleDistance * config.particleDistance) {
            CullingPlusStats.particlesCulled++;
            cir.setReturnValue(null);
        }
    }
}
