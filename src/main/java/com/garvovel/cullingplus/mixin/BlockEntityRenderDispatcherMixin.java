/*
 * Runs at the start of class_824.method_74348 for each block entity. It asks
 * VisibilityEngine.shouldRender about a class_238 box and a class_243 point, both built from the
 * block entity's position. If the answer is no, the method returns null at once and its own code
 * never runs. Every call counts as checked, and each skip counts as culled, for the debug line.
 */
package com.garvovel.cullingplus.mixin;

import com.garvovel.cullingplus.CullingPlusStats;
import com.garvovel.cullingplus.VisibilityEngine;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11683;
import net.minecraft.class_11954;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_824;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(value = class_824.class)
abstract class BlockEntityRenderDispatcherMixin {
    @Inject(method = "method_74348", at = @At("HEAD"), cancellable = true)
    private void cullingplus$occludeHiddenBlockEntities(class_2586 blockEntity, float partialTick, @Nullable class_11683.class_11792 crumblingOverlay, CallbackInfoReturnable<class_11954> cir) {
        CullingPlusStats.blockEntitiesChecked++;
        class_2338 pos = blockEntity.method_11016();
        if (!VisibilityEngine.INSTANCE.shouldRender(new class_238(pos), class_243.method_24953(pos))) {
            CullingPlusStats.blockEntitiesCulled++;
            // Setting a return value at HEAD cancels the rest of the original method.
            cir.setReturnValue(null);
        }
    }
}
