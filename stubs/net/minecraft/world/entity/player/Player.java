// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public class Player {
	public ItemStack mainHand = ItemStack.EMPTY;
	public boolean sneaking;
	public Direction facing = Direction.NORTH;
	private final UUID uuid = UUID.randomUUID();

	public ItemStack getMainHandItem() {
		return this.mainHand;
	}

	public UUID getUUID() {
		return this.uuid;
	}

	public boolean isShiftKeyDown() {
		return this.sneaking;
	}

	/**
	 * Set directly here; Minecraft derives it from yaw.
	 */
	public Direction getDirection() {
		return this.facing;
	}
}
