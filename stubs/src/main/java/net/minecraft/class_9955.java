// Stand-in for Minecraft's CloudRenderer: remembers that the clouds were drawn.
package net.minecraft;

public class class_9955 {
    public boolean drawn;

    public void method_62168(int color, class_4063 mode, float cloudHeight, class_243 cameraPos, long ticks, float tickDelta) {
        drawn = true;
    }
}
