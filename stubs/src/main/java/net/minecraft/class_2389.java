// Stand-in for Minecraft's PaneBlock.
package net.minecraft;

public class class_2389 extends class_2248 {
    public class_2389() {
        super(false);
    }
}
