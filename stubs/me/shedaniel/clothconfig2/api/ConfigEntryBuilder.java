// Stand-in for Cloth Config's entry builder: slider and toggle entries.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public final class ConfigEntryBuilder {
    /**
     * Ignores min and max, unlike Cloth Config's slider, which keeps the value within them.
     */
    public ConfigEntry<Integer> startIntSlider(Component fieldName, int value, int min, int max) {
        return new ConfigEntry<>(fieldName, value);
    }

    public ConfigEntry<Boolean> startBooleanToggle(Component fieldName, boolean value) {
        return new ConfigEntry<>(fieldName, value);
    }
}
