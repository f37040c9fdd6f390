// Stand-in for Minecraft's Block: a block has one state, which occludes or not.
package net.minecraft;

public class class_2248 {
    private final class_2680 state;

    public class_2248(boolean opaque) {
        state = new class_2680(this, opaque);
    }

    public class_2680 method_9564() {
        return state;
    }

    public static boolean method_9607(class_2680 state, class_2680 neighbor, class_2350 side) {
        return !neighbor.method_26225();
    }
}
