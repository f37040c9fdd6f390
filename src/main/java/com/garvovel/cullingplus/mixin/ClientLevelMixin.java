/*
 * Cancels class_638.method_18646 for an entity whenever VisibilityEngine.shouldThrottleTick
 * returns true for it. The whole decision comes from that call, and this hook only acts on it.
 */
package com.garvovel.cullingplus.mixin;

import com.garvovel.cullingplus.VisibilityEngine;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = class_638.class)
abstract class ClientLevelMixin {
    @Inject(method = "method_18646", at = @At("HEAD"), cancellable = true)
    private void cullingplus$throttleHiddenEntities(class_1297 entity, CallbackInfo ci) {
        if (VisibilityEngine.INSTANCE.shouldThrottleTick(entity)) {
            // Cancelling at HEAD skips the whole method for this entity on this call.
            ci.cancel();
        }
    }
}
