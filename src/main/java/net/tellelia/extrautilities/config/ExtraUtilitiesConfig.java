/*
 * Holds the mod's settings in one static, mutable instance that every caller reads through get().
 * load() reads the JSON file in the Fabric config directory, clamps the values, and always writes
 * the file back. As a result, a missing file is created with defaults and out-of-range values are
 * stored clamped. The setters do not validate their input; values are only clamped when the
 * instance is loaded or saved.
 */
package net.tellelia.extrautilities.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.tellelia.extrautilities.ExtraUtilities;

public final class ExtraUtilitiesConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Starts with default values, so get() returns a usable instance even before load() runs or
     * when no file exists.
     */
    private static ExtraUtilitiesConfig instance = new ExtraUtilitiesConfig();

    /**
     * These names are the JSON keys. Gson builds the object through the implicit no-argument
     * constructor, so any key missing from the file keeps the field's initializer value.
     */
    @SerializedName("max_logs_per_tree")
    private int maxLogsPerTree = 128;

    @SerializedName("break_leaves")
    private boolean breakLeaves = true;

    @SerializedName("max_leaves_per_tree")
    private int maxLeavesPerTree = 256;

    @SerializedName("logs_per_durability_damage")
    private int logsPerDurabilityDamage = 2;

    public static void load() {
        Path path = configPath();
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                ExtraUtilitiesConfig loaded = GSON.fromJson(reader, ExtraUtilitiesConfig.class);
                // Gson returns null for an empty file. In that case the current instance is kept,
                // and the save below writes it out.
                if (loaded != null) {
                    instance = loaded.sanitize();
                }
            } catch (IOException | JsonSyntaxException exception) {
                ExtraUtilities.LOGGER.warn("Could not read {}, using defaults.", path, exception);
                // When the file cannot be read or parsed, defaults are used and the save below
                // replaces the file's contents with them.
                instance = new ExtraUtilitiesConfig();
            }
        }

        save(path);
    }

    public static void save() {
        save(configPath());
    }

    public static ExtraUtilitiesConfig get() {
        return instance;
    }

    public int maxLogsPerTree() {
        return maxLogsPerTree;
    }

    public boolean breakLeaves() {
        return breakLeaves;
    }

    public int maxLeavesPerTree() {
        return maxLeavesPerTree;
    }

    public int logsPerDurabilityDamage() {
        return logsPerDurabilityDamage;
    }

    public void setMaxLogsPerTree(int maxLogsPerTree) {
        this.maxLogsPerTree = maxLogsPerTree;
    }

    public void setBreakLeaves(boolean breakLeaves) {
        this.breakLeaves = breakLeaves;
    }

    public void setMaxLeavesPerTree(int maxLeavesPerTree) {
        this.maxLeavesPerTree = maxLeavesPerTree;
    }

    public void setLogsPerDurabilityDamage(int logsPerDurabilityDamage) {
        this.logsPerDurabilityDamage = logsPerDurabilityDamage;
    }

    /**
     * Clamps the numeric settings in place and returns this, so it can be chained on both load and
     * save. For example, a stored max_leaves_per_tree of 5000 becomes 4096, and a logs value of 0
     * becomes 1. breakLeaves needs no clamping.
     */
    private ExtraUtilitiesConfig sanitize() {
        maxLogsPerTree = clamp(maxLogsPerTree, 1, 2048);
        maxLeavesPerTree = clamp(maxLeavesPerTree, 0, 4096);
        logsPerDurabilityDamage = clamp(logsPerDurabilityDamage, 1, 64);
        return this;
    }

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(ExtraUtilities.MOD_ID + ".json");
    }

    /**
     * Creates the config directory if needed. A write failure is logged rather than thrown, so a
     * failed save never interrupts initialization or the config screen.
     */
    private static void save(Path path) {
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(instance.sanitize(), writer);
            }
        } catch (IOException exception) {
            ExtraUtilities.LOGGER.warn("Could not write {}.", path, exception);
        }
    }

    /**
     * Bounds value to the range min to max. For example, clamp(70, 1, 64) gives 64 and clamp(-3,
     * 0, 4096) gives 0.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
