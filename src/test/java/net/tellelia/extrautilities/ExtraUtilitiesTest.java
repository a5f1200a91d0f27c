/*
 * Starts the mod once against a missing config file, then checks how the starfall lumber axe fells
 * trees and how the config limits it. Felling tests build a log column in a fresh level, break its
 * bottom log as a player, and count the dropped logs and leaves. Config tests compare the loaded
 * settings and the file.
 */
package net.tellelia.extrautilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.tellelia.extrautilities.config.ExtraUtilitiesConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExtraUtilitiesTest {
    private static final Path CONFIG = Path.of("config", "extra_utilities.json");
    /**
     * Unquoted keys parse because JsonParser is lenient.
     */
    private static final String DEFAULTS = "{max_logs_per_tree: 128, break_leaves: true, max_leaves_per_tree: 256, logs_per_durability_damage: 2}";
    private static final BlockState LOG = Blocks.OAK_LOG.defaultBlockState();
    private static final BlockState LEAF = Blocks.OAK_LEAVES.defaultBlockState();
    private static String configAtStart;

    /**
     * A new test instance per method gives each test an undamaged axe; the lookup relies on
     * start() having registered the item.
     */
    private final ItemStack axe = new ItemStack(BuiltInRegistries.ITEM.getValue(ExtraUtilities.id("starfall_lumber_axe")));

    @BeforeAll
    static void start() throws IOException {
        // Deleting first makes the initializer write the file that the startup test compares with
        // DEFAULTS.
        Files.deleteIfExists(CONFIG);
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        configAtStart = Files.readString(CONFIG);
    }

    @BeforeEach
    void defaults() throws IOException {
        // Resets settings a previous test changed; the load must follow so the in-memory config
        // matches the file.
        Files.writeString(CONFIG, "{}");
        ExtraUtilitiesConfig.load();
    }

    @Test
    void axeFellsConnectedLogsAndNaturalLeaves() {
        ServerLevel level = trunk(3);
        // (1,3,0) meets the trunk top only at an edge, and (2,4,1) meets (1,3,0) only at a corner,
        // so felling must follow diagonals.
        level.setBlockAndUpdate(new BlockPos(1, 3, 0), LOG);
        level.setBlockAndUpdate(new BlockPos(2, 4, 1), LOG);
        level.setBlockAndUpdate(new BlockPos(2, 5, 1), LEAF);
        level.setBlockAndUpdate(new BlockPos(3, 5, 1), LEAF);
        level.setBlockAndUpdate(new BlockPos(2, 5, 0), LEAF.setValue(LeavesBlock.PERSISTENT, true));
        level.setBlockAndUpdate(new BlockPos(6, 0, 0), LOG);

        // That is 3 trunk logs plus 2 diagonal ones, not the detached log at (6,0,0); the leaves
        // are those at (0,3,0), (2,5,1) and (3,5,1), not the persistent one.
        assertEquals("5 logs, 3 leaves", fell(level, axe, false));
        // 1 point comes from the game mode's own break, plus 2 for the 4 further logs at 2 logs
        // per point.
        assertEquals(3, axe.getDamageValue());
    }

    @Test
    void nothingMoreFallsWhenSneakingWithAnotherItemOffALogOrOffTheServer() {
        assertEquals("1 logs, 0 leaves", fell(trunk(3), axe, true));
        assertEquals("1 logs, 0 leaves", fell(trunk(3), new ItemStack(new Item(new Item.Properties())), false));

        ServerLevel level = trunk(3);
        // (0,3,0) holds the trunk's leaf; breaking a non-log fells nothing.
        new ServerPlayerGameMode(level, new Player(axe, false)).destroyBlock(new BlockPos(0, 3, 0));
        assertEquals(1, level.drops.size());

        Level clientLevel = new Level();
        clientLevel.setBlockAndUpdate(new BlockPos(0, 1, 0), LOG);
        // Listeners called with a plain Level, not a ServerLevel, must leave the log above
        // untouched.
        PlayerBlockBreakEvents.AFTER.listeners().forEach(listener -> listener.afterBlockBreak(clientLevel, new Player(axe, false), new BlockPos(0, 0, 0), LOG, null));
        assertTrue(clientLevel.getBlockState(new BlockPos(0, 1, 0)).is(BlockTags.LOGS));
    }

    @Test
    void configCapsLogsAndKeepsLeaves() {
        ExtraUtilitiesConfig.get().setMaxLogsPerTree(2);
        ExtraUtilitiesConfig.get().setBreakLeaves(false);
        assertEquals("2 logs, 0 leaves", fell(trunk(3), axe, false));
    }

    @Test
    void nearlyWornAxeFellsOnlyWhatItsDurabilityAllowsAndStaysWhole() {
        axe.setDamageValue(axe.getMaxDamage() - 3);
        // The axe starts 3 short of max damage: the first break costs 1 and 3 further logs cost 1
        // more, so felling stops 1 short.
        assertEquals("4 logs, 0 leaves", fell(trunk(9), axe, false));
        assertEquals(axe.getMaxDamage() - 1, axe.getDamageValue());
    }

    @Test
    @SuppressWarnings("unchecked")
    void savedScreenValuesReachConfigFileAndNextFelling() throws IOException {
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ClothConfigScreen screen = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(null);
        ((ConfigEntry<Integer>) screen.entries().get(2)).setValue(0);
        ((ConfigEntry<Integer>) screen.entries().get(3)).setValue(1);
        // Runs each entry's save consumer, then the saving runnable.
        screen.saveAll();

        // Entries 2 and 3 hold max_leaves_per_tree and logs_per_durability_damage.
        assertConfig("{max_logs_per_tree: 128, break_leaves: true, max_leaves_per_tree: 0, logs_per_durability_damage: 1}");
        assertEquals("3 logs, 0 leaves", fell(trunk(3), axe, false));
        // At 1 log per point, the 2 further logs cost 2, plus 1 for the break.
        assertEquals(3, axe.getDamageValue());
    }

    @Test
    void startWritesMissingFileWithDefaultsClampsOutOfRangeValuesAndReplacesUnreadableJson() throws IOException {
        assertEquals(JsonParser.parseString(DEFAULTS), JsonParser.parseString(configAtStart));

        Files.writeString(CONFIG, "{max_logs_per_tree: 0, max_leaves_per_tree: 5000, logs_per_durability_damage: 65}");
        ExtraUtilitiesConfig.load();
        // Out-of-range values clamp to the nearest bound, the missing break_leaves takes its
        // default, and the result is written back.
        assertConfig("{max_logs_per_tree: 1, break_leaves: true, max_leaves_per_tree: 4096, logs_per_durability_damage: 64}");

        // Truncated JSON that fails to parse falls back to defaults, which are saved too.
        Files.writeString(CONFIG, "{max_logs_per_tree: [");
        ExtraUtilitiesConfig.load();
        assertConfig(DEFAULTS);
    }

    /**
     * trunk(3) puts logs at y 0 to 2 in the x=0, z=0 column and a natural leaf at y 3.
     */
    private static ServerLevel trunk(int logs) {
        ServerLevel level = new ServerLevel();
        for (int y = 0; y < logs; y++) {
            level.setBlockAndUpdate(new BlockPos(0, y, 0), LOG);
        }
        level.setBlockAndUpdate(new BlockPos(0, logs, 0), LEAF);
        return level;
    }

    private static String fell(ServerLevel level, ItemStack tool, boolean sneaking) {
        // The bottom log is broken through the game mode, so tool damage and the break listeners
        // run as in play.
        new ServerPlayerGameMode(level, new Player(tool, sneaking)).destroyBlock(new BlockPos(0, 0, 0));
        return level.drops.stream().filter(state -> state.is(BlockTags.LOGS)).count() + " logs, "
                + level.drops.stream().filter(state -> state.is(BlockTags.LEAVES)).count() + " leaves";
    }

    private static void assertConfig(String expected) throws IOException {
        // Comparing parsed trees ignores spacing and key order.
        assertEquals(JsonParser.parseString(expected), new Gson().toJsonTree(ExtraUtilitiesConfig.get()));
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(Files.readString(CONFIG)));
    }
}
