/*
 * Expands a block break by a player holding an infused tool into the other blocks of a line or
 * plane. An attack records the hit face. After the server finishes breaking that same block, the
 * face is consumed and used to choose the secondary positions. Each secondary block is broken
 * through the player's own game mode, so drops and durability apply as normal. Those breaks fire
 * the after-break event again, so a per-player guard stops them from expanding in turn.
 */
package dev.eltavex.amethystexcavation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class ExcavationBreakHandler {
    private static final BreakContextTracker CONTEXT = new BreakContextTracker();
    // Players whose secondary breaks are in progress, so those breaks do not expand again.
    private static final Set<UUID> ACTIVE = new HashSet<>();

    private ExcavationBreakHandler() {}

    public static void initialize() {
        AttackBlockCallback.EVENT.register(ExcavationBreakHandler::rememberTarget);
        PlayerBlockBreakEvents.AFTER.register(ExcavationBreakHandler::afterBlockBreak);
    }

    private static InteractionResult rememberTarget(
        Player player,
        Level level,
        InteractionHand hand,
        BlockPos pos,
        Direction face
    ) {
        // Only server-side, main-hand attacks with an infused tool are recorded, and returning
        // PASS lets vanilla breaking continue untouched.
        if (!level.isClientSide() && hand == InteractionHand.MAIN_HAND
            && player.getMainHandItem().has(ExcavationComponents.EXCAVATION)) {
            CONTEXT.remember(player.getUUID(), pos, face);
        }
        return InteractionResult.PASS;
    }

    private static void afterBlockBreak(
        Level level,
        Player player,
        BlockPos centerPos,
        BlockState centerState,
        BlockEntity blockEntity
    ) {
        if (!(level instanceof ServerLevel serverLevel)
            || !(player instanceof ServerPlayer serverPlayer)
            || ACTIVE.contains(player.getUUID())) {
            return;
        }

        // Only expand when the remembered hit face belongs to this exact broken block.
        Optional<Direction> hitFace = CONTEXT.consume(player.getUUID(), centerPos);
        ItemStack tool = player.getMainHandItem();
        ExcavationState excavation = tool.get(ExcavationComponents.EXCAVATION);
        // Sneaking, mode OFF or a mismatched face skip the expansion, and because the face was
        // consumed before these checks, no stale entry is left behind.
        if (hitFace.isEmpty() || excavation == null || excavation.mode() == ExcavationMode.OFF || player.isShiftKeyDown()) {
            return;
        }

        expand(serverLevel, serverPlayer, centerPos, centerState, hitFace.orElseThrow(), excavation);
    }

    static int expand(
        ServerLevel level,
        ServerPlayer player,
        BlockPos centerPos,
        BlockState centerState,
        Direction hitFace,
        ExcavationState excavation
    ) {
        ItemStack tool = player.getMainHandItem();
        // Returns 0 and breaks nothing when the center block itself fails the eligibility rules.
        if (!ExcavationEligibility.canExpandFrom(level, player, tool, centerPos, centerState)) {
            return 0;
        }

        List<BlockPos> broken = new ArrayList<>();
        // The player is added before the loop and removed in finally, so an exception from a
        // secondary break cannot leave the player permanently unable to expand.
        ACTIVE.add(player.getUUID());
        try {
            for (BlockPos pos : ExcavationGeometry.positions(centerPos, hitFace, player.getDirection(), excavation.mode())) {
                // The center is already broken and appears in every shape's list, so it is
                // skipped.
                if (pos.equals(centerPos)) {
                    continue;
                }
                // If a secondary block destroys or replaces the active pickaxe, the original
                // context no longer describes the usable item and the expansion ends immediately.
                if (player.getMainHandItem() != tool || tool.isEmpty()) {
                    break;
                }
                if (!ExcavationEligibility.canBreakSecondary(level, player, tool, centerPos, centerState, pos)) {
                    continue;
                }
                // destroyBlock returns false when no break happened, so only blocks that were
                // actually removed are counted and get particles.
                if (player.gameMode.destroyBlock(pos)) {
                    broken.add(pos.immutable());
                }
            }
        } finally {
            ACTIVE.remove(player.getUUID());
        }

        if (!broken.isEmpty()) {
            ExcavationFeedback.emit(level, centerPos, broken);
        }

        // The returned count covers only the secondary blocks and excludes the center; the event
        // callback ignores it.
        return broken.size();
    }
}
