/*
 * Runs once when Fabric initializes the mod, loading the configuration before initializing the
 * mod's items. MOD_ID is shared: it names the logger, the namespace used by id(), and the config
 * file name.
 */
package net.tellelia.extrautilities;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;
import net.tellelia.extrautilities.config.ExtraUtilitiesConfig;
import net.tellelia.extrautilities.item.ModItems;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ExtraUtilities implements ModInitializer {
    public static final String MOD_ID = "extra_utilities";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ExtraUtilitiesConfig.load();
        ModItems.initialize();
    }

    /**
     * Builds an identifier in this mod's namespace; for example, "repairs_starfall_lumber_axe"
     * becomes a tag id under "extra_utilities".
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
