// Stand-in for Minecraft's registry: keeps values by their identifier and gives them back by it.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();

    public static <T> T register(Registry<T> registry, ResourceKey<T> key, T value) {
        // A repeated id overwrites here, whereas Minecraft's registry throws.
        registry.values.put(key.location(), value);
        return value;
    }

    public T getValue(Identifier id) {
        return values.get(id);
    }
}
