// Stand-in for DataFixerUpper's Codec, to and from plain Java values.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

public record Codec<A>(Function<A, Object> encode, Function<Object, A> decode) {
	/**
	 * A non-string throws here, where the library returns an error result.
	 */
	public static final Codec<String> STRING = new Codec<>(value -> value, value -> (String) value);

	public <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
		return new Codec<>(value -> this.encode.apply(from.apply(value)), value -> to.apply(this.decode.apply(value)));
	}

	public MapCodec<A> fieldOf(String name) {
		return new MapCodec<>(value -> Map.of(name, this.encode.apply(value)), map -> this.decode.apply(map.get(name)));
	}
}
