/*
 * Gives Mod Menu a factory for this mod's config screen. The factory receives the parent screen,
 * which matches the signature of ExtraUtilitiesConfigScreen.create.
 */
package net.tellelia.extrautilities.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ExtraUtilitiesModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ExtraUtilitiesConfigScreen::create;
    }
}
