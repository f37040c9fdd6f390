// Stand-in for Minecraft's Camera: null until placed.
package net.minecraft;

public class class_4184 {
    public class_243 pos;

    public class_243 method_71156() {
        return pos;
    }
}
