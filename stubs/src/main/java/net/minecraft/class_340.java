// Stand-in for Minecraft's DebugHud, with none of its own lines.
package net.minecraft;

public class class_340 {
    public void method_1846(class_332 context) {
    }
}
