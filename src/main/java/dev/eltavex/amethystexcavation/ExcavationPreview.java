/*
 * Outlines, every frame, the blocks that the main-hand tool's excavation mode would dig around the
 * targeted block. Drawing stops early unless the preview setting is on, a level and player exist,
 * the player is not sneaking, the crosshair hits a block, and the tool holds a non-OFF excavation
 * state. The geometry helper supplies candidate positions, and the preview eligibility check
 * filters them.
 */
package dev.eltavex.amethystexcavation;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

@Environment(EnvType.CLIENT)
public final class ExcavationPreview {
	private ExcavationPreview() {
	}

	public static void initialize() {
		LevelRenderEvents.BEFORE_GIZMOS.register(context -> drawOutlines());
	}

	private static void drawOutlines() {
		Minecraft minecraft = Minecraft.getInstance();

		if (!ExcavationClientConfig.showPreview()) {
			return;
		}

		ClientLevel level = minecraft.level;
		LocalPlayer player = minecraft.player;

		if (level == null || player == null || player.isShiftKeyDown()) {
			return;
		}

		if (!(minecraft.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) {
			return;
		}

		ItemStack tool = player.getMainHandItem();
		ExcavationState excavation = tool.get(ExcavationComponents.EXCAVATION);

		if (excavation == null || excavation.mode() == ExcavationMode.OFF) {
			return;
		}

		BlockPos centerPos = hit.getBlockPos();
		BlockState centerState = level.getBlockState(centerPos);
		List<BlockPos> positions = ExcavationGeometry.positions(centerPos, hit.getDirection(), player.getDirection(), excavation.mode());
		// Wall-clock seconds drive the pulse, and the style's sine completes one cycle per second.
		double seconds = System.nanoTime() / 1_000_000_000.0;

		// Cuboids added inside this block go into the per-frame collection, which
		// try-with-resources closes after the loop.
		try (Gizmos.TemporaryCollection collection = minecraft.levelExtractor.collectPerFrameMainThreadGizmos()) {
			for (BlockPos pos : positions) {
				if (!ExcavationEligibility.canPreview(level, player, tool, centerPos, centerState, pos)) {
					continue;
				}

				boolean center = pos.equals(centerPos);
				// Inflating each box by 0.002 keeps the outline just outside the block faces. The
				// targeted block gets a 1.4 stroke and every other block gets 1.0.
				Gizmos.cuboid(new AABB(pos).inflate(0.002), GizmoStyle.stroke(ExcavationPreviewStyle.color(center, seconds), center ? 1.4F : 1.0F), true);
			}
		}
	}
}
