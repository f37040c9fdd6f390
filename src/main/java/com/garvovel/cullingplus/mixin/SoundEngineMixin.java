/*
 * Runs at the start of class_1140.method_4854. When soundCulling is on, it measures the sound's
 * per-axis offset from field_1724's coordinates. If the squared length of that offset is more than
 * soundDistance squared, it returns class_11518.field_60956 instead of running the method.
 */
package com.garvovel.cullingplus.mixin;

import com.garvovel.cullingplus.CullingPlusConfig;
import com.garvovel.cullingplus.CullingPlusStats;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(value = class_1140.class)
abstract class SoundEngineMixin {
    @Inject(method = "method_4854(Lnet/minecraft/class_1113;)Lnet/minecraft/class_1140$class_11518;", at = @At("HEAD"), cancellable = true)
    private void cullingplus$skipDistantSounds(class_1113 sound, CallbackInfoReturnable<class_1140.class_11518> cir) {
        CullingPlusConfig config = CullingPlusConfig.get();
        // Sounds for which method_4787 returns true are neither counted nor culled.
        if (!config.soundCulling || sound.method_4787()) {
            return;
        }

        CullingPlusStats.soundsChecked++;
        class_310 minecraft = class_310.method_1551();
        // The sound was already counted, so a missing field_1724 raises the checked total without
        // a cull.
        if (minecraft.field_1724 == null) {
            return;
        }

        double dx = sound.method_4784() - minecraft.field_1724.method_23317();
        double dy = sound.method_4779() - minecraft.field_1724.method_23318();
        double dz = sound.method_4778() - minecraft.field_1724.method_23321();
        // For example, with soundDistance 64 the limit is 4096. Offsets of 40, 0 and 60 give 1600
        // + 0 + 3600 = 5200, so that sound is culled.
        if (dx * dx + dy * dy + dz * dz > config.soundDistance * config.soundDistance) {
            CullingPlusStats.soundsCulled++;
            cir.setReturnValue(class_1140.class_11518.field_60956);
        }
    }
}
