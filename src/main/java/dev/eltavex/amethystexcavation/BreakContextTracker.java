package dev.eltavex.amethystexcavation;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/// Remembers the face where each player started the current attack action.
///
/// The remembered face is handed out only once, and only when the broken position matches
/// the attacked one; otherwise it is discarded to avoid expanding with a stale face.
final class BreakContextTracker {
    private final Map<UUID, Target> targets = new WeakHashMap<>();

    void remember(UUID playerId, BlockPos pos, Direction face) {
        // Stored as an immutable copy, because the attack position may be a mutable object reused
        // by the caller.
        this.targets.put(playerId, new Target(pos.immutable(), face));
    }

    Optional<Direction> consume(UUID playerId, BlockPos brokenPos) {
        // Removed before comparing, so a mismatched position also clears the entry and it is never
        // reused.
        Target target = this.targets.remove(playerId);
        if (target == null || !target.pos().equals(brokenPos)) {
            return Optional.empty();
        }

        return Optional.of(target.face());
    }

    private record Target(BlockPos pos, Direction face) {}
}
