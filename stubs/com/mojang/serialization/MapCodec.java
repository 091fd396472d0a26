// Stand-in for DataFixerUpper's MapCodec, to and from a Map.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Maps in and out, no DynamicOps or DataResult.
 */
public record MapCodec<A>(Function<A, Map<String, Object>> encode, Function<Map<?, ?>, A> decode) {
	public static <A> MapCodec<A> unit(A value) {
		return new MapCodec<>(ignored -> Map.of(), ignored -> value);
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}
}
