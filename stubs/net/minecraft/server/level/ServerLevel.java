// Stand-in for Minecraft's ServerLevel: counts the particle bursts sent.
package net.minecraft.server.level;

import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.world.level.Level;

public final class ServerLevel extends Level {
	public int particles;

	public ServerLevel() {
		super(false);
	}

	public int sendParticles(DustColorTransitionOptions options, double x, double y, double z,
							 int count, double dx, double dy, double dz, double speed) {
		// Counts calls; real returns players reached, not count.
		this.particles++;
		return count;
	}
}
