// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

	public final Item item;
	public int count;
	public int damage;
	public int popTime;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean is(Item item) {
		return this.item == item;
	}

	public boolean is(TagKey<Item> tag) {
		return this.item.tags().contains(tag);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		return (T) this.components.get(type);
	}

	public <T> void set(DataComponentType<T> type, T value) {
		this.components.put(type, value);
	}

	public boolean has(DataComponentType<?> type) {
		return this.components.containsKey(type);
	}

	public ItemStack copyWithCount(int count) {
		ItemStack copy = new ItemStack(this.item, count);
		copy.components.putAll(this.components);
		copy.damage = this.damage;
		return copy;
	}

	public boolean isEmpty() {
		return this.count <= 0;
	}

	public void setPopTime(int popTime) {
		this.popTime = popTime;
	}

	public void hurtAndBreak(int amount) {
		if (this.item.durability() > 0 && (this.damage += amount) >= this.item.durability()) {
			this.count = 0;
		}
	}

	public boolean isCorrectToolForDrops(BlockState state) {
		// Every pickaxe counts as correct here, because no tier tag is checked, so an iron pickaxe
		// passes on obsidian, which the game refuses.
		return is(ItemTags.PICKAXES) && state.is(BlockTags.MINEABLE_WITH_PICKAXE);
	}

	public boolean canDestroyBlock(BlockState state, Level level, BlockPos pos, Player player) {
		// Ignores all its arguments and only checks that the stack isn't empty.
		return !isEmpty();
	}
}
