// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.tags.ItemTags;

public final class Items {
	public static final Item AIR = new Item("air", 0, Set.of());
	public static final Item AMETHYST_SHARD = new Item("amethyst_shard", 0, Set.of());
	public static final Item CRAFTING_TABLE = new Item("crafting_table", 0, Set.of());
	public static final Item IRON_PICKAXE = new Item("iron_pickaxe", 250, Set.of(ItemTags.PICKAXES));
}
