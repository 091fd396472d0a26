// Stand-in for Minecraft's Level: block states by position, air where unset.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
	public final Set<BlockPos> protectedPositions = new HashSet<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final boolean clientSide;

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return this.clientSide;
	}

	public BlockState getBlockState(BlockPos pos) {
		return this.blocks.getOrDefault(pos, BlockState.AIR);
	}

	public void setBlock(BlockPos pos, BlockState state) {
		this.blocks.put(pos, state);
	}

	/**
	 * Decided only by protectedPositions, where the game also checks spawn protection and the
	 * world border.
	 */
	public boolean mayInteract(Player player, BlockPos pos) {
		return !this.protectedPositions.contains(pos);
	}
}
