/*
 * Lets Mod Menu open the settings screen: the factory passes each request's parent screen to the
 * CullingPlusConfigScreen constructor.
 */
package com.garvovel.cullingplus.integration;

import com.garvovel.cullingplus.screen.CullingPlusConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return CullingPlusConfigScreen::new;
    }
}
