// Stand-in for Minecraft's BlockState, with its block tags.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public record BlockState(String name, float hardness, boolean hasBlockEntity, Set<TagKey<Block>> tags) {
	public static final BlockState AIR = new BlockState("air", 0.0F, false, Set.of());

	public boolean isAir() {
		// Only this AIR; Minecraft also counts cave and void air.
		return this == AIR;
	}

	public boolean is(TagKey<Block> tag) {
		return this.tags.contains(tag);
	}

	public float getDestroySpeed(Level level, BlockPos pos) {
		return this.hardness;
	}
}
