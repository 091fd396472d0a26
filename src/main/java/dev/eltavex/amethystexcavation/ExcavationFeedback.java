package dev.eltavex.amethystexcavation;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public final class ExcavationFeedback {
    // Dust fading from deep to light amethyst.
    private static final DustColorTransitionOptions AMETHYST_DUST =
        new DustColorTransitionOptions(0xa875d5, 0xe1c8f4, 0.55F);

    private ExcavationFeedback() {}

    public static void emit(ServerLevel level, BlockPos center, List<BlockPos> broken) {
        // A small burst at the center, then a single particle for each extra broken block.
        Vec3 centerPoint = Vec3.atCenterOf(center);
        level.sendParticles(AMETHYST_DUST, centerPoint.x, centerPoint.y, centerPoint.z,
            3, 0.08D, 0.08D, 0.08D, 0.015D);

        for (BlockPos pos : broken) {
            Vec3 point = Vec3.atCenterOf(pos);
            level.sendParticles(AMETHYST_DUST, point.x, point.y, point.z,
                1, 0.04D, 0.04D, 0.04D, 0.0D);
        }
    }
}
