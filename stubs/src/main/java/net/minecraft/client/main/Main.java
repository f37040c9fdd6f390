// Stand-in for Minecraft's game: starts the client entrypoints, then plays the commands read from standard input.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_1297;
import net.minecraft.class_2238;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2389;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_340;
import net.minecraft.class_4063;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4604;
import net.minecraft.class_638;
import net.minecraft.class_702;
import net.minecraft.class_824;
import net.minecraft.class_8923;
import net.minecraft.class_898;
import net.minecraft.class_9955;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Main {
    private static final Map<String, class_2248> KINDS = Map.of("stone", new class_2248(true), "glass", new class_8923(), "pane", new class_2389(), "beacon", new class_2238());
    private static final String[] FACES = {"down", "up", "north", "south", "west", "east"};

    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        class_638 level = client.field_1687;
        List<class_2586> blockEntities = new ArrayList<>();
        // The game's own main starts no entrypoints; in a Fabric game the loader runs the client
        // entrypoints during startup.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            double[] at = new double[3];
            for (int i = 0; i < 3 && words.length > 3 && !words[0].equals("click"); i++) {
                at[i] = Double.parseDouble(words[words.length - 3 + i]);
            }
            class_2338 pos = new class_2338((int) Math.floor(at[0]), (int) Math.floor(at[1]), (int) Math.floor(at[2]));
            switch (words[0]) {
                case "camera" -> {
                    client.field_1724 = new class_1297(0, at[0], at[1], at[2]);
                    client.field_1773.method_19418().pos = new class_243(at[0], at[1], at[2]);
                }
                case "block" -> {
                    if (words[1].equals("air")) {
                        level.blocks.remove(pos);
                    } else {
                        level.blocks.put(pos, KINDS.get(words[1]).method_9564());
                    }
                }
                case "entity" -> level.entities.add(new class_1297(level.entities.size() + 1, at[0], at[1], at[2]));
                case "blockentity" -> blockEntities.add(new class_2586(pos));
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        level.entities.forEach(level::method_18646);
                        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                    }
                    level.entities.forEach(e -> System.out.println("entity " + e.method_5628() + " ticks " + e.field_6012));
                }
                case "frame" -> {
                    class_243 eye = Objects.requireNonNullElse(client.field_1773.method_19418().method_71156(), new class_243(0, 0, 0));
                    for (class_1297 e : level.entities) {
                        boolean drawn = new class_898().method_3950(e, new class_4604(), eye.field_1352, eye.field_1351, eye.field_1350);
                        System.out.println("entity " + e.method_5628() + (drawn ? " drawn" : " not drawn"));
                    }
                    for (class_2586 be : blockEntities) {
                        boolean drawn = new class_824().method_74348(be, 0.0F, null) != null;
                        System.out.println("blockentity " + xyz(be.method_11016()) + (drawn ? " drawn" : " not drawn"));
                    }
                    level.blocks.forEach((p, state) -> {
                        StringBuilder faces = new StringBuilder("block " + xyz(p) + " faces:");
                        for (class_2350 side : class_2350.values()) {
                            class_2338 next = new class_2338(p.method_10263() + side.x, p.method_10264() + side.y, p.method_10260() + side.z);
                            if (class_2248.method_9607(state, level.method_8320(next), side)) {
                                faces.append(' ').append(FACES[side.ordinal()]);
                            }
                        }
                        System.out.println(faces);
                    });
                    class_9955 clouds = new class_9955();
                    clouds.method_62168(-1, class_4063.field_18164, 192.0F, eye, 0L, 0.0F);
                    System.out.println(clouds.drawn ? "clouds drawn" : "clouds skipped");
                    new class_340().method_1846(new class_332());
                }
                case "particle" -> System.out.println(new class_702().method_3056(null, at[0], at[1], at[2], 0, 0, 0) != null ? "particle created" : "particle culled");
                case "sound" -> System.out.println(new class_1140().method_4854(new class_1113(at[0], at[1], at[2], false)) == class_1140.class_11518.field_60956 ? "sound not started" : "sound started");
                case "menu" -> {
                    // Mod Menu's part: each modmenu entrypoint's screen opens over Mod Menu's own list.
                    class_437 mods = new class_437(class_2561.method_43470("Mods")) {
                    };
                    for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                        client.method_1507(api.getModConfigScreenFactory().create(mods));
                    }
                    printScreen(client.screen);
                }
                case "click" -> {
                    String label = line.trim().substring(6);
                    client.screen.buttons.stream().filter(b -> b.method_25369().getString().startsWith(label)).findFirst().orElseThrow().method_25306();
                    printScreen(client.screen);
                }
                default -> System.out.println("unknown command: " + line);
            }
        }
    }

    private static String xyz(class_2338 pos) {
        return pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260();
    }

    private static void printScreen(class_437 screen) {
        System.out.println("screen " + screen.field_22785.getString());
        screen.buttons.forEach(b -> System.out.println("[" + b.method_25369().getString() + "]"));
    }
}
