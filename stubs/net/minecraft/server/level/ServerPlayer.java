// Stand-in for Minecraft's ServerPlayer: keeps the feedback it is sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public final class ServerPlayer extends Player {
	public final GameMode gameMode;
	public final List<Component> messages = new ArrayList<>();
	public final List<Float> soundPitches = new ArrayList<>();

	public ServerPlayer(ServerLevel level) {
		this.gameMode = new GameMode(level);
	}

	public void displayClientMessage(Component message, boolean overlay) {
		this.messages.add(message);
	}

	public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
		this.soundPitches.add(pitch);
	}

	public final class GameMode {
		private final ServerLevel level;

		GameMode(ServerLevel level) {
			this.level = level;
		}

		/**
		 * Unlike the game, no BEFORE event, drops or tool check run here, and the AFTER event
		 * always gets a null block entity, even for a block with one.
		 */
		public boolean destroyBlock(BlockPos pos) {
			BlockState state = this.level.getBlockState(pos);
			if (state.isAir()) {
				return false;
			}
			this.level.setBlock(pos, BlockState.AIR);
			getMainHandItem().hurtAndBreak(1);
			PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(this.level, ServerPlayer.this, pos, state, null);
			return true;
		}
	}
}
