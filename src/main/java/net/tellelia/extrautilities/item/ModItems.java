/*
 * Adds the starfall lumber axe to the item registry, on the STARFALL material with attack damage 5
 * and speed -3, then calls StarfallLumberAxeItem.registerEvents.
 */
package net.tellelia.extrautilities.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.tellelia.extrautilities.ExtraUtilities;
import net.tellelia.extrautilities.item.custom.StarfallLumberAxeItem;

public final class ModItems {
    private ModItems() {
    }

    public static void initialize() {
        // The same key names both the registry entry and the item's own id.
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, ExtraUtilities.id("starfall_lumber_axe"));
        Registry.register(BuiltInRegistries.ITEM, key,
                new StarfallLumberAxeItem(ModToolMaterials.STARFALL, 5.0F, -3.0F, new Item.Properties().setId(key)));
        StarfallLumberAxeItem.registerEvents();
    }
}
