/*
 * Builds the ARGB outline colour for preview boxes from a fixed RGB for each role, with an alpha
 * that pulses on a one-second sine.
 */
package dev.eltavex.amethystexcavation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
final class ExcavationPreviewStyle {
	private static final int CENTER_RGB = 0xE1C8F4;
	private static final int SECONDARY_RGB = 0xA875D5;

	private ExcavationPreviewStyle() {
	}

	static int color(boolean center, double seconds) {
		double wave = (Math.sin(seconds * Math.PI * 2.0) + 1.0) * 0.5;
		int baseAlpha = center ? 0x72 : 0x42;
		// For example, when wave is 1 the centre alpha is 0x72 + 0x12 = 0x84, and when wave is 0
		// it is 0x72.
		int pulse = (int) Math.round(wave * (center ? 0x12 : 0x0E));
		int rgb = center ? CENTER_RGB : SECONDARY_RGB;
		return ((baseAlpha + pulse) << 24) | rgb;
	}
}
