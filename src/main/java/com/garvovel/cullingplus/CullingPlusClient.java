/*
 * Reads the settings file before registering the tick hook, so the first time VisibilityEngine
 * runs at the end of a client tick it already sees the loaded values.
 */
package com.garvovel.cullingplus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

@Environment(EnvType.CLIENT)
public final class CullingPlusClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        CullingPlusConfig.load();
        ClientTickEvents.END_CLIENT_TICK.register(client -> VisibilityEngine.INSTANCE.onClientTick());
    }
}
