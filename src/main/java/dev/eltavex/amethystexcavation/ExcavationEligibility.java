/*
 * Decides which blocks an excavation may break. The center block must be breakable to start an
 * expansion. Each neighbor must be a non-air, correct-tool block with no block entity, not in the
 * blacklist tag, and no harder than the center. The server checks also require the player's
 * interaction permission, which the preview variant leaves out.
 */
package dev.eltavex.amethystexcavation;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ExcavationEligibility {
    /**
     * Tolerance so a neighbor with the same hardness as the center still passes despite float
     * rounding.
     */
    private static final float HARDNESS_EPSILON = 0.0001F;

    private ExcavationEligibility() {}

    public static boolean canExpandFrom(ServerLevel level, ServerPlayer player, ItemStack tool, BlockPos centerPos, BlockState centerState) {
        if (!isEligibleBlock(centerState, tool)) {
            return false;
        }

        // A negative destroy speed marks an unbreakable block such as bedrock, which can never
        // start an expansion.
        return centerState.getDestroySpeed(level, centerPos) >= 0.0F
            && level.mayInteract(player, centerPos)
            && tool.canDestroyBlock(centerState, level, centerPos, player);
    }

    public static boolean canBreakSecondary(ServerLevel level, ServerPlayer player, ItemStack tool, BlockPos centerPos, BlockState centerState, BlockPos candidatePos) {
        BlockState candidate = level.getBlockState(candidatePos);
        if (!isEligibleBlock(candidate, tool)
            || !level.mayInteract(player, candidatePos)
            || !tool.canDestroyBlock(candidate, level, candidatePos, player)) {
            return false;
        }

        return hardnessAllows(centerState.getDestroySpeed(level, centerPos), candidate.getDestroySpeed(level, candidatePos));
    }

    /// Client-side variant of the secondary-block check: it also checks the center block,
    /// but does not test the player's interaction permission.
    public static boolean canPreview(Level level, Player player, ItemStack tool, BlockPos centerPos, BlockState centerState, BlockPos candidatePos) {
        BlockState candidate = level.getBlockState(candidatePos);
        if (!isEligibleBlock(centerState, tool)
            || !isEligibleBlock(candidate, tool)
            || !tool.canDestroyBlock(candidate, level, candidatePos, player)) {
            return false;
        }

        return hardnessAllows(centerState.getDestroySpeed(level, centerPos), candidate.getDestroySpeed(level, candidatePos));
    }

    private static boolean isEligibleBlock(BlockState state, ItemStack tool) {
        // Any block with a block entity is rejected, and so is any block the tool cannot harvest
        // for drops.
        return !state.isAir()
            && !state.hasBlockEntity()
            && !state.is(ExcavationTags.BLACKLIST)
            && tool.isCorrectToolForDrops(state);
    }

    private static boolean hardnessAllows(float centerHardness, float candidateHardness) {
        // Example: a stone center at 1.5 allows a candidate at 1.5 or dirt at 0.5 but rejects
        // obsidian at 50, and a negative hardness on either side always fails.
        return centerHardness >= 0.0F
            && candidateHardness >= 0.0F
            && candidateHardness <= centerHardness + HARDNESS_EPSILON;
    }
}
