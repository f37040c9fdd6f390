// Stand-in for Minecraft's MinecraftClient: one client with a level, and a player and screen once set.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    public class_638 field_1687 = new class_638();
    public class_1297 field_1724;
    public class_437 screen;
    private final class_1041 window = new class_1041();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.field_22787 = this;
            screen.field_22789 = window.method_4486();
            screen.field_22790 = window.method_4502();
            screen.buttons.clear();
            screen.method_25426();
        }
    }
}
