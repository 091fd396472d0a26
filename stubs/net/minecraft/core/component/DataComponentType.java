// Stand-in for Minecraft's DataComponentType and its builder.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class DataComponentType<T> {
	public static <T> DataComponentType<T> builder() {
		return new DataComponentType<>();
	}

	/**
	 * The codec is ignored here; Minecraft keeps it for saving.
	 */
	public DataComponentType<T> persistent(Codec<T> codec) {
		return this;
	}

	public DataComponentType<T> networkSynchronized(StreamCodec<RegistryFriendlyByteBuf, T> codec) {
		return this;
	}

	public DataComponentType<T> build() {
		return this;
	}
}
