// Stand-in for Minecraft's BlockEntityRenderManager.
package net.minecraft;

public class class_824 {
    /**
     * Always returns a new state, ignoring its arguments; the game's manager gives null when no
     * renderer draws that block entity.
     */
    public class_11954 method_74348(class_2586 blockEntity, float tickDelta, class_11683.class_11792 crumblingOverlay) {
        return new class_11954();
    }
}
