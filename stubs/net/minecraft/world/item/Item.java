// Stand-in for Minecraft's item: its max damage, from its properties.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {
    final int maxDamage;

    public Item(Properties properties) {
        maxDamage = properties.durability;
    }

    public static class Properties {
        private int durability;

        /**
         * Ignores the key, which Minecraft's Item constructor requires.
         */
        public Properties setId(ResourceKey<Item> id) {
            return this;
        }

        public Properties durability(int durability) {
            this.durability = durability;
            return this;
        }
    }
}
