/*
 * Adds chain-chopping to the axe. After a player breaks a log with it in the main hand, a handler
 * collects connected logs and, optionally, nearby natural leaves, then breaks them with drops and
 * charges durability for the extra logs. The log count is capped by both the config and the axe's
 * remaining durability, so chopping never breaks the tool. Leaves broken this way are never
 * counted toward durability.
 */
package net.tellelia.extrautilities.item.custom;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Queue;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.tellelia.extrautilities.config.ExtraUtilitiesConfig;

public final class StarfallLumberAxeItem extends AxeItem {
    /**
     * Leaves are seeded from a cube extending this many blocks around each collected log, which is
     * 5x5x5 for a radius of 2.
     */
    private static final int LEAF_SEED_RADIUS = 2;
    /**
     * A leaf is only accepted if it lies within this Euclidean distance of a collected log,
     * checked as a squared distance of 36 or less.
     */
    private static final int MAX_LEAF_DISTANCE_FROM_LOG = 6;

    /**
     * Set while a chain break is running, so any afterBlockBreak call made during it returns at
     * once. It is static, so the flag is shared across all players.
     */
    private static boolean chopping;

    public StarfallLumberAxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(material, attackDamage, attackSpeed, properties);
    }

    public static void registerEvents() {
        PlayerBlockBreakEvents.AFTER.register(StarfallLumberAxeItem::afterBlockBreak);
    }

    private static void afterBlockBreak(Level level, Player player, BlockPos origin, BlockState brokenState, BlockEntity blockEntity) {
        // Skips client levels, and sneaking lets the player break a single log normally.
        if (chopping || !(level instanceof ServerLevel serverLevel) || player.isShiftKeyDown()) {
            return;
        }

        ItemStack stack = player.getMainHandItem();
        if (!(stack.getItem() instanceof StarfallLumberAxeItem)) {
            return;
        }

        if (!brokenState.is(BlockTags.LOGS) || !stack.isDamageableItem()) {
            return;
        }

        ExtraUtilitiesConfig config = ExtraUtilitiesConfig.get();

        // This is the durability left minus one, so the axe always keeps at least one point. For
        // example, max 2031 with 2000 damage gives 30.
        int safeExtraDamage = Math.max(0, stack.getMaxDamage() - stack.getDamageValue() - 1);
        if (safeExtraDamage <= 0) {
            return;
        }

        // The +1 mirrors the -1 in damageForChoppedLogs, where the first group of logs is free.
        // With 30 spare points and 2 logs per damage, (30+1)*2 = 62 logs cost ceil(62/2)-1 = 30
        // damage, which is exactly the spare amount. The result is then capped by
        // max_logs_per_tree.
        int maxLogsByDurability = Math.max(1, (safeExtraDamage + 1) * config.logsPerDurabilityDamage());
        int maxTotalLogs = Math.min(config.maxLogsPerTree(), maxLogsByDurability);

        // A cap of 1 would allow only the log that was already broken, so there is nothing to
        // chain.
        if (maxTotalLogs <= 1) {
            return;
        }

        TreeBlocks treeBlocks = collectTree(serverLevel, origin, maxTotalLogs, config);
        if (treeBlocks.logs().isEmpty()) {
            return;
        }

        chopping = true;
        try {
            // Counts the originally broken log as well.
            int logsBroken = 1;

            // Each position is re-checked before destroying it, and only successful destroys are
            // counted. Because the set keeps breadth-first order, the logs nearest the origin are
            // broken first.
            for (BlockPos logPos : treeBlocks.logs()) {
                BlockState state = serverLevel.getBlockState(logPos);
                if (state.is(BlockTags.LOGS) && serverLevel.destroyBlock(logPos, true, player)) {
                    logsBroken++;
                }
            }

            // Leaves are destroyed with drops but are not added to logsBroken, so they cost no
            // durability.
            if (config.breakLeaves()) {
                for (BlockPos leafPos : treeBlocks.leaves()) {
                    BlockState leafState = serverLevel.getBlockState(leafPos);
                    if (isBreakableLeaf(leafState)) {
                        serverLevel.destroyBlock(leafPos, true, player);
                    }
                }
            }

            // logsBroken includes the origin log, which keeps the damage formula consistent with
            // the cap computed above.
            damageForChoppedLogs(stack, logsBroken, config.logsPerDurabilityDamage());
        } finally {
            chopping = false;
        }
    }

    private static TreeBlocks collectTree(ServerLevel level, BlockPos origin, int maxTotalLogs, ExtraUtilitiesConfig config) {
        // The limit is one less than maxTotalLogs because the origin log is already broken and
        // counted separately.
        LinkedHashSet<BlockPos> logs = collectConnectedLogs(level, origin, maxTotalLogs - 1);
        Set<BlockPos> leaves = config.breakLeaves() ? collectConnectedLeaves(level, logs, config.maxLeavesPerTree()) : Set.of();
        return new TreeBlocks(logs, leaves);
    }

    /**
     * Runs a breadth-first search through the 26 blocks around each log. The origin is already
     * gone when this runs, so it is marked visited without a block check. The limit is checked
     * before each dequeue, so the result never exceeds maxExtraLogs.
     */
    private static LinkedHashSet<BlockPos> collectConnectedLogs(ServerLevel level, BlockPos origin, int maxExtraLogs) {
        LinkedHashSet<BlockPos> logs = new LinkedHashSet<>();
        Set<BlockPos> visited = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();

        visited.add(origin.immutable());
        enqueueLogNeighbors(level, origin, visited, queue);

        while (!queue.isEmpty() && logs.size() < maxExtraLogs) {
            BlockPos current = queue.removeFirst();
            BlockState state = level.getBlockState(current);
            // A queued position was a log when it was added, but it is re-checked here in case it
            // changed before being dequeued.
            if (!state.is(BlockTags.LOGS)) {
                continue;
            }

            logs.add(current.immutable());
            enqueueLogNeighbors(level, current, visited, queue);
        }

        return logs;
    }

    private static void enqueueLogNeighbors(ServerLevel level, BlockPos center, Set<BlockPos> visited, Queue<BlockPos> queue) {
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x == 0 && y == 0 && z == 0) {
                        continue;
                    }

                    BlockPos candidate = center.offset(x, y, z).immutable();
                    // Every candidate is marked visited, including non-logs, so each position is
                    // examined at most once per search.
                    if (!visited.add(candidate)) {
                        continue;
                    }

                    if (level.getBlockState(candidate).is(BlockTags.LOGS)) {
                        queue.add(candidate);
                    }
                }
            }
        }
    }

    /**
     * Seeds the search with every breakable leaf in a cube around each collected log, then spreads
     * through the six face neighbors. A leaf is accepted only if it is within range of a log;
     * rejected leaves are not expanded, so growth stops at the distance limit. The origin log is
     * not in the set, so it does not seed any leaves.
     */
    private static Set<BlockPos> collectConnectedLeaves(ServerLevel level, Set<BlockPos> logs, int maxLeaves) {
        if (logs.isEmpty() || maxLeaves <= 0) {
            return Set.of();
        }

        LinkedHashSet<BlockPos> leaves = new LinkedHashSet<>();
        Set<BlockPos> visited = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();

        for (BlockPos logPos : logs) {
            for (int x = -LEAF_SEED_RADIUS; x <= LEAF_SEED_RADIUS; x++) {
                for (int y = -LEAF_SEED_RADIUS; y <= LEAF_SEED_RADIUS; y++) {
                    for (int z = -LEAF_SEED_RADIUS; z <= LEAF_SEED_RADIUS; z++) {
                        BlockPos candidate = logPos.offset(x, y, z).immutable();
                        if (!visited.add(candidate)) {
                            continue;
                        }

                        if (isBreakableLeaf(level.getBlockState(candidate))) {
                            queue.add(candidate);
                        }
                    }
                }
            }
        }

        // Like the log search, the cap is checked before each dequeue, so at most maxLeaves
        // positions are returned.
        while (!queue.isEmpty() && leaves.size() < maxLeaves) {
            BlockPos current = queue.removeFirst();
            BlockState state = level.getBlockState(current);
            if (!isBreakableLeaf(state)) {
                continue;
            }

            if (!isNearAnyLog(current, logs, MAX_LEAF_DISTANCE_FROM_LOG)) {
                continue;
            }

            leaves.add(current.immutable());

            for (Direction direction : Direction.values()) {
                BlockPos candidate = current.relative(direction).immutable();
                if (!visited.add(candidate)) {
                    continue;
                }

                if (isBreakableLeaf(level.getBlockState(candidate))) {
                    queue.add(candidate);
                }
            }
        }

        return leaves;
    }

    /**
     * Rejects leaves flagged as persistent, which keeps the chop from destroying leaves placed by
     * players. A block in the leaves tag without that property is treated as breakable.
     */
    private static boolean isBreakableLeaf(BlockState state) {
        if (!state.is(BlockTags.LEAVES)) {
            return false;
        }

        return !state.hasProperty(LeavesBlock.PERSISTENT) || !state.getValue(LeavesBlock.PERSISTENT);
    }

    /**
     * Compares squared distances to avoid a square root. For example, an offset of (6,0,0) gives
     * 36 and is accepted, while (6,1,0) gives 37 and is rejected. The check scans every log, so
     * its cost grows with tree size.
     */
    private static boolean isNearAnyLog(BlockPos pos, Set<BlockPos> logs, int maxDistance) {
        int maxDistanceSquared = maxDistance * maxDistance;
        for (BlockPos logPos : logs) {
            if (logPos.distSqr(pos) <= maxDistanceSquared) {
                return true;
            }
        }

        return false;
    }

    /**
     * Computes the target damage as ceil(logsBroken / logsPerDamage) - 1, then re-caps it so at
     * least one durability point remains. For example, 5 logs at 2 per damage gives 3 - 1 = 2, and
     * a single log gives 0.
     */
    private static void damageForChoppedLogs(ItemStack stack, int logsBroken, int logsPerDamage) {
        int targetTotalDamage = Math.max(0, divideRoundUp(logsBroken, logsPerDamage) - 1);
        int safeDamage = Math.max(0, stack.getMaxDamage() - stack.getDamageValue() - 1);
        int damageToApply = Math.min(targetTotalDamage, safeDamage);

        if (damageToApply > 0) {
            stack.setDamageValue(stack.getDamageValue() + damageToApply);
        }
    }

    /**
     * Integer ceiling division, which relies on a positive divisor; sanitize keeps
     * logsPerDurabilityDamage at 1 or more. For example, (5 + 2 - 1) / 2 = 3.
     */
    private static int divideRoundUp(int value, int divisor) {
        return (value + divisor - 1) / divisor;
    }

    /**
     * Pairs the extra logs to break with the leaves to break. Both sets are in search order, with
     * the origin log excluded.
     */
    private record TreeBlocks(Set<BlockPos> logs, Set<BlockPos> leaves) {
    }
}
