/*
 * Computes the ordered block positions an excavation covers: the center alone, a three-block line,
 * or a 3×3 square lying in the plane of the hit face. Each list starts with the center.
 */
package dev.eltavex.amethystexcavation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public final class ExcavationGeometry {
    private ExcavationGeometry() {}

    public static List<BlockPos> positions(BlockPos center, Direction hitFace, Direction playerFacing, ExcavationMode mode) {
        return switch (mode) {
            case OFF -> List.of(center);
            case LINE -> line(center, hitFace, playerFacing);
            case PLANE -> plane(center, hitFace);
        };
    }

    private static List<BlockPos> line(BlockPos center, Direction hitFace, Direction playerFacing) {
        // Hitting a top or bottom face runs the line horizontally along the player's facing;
        // hitting a side face runs it vertically, through the blocks above and below.
        Direction axis = hitFace.getAxis() == Direction.Axis.Y ? horizontal(playerFacing) : Direction.UP;
        return List.of(
            center,
            center.relative(axis.getOpposite()),
            center.relative(axis)
        );
    }

    private static List<BlockPos> plane(BlockPos center, Direction hitFace) {
        List<Offset> offsets = new ArrayList<>(9);
        for (int first = -1; first <= 1; first++) {
            for (int second = -1; second <= 1; second++) {
                offsets.add(new Offset(first, second));
            }
        }

        // Sort by distance from the center, then by offset, so the center comes first and
        // the order of the surrounding blocks is deterministic.
        offsets.sort(Comparator.comparingInt(Offset::distance)
            .thenComparingInt(Offset::first)
            .thenComparingInt(Offset::second));

        List<BlockPos> positions = new ArrayList<>(9);
        for (Offset offset : offsets) {
            positions.add(apply(center, hitFace, offset));
        }
        return List.copyOf(positions);
    }

    private static BlockPos apply(BlockPos center, Direction hitFace, Offset offset) {
        return switch (hitFace.getAxis()) {
            // The axis normal to the face gets zero offset, so the square lies flat on the hit
            // face; for example, a north face at (0,64,0) spans x from -1 to 1 and y from 63 to
            // 65.
            case X -> center.offset(0, offset.first(), offset.second());
            case Y -> center.offset(offset.first(), 0, offset.second());
            case Z -> center.offset(offset.first(), offset.second(), 0);
        };
    }

    private static Direction horizontal(Direction direction) {
        // A vertical facing falls back to NORTH so the line stays horizontal.
        return direction.getAxis().isHorizontal() ? direction : Direction.NORTH;
    }

    private record Offset(int first, int second) {
        int distance() {
            return Math.abs(this.first) + Math.abs(this.second);
        }
    }
}
