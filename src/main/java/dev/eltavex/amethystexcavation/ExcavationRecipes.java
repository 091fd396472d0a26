/*
 * Registers the amethyst infusion recipe serializer under the mod's namespace when the class is
 * first loaded.
 */
package dev.eltavex.amethystexcavation;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class ExcavationRecipes {
	public static final RecipeSerializer<AmethystInfusionRecipe> INFUSION = Registry.register(
		BuiltInRegistries.RECIPE_SERIALIZER,
		Identifier.fromNamespaceAndPath(AmethystExcavation.MOD_ID, "amethyst_infusion"),
		AmethystInfusionRecipe.SERIALIZER
	);

	private ExcavationRecipes() {
	}

	/**
	 * The body is empty, but calling it loads the class, which runs the static registration of
	 * INFUSION.
	 */
	public static void initialize() {
	}
}
