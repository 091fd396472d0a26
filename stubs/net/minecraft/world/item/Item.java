// Stand-in for Minecraft's Item; durability 0 does not wear.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.tags.TagKey;

public record Item(String name, int durability, Set<TagKey<Item>> tags) {
	public interface TooltipContext {
	}
}
