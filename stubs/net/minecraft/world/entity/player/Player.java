// Stand-in for Minecraft's player: the item in the main hand, and whether the player sneaks.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public record Player(ItemStack mainHandItem, boolean shiftKeyDown) {
    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }
}
