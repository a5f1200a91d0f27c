// Stand-in for Minecraft's level: blocks by position, air where none is set, and the blocks dropped from it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final List<BlockState> drops = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    /**
     * Drops the state itself, not loot, and ignores the breaker, unlike Minecraft.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Player breaker) {
        BlockState state = blocks.remove(pos);
        if (state != null && dropBlock) {
            drops.add(state);
        }
        return state != null;
    }
}
