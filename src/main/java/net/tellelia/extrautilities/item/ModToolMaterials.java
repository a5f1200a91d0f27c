/*
 * Defines the tool material for the Starfall axe. Its repair ingredients come from an item tag in
 * this mod's namespace rather than a fixed item, so data packs can change what repairs it.
 */
package net.tellelia.extrautilities.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.tellelia.extrautilities.ExtraUtilities;

public final class ModToolMaterials {
    /**
     * This tag is passed as the material's repair-item set, so any item in the tag can repair
     * tools made of this material.
     */
    public static final TagKey<Item> STARFALL_REPAIR_ITEMS = TagKey.create(Registries.ITEM, ExtraUtilities.id("repairs_starfall_lumber_axe"));

    public static final ToolMaterial STARFALL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            2031,
            9.0F,
            4.0F,
            22,
            STARFALL_REPAIR_ITEMS
    );

    private ModToolMaterials() {
    }
}
