// Stand-in for DataFixerUpper's RecordCodecBuilder: one field, as a Map.
package com.mojang.serialization.codecs;

import java.util.Map;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/**
 * Handles one field; the real builder groups up to sixteen.
 */
public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	public static final class Instance<O> {
		public <F> RecordCodecBuilder<O, F> group(RecordCodecBuilder<O, F> field) {
			return field;
		}
	}

	public Codec<O> apply(Instance<O> instance, Function<F, O> constructor) {
		return new Codec<>(value -> this.field.encode().apply(this.getter.apply(value)),
			value -> constructor.apply(this.field.decode().apply((Map<?, ?>) value)));
	}
}
