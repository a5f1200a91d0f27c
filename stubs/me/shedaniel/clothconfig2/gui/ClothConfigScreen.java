// Stand-in for Cloth Config's screen: its entries, and the Save button that stores them.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.client.gui.screens.Screen;

public record ClothConfigScreen(List<ConfigEntry<?>> entries, Runnable savingRunnable) implements Screen {
    public void saveAll() {
        entries.forEach(ConfigEntry::save);
        savingRunnable.run();
    }
}
