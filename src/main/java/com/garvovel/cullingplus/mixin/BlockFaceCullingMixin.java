/*
 * Overrides the static class_2248.method_9607 result for certain block pairs while
 * cullGlassInteractions is on. It returns false when both blocks match isGlassOrPane, or when one
 * matches and the other's block is a class_2238. Every other pair falls through to the original
 * logic. A block matches isGlassOrPane when its block is a class_8923 or a class_2389.
 */
package com.garvovel.cullingplus.mixin;

import com.garvovel.cullingplus.CullingPlusConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2238;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2389;
import net.minecraft.class_2680;
import net.minecraft.class_8923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(value = class_2248.class)
abstract class BlockFaceCullingMixin {
    @Inject(method = "method_9607", at = @At("HEAD"), cancellable = true)
    private static void cullingplus$cullTransparentSharedFaces(class_2680 state, class_2680 neighbor, class_2350 side, CallbackInfoReturnable<Boolean> cir) {
        if (!CullingPlusConfig.get().cullGlassInteractions) {
            return;
        }

        // The check works in either order. A matched block next to a matched block or a class_2238
        // is caught here, and a class_2238 next to a matched block is caught below. Two class_2238
        // blocks stay with the original logic.
        if (isGlassOrPane(state) && (isGlassOrPane(neighbor) || neighbor.method_26204() instanceof class_2238)) {
            cir.setReturnValue(false);
        }

        if (state.method_26204() instanceof class_2238 && isGlassOrPane(neighbor)) {
            cir.setReturnValue(false);
        }
    }

    private static boolean isGlassOrPane(class_2680 state) {
        return state.method_26204() instanceof class_8923 || state.method_26204() instanceof class_2389;
    }
}
