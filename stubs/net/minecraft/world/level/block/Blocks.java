// Stand-in for Minecraft's blocks: the few that trees are built from here.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.tags.BlockTags;

public final class Blocks {
    public static final Block AIR = new Block("air", Set.of(), Map.of());
    public static final Block OAK_LOG = new Block("oak_log", Set.of(BlockTags.LOGS), Map.of());
    public static final Block OAK_LEAVES = new Block("oak_leaves", Set.of(BlockTags.LEAVES), Map.of(LeavesBlock.PERSISTENT, false));
}
