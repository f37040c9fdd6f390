// Stand-in for Minecraft's TransparentBlock (glass).
package net.minecraft;

public class class_8923 extends class_2248 {
    public class_8923() {
        super(false);
    }
}
