// Stand-in for Minecraft's axe: its max damage is its tool material's durability.
package net.minecraft.world.item;

public class AxeItem extends Item {
    /**
     * Attack damage and speed are dropped, whereas Minecraft's axe builds its attack attributes
     * from them.
     */
    public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.durability(material.durability()));
    }
}
