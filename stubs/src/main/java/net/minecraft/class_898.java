// Stand-in for Minecraft's EntityRenderManager: draws what lies within 128 blocks of the camera.
package net.minecraft;

public class class_898 {
    public <E extends class_1297> boolean method_3950(E entity, class_4604 frustum, double x, double y, double z) {
        return entity.method_5649(x, y, z) < 128 * 128;
    }
}
