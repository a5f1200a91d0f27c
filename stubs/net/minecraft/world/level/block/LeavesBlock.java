// Stand-in for Minecraft's leaves block: its PERSISTENT property, set on leaves a player placed.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public final class LeavesBlock {
    public static final BooleanProperty PERSISTENT = new BooleanProperty("persistent");
}
