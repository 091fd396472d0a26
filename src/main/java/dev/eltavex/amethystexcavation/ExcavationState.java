/*
 * Holds an item's excavation mode as an immutable record, and its codec stores the mode as a
 * single "mode" field.
 */
package dev.eltavex.amethystexcavation;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.Identifier;

public record ExcavationState(ExcavationMode mode) {
	public static final Identifier ID = Identifier.fromNamespaceAndPath(AmethystExcavation.MOD_ID, "excavation");
	public static final Codec<ExcavationState> CODEC = RecordCodecBuilder.create(instance -> instance.group(
		ExcavationMode.CODEC.fieldOf("mode").forGetter(ExcavationState::mode)
	).apply(instance, ExcavationState::new));

	public static ExcavationState initial() {
		return new ExcavationState(ExcavationMode.LINE);
	}

	/**
	 * Returns a new record and leaves this one unchanged, so the caller must keep the returned
	 * value for the mode change to take effect.
	 */
	public ExcavationState nextMode() {
		return new ExcavationState(mode.next());
	}
}
