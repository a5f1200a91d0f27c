// Stand-in for Minecraft's block: its name, the block tags it is in and the properties of its default state.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public record Block(String name, Set<TagKey<Block>> tags, Map<BooleanProperty, Boolean> properties) {
    public BlockState defaultBlockState() {
        return new BlockState(this, properties);
    }
}
