// Stand-in for Minecraft's ClientWorld: a map of block states (air where none) and a list of entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_638 {
    private static final class_2680 AIR = new class_2248(false).method_9564();
    public final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    public final List<class_1297> entities = new ArrayList<>();

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public void method_18646(class_1297 entity) {
        entity.field_6012++;
    }
}
