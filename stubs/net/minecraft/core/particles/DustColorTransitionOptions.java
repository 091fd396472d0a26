// Stand-in for Minecraft's DustColorTransitionOptions.
package net.minecraft.core.particles;

public record DustColorTransitionOptions(int fromColor, int toColor, float scale) {
}
