package com.garvovel.cullingplus.mixin;

import com.garvovel.cullingplus.CullingPlusStats;
import com.garvovel.cullingplus.VisibilityEngine;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_4604;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks into Minecraft's entity render check and removes entities that the
 * visibility engine considers hidden, even if vanilla would draw them.
 *
 * If we return false here, the entity is skipped for this frame only --
 * we never modify the underlying frustum object -- so next frame vanilla
 * re-evaluates from scratch with no state to undo.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
abstract class EntityRenderDispatcherMixin {

    /**
     * Injecting at RETURN lets vanilla finish its own check first, so its answer is available here
     * and this hook can only narrow it.
     */
    @Inject(
        method = "method_3950",
        at = @At("RETURN"),
        cancellable = true
    )
    private <E extends class_1297> void cullingplus$occludeHiddenEntities(
            E entity, class_4604 frustum, double camX, double camY, double camZ,
            CallbackInfoReturnable<Boolean> cir) {
        // Counted before the early return, so this includes entities vanilla already rejected.
        CullingPlusStats.entitiesChecked++;

        // If vanilla already said false, don't even ask the engine --
        // that'd be wasted work.
        if (!cir.getReturnValueZ()) return;

        if (!VisibilityEngine.INSTANCE.shouldRender(entity)) {
            // Counts only entities vanilla would have drawn, so this never exceeds
            // entitiesChecked.
            CullingPlusStats.entitiesCulled++;
            // Only ever turns true into false; nothing here makes a vanilla-hidden entity visible.
            cir.setReturnValue(false);
        }
    }
}
