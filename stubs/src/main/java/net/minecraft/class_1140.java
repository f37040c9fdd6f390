// Stand-in for Minecraft's SoundSystem: every sound starts.
package net.minecraft;

public class class_1140 {
    public enum class_11518 {
        field_60954, field_60956
    }

    public class_11518 method_4854(class_1113 sound) {
        return class_11518.field_60954;
    }
}
