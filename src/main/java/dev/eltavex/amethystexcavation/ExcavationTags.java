/*
 * Creates the key for the block tag excavation_blacklist in the mod's namespace. The tag's members
 * come from data loaded by the game.
 */
package dev.eltavex.amethystexcavation;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class ExcavationTags {
	public static final TagKey<Block> BLACKLIST = TagKey.create(
		Registries.BLOCK,
		Identifier.fromNamespaceAndPath(AmethystExcavation.MOD_ID, "excavation_blacklist")
	);

	private ExcavationTags() {
	}
}
