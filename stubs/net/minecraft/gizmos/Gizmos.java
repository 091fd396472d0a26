// Stand-in for Minecraft's Gizmos: keeps the cuboids drawn inside a collection.
package net.minecraft.gizmos;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Gizmos {
	private static List<Cuboid> collecting;

	public static void cuboid(AABB box, GizmoStyle style, boolean coloredCornerStroke) {
		if (collecting != null) {
			collecting.add(new Cuboid(box, style));
		}
	}

	public record Cuboid(AABB box, GizmoStyle style) {
	}

	public static final class TemporaryCollection implements AutoCloseable {
		public TemporaryCollection(List<Cuboid> target) {
			collecting = target;
		}

		@Override
		public void close() {
			collecting = null;
		}
	}
}
