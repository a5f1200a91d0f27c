// Stand-in for Minecraft's server-side block breaking by a player.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public record ServerPlayerGameMode(ServerLevel level, Player player) {
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (!level.destroyBlock(pos, true, player)) {
            return false;
        }
        ItemStack tool = player.getMainHandItem();
        // Costs any damageable item 1 per block, unlike Minecraft, where the item's mining hook
        // decides.
        if (tool.isDamageableItem()) {
            tool.setDamageValue(tool.getDamageValue() + 1);
        }
        PlayerBlockBreakEvents.AFTER.listeners().forEach(listener -> listener.afterBlockBreak(level, player, pos, state, null));
        return true;
    }
}
