/*
 * Builds a Cloth Config screen that edits the shared config instance in place. Each entry's save
 * consumer writes its value into that instance, and the saving runnable then persists it through
 * ExtraUtilitiesConfig.save(). Each slider's bounds and default match the clamp range in
 * sanitize() and the field initializer for that setting.
 */
package net.tellelia.extrautilities.client;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.tellelia.extrautilities.config.ExtraUtilitiesConfig;

public final class ExtraUtilitiesConfigScreen {
    private ExtraUtilitiesConfigScreen() {
    }

    public static Screen create(Screen parent) {
        // Fetched once when the screen opens, so the save consumers below write into whichever
        // instance get() returned at that moment.
        ExtraUtilitiesConfig config = ExtraUtilitiesConfig.get();
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.translatable("text.extra_utilities.config.title"))
                .setSavingRunnable(ExtraUtilitiesConfig::save);

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        ConfigCategory treeChopping = builder.getOrCreateCategory(
                Component.translatable("text.extra_utilities.config.category.tree_chopping")
        );

        // The 1 to 2048 range matches the clamp on load. The axe can also lower the effective cap
        // when its remaining durability is low.
        treeChopping.addEntry(entryBuilder
                .startIntSlider(
                        Component.translatable("text.extra_utilities.config.max_logs_per_tree"),
                        config.maxLogsPerTree(),
                        1,
                        2048
                )
                .setDefaultValue(128)
                .setSaveConsumer(config::setMaxLogsPerTree)
                .build());

        treeChopping.addEntry(entryBuilder
                .startBooleanToggle(
                        Component.translatable("text.extra_utilities.config.break_leaves"),
                        config.breakLeaves()
                )
                .setDefaultValue(true)
                .setSaveConsumer(config::setBreakLeaves)
                .build());

        // A minimum of 0 is allowed. With 0, no leaves are collected even when leaf breaking is
        // enabled, because the leaf search returns an empty set when its limit is not positive.
        treeChopping.addEntry(entryBuilder
                .startIntSlider(
                        Component.translatable("text.extra_utilities.config.max_leaves_per_tree"),
                        config.maxLeavesPerTree(),
                        0,
                        4096
                )
                .setDefaultValue(256)
                .setSaveConsumer(config::setMaxLeavesPerTree)
                .build());

        // This sets how many chopped logs cost one point of durability. With the default of 2,
        // felling 7 logs gives ceil(7/2) - 1 = 3 damage, on top of the vanilla damage for the
        // first break.
        treeChopping.addEntry(entryBuilder
                .startIntSlider(
                        Component.translatable("text.extra_utilities.config.logs_per_durability_damage"),
                        config.logsPerDurabilityDamage(),
                        1,
                        64
                )
                .setDefaultValue(2)
                .setSaveConsumer(config::setLogsPerDurabilityDamage)
                .build());

        return builder.build();
    }
}
