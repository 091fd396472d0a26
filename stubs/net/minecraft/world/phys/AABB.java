// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	public AABB(BlockPos pos) {
		this(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
	}

	public AABB inflate(double amount) {
		return new AABB(this.minX - amount, this.minY - amount, this.minZ - amount,
			this.maxX + amount, this.maxY + amount, this.maxZ + amount);
	}
}
