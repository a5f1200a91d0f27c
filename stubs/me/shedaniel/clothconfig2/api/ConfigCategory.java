// Stand-in for Cloth Config's category: the entries added to it.
package me.shedaniel.clothconfig2.api;

import java.util.List;

public record ConfigCategory(List<ConfigEntry<?>> entries) {
    public void addEntry(ConfigEntry<?> entry) {
        entries.add(entry);
    }
}
