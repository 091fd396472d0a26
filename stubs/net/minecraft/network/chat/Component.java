// Stand-in for Minecraft's Component: a text or a translation key with arguments.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;

public record Component(String text, Object[] args, ChatFormatting style) {
	public static Component literal(String text) {
		return new Component(text, new Object[0], null);
	}

	public static Component translatable(String key, Object... args) {
		return new Component(key, args, null);
	}

	public Component withStyle(ChatFormatting style) {
		// Returns a copy, where the game's withStyle changes the component in place.
		return new Component(this.text, this.args, style);
	}

	@Override
	public String toString() {
		return this.args.length == 0 ? this.text : this.text + Arrays.toString(this.args);
	}
}
