// Stand-in for Minecraft's block state: a block and the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public record BlockState(Block block, Map<BooleanProperty, Boolean> values) {
    public boolean is(TagKey<Block> tag) {
        return block.tags().contains(tag);
    }

    public boolean hasProperty(BooleanProperty property) {
        return values.containsKey(property);
    }

    public boolean getValue(BooleanProperty property) {
        return values.get(property);
    }

    /**
     * Adds a missing property, where Minecraft throws IllegalArgumentException.
     */
    public BlockState setValue(BooleanProperty property, boolean value) {
        Map<BooleanProperty, Boolean> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
}
