// Stand-in for the game's start: loads the mod, fells a tree with its axe and saves its config screen, as a player would.
package net.minecraft.client.main;

import java.nio.file.Files;

import com.terraformersmc.modmenu.api.ModMenuApi;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;

/**
 * Unlike Minecraft's Main, this starts no game; it only runs the mod against these stubs.
 */
public final class Main {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);

        ServerLevel level = new ServerLevel();
        for (int y = 0; y < 5; y++) {
            level.setBlockAndUpdate(new BlockPos(0, y, 0), Blocks.OAK_LOG.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(1, y, 0), Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, y == 4));
        }
        ItemStack axe = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("extra_utilities", "starfall_lumber_axe")));
        new ServerPlayerGameMode(level, new Player(axe, false)).destroyBlock(new BlockPos(0, 0, 0));
        System.out.println("Dropped " + level.drops.stream().map(state -> state.block().name()).toList()
                + "; left: player-placed " + level.getBlockState(new BlockPos(1, 4, 0)).block().name()
                + "; axe damage " + axe.getDamageValue() + " of " + axe.getMaxDamage());

        ClothConfigScreen screen = (ClothConfigScreen) loader.getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(null);
        for (ConfigEntry<?> entry : screen.entries()) {
            System.out.println(entry.getFieldName().key() + " = " + entry.getValue() + " (default " + entry.getDefaultValue() + ")");
        }
        ((ConfigEntry<Integer>) screen.entries().get(0)).setValue(64);
        ((ConfigEntry<Boolean>) screen.entries().get(1)).setValue(false);
        screen.saveAll();
        System.out.println(Files.readString(loader.getConfigDir().resolve("extra_utilities.json")));
    }
}
