/*
 * Reports the player's excavation mode on the server: its dimensions as an action-bar message,
 * then an amethyst chime at the mode's pitch, and for some modes a second chime one and a half
 * times higher, so a pitch of 1.0 is followed by 1.5. The text, the pitch and the choice of a
 * second tone all come from ExcavationPresentation.
 */
package dev.eltavex.amethystexcavation;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public final class ExcavationModeFeedback {
	private static final float VOLUME = 0.8F;
	// The second tone sounds a fifth above the first.
	private static final float SECOND_TONE_RATIO = 1.5F;

	private ExcavationModeFeedback() {
	}

	public static void emit(ServerPlayer player, ExcavationState state) {
		ExcavationMode mode = state.mode();
		player.displayClientMessage(Component.literal(ExcavationPresentation.dimensions(mode)), true);

		float pitch = ExcavationPresentation.pitch(mode);
		player.playNotifySound(SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, VOLUME, pitch);
		if (ExcavationPresentation.hasSecondTone(mode)) {
			player.playNotifySound(SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, VOLUME, pitch * SECOND_TONE_RATIO);
		}
	}
}
