// Stand-in for Minecraft's SlotDisplay.
package net.minecraft.world.item.crafting.display;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStackTemplate;

public interface SlotDisplay {
	enum Empty implements SlotDisplay {
		INSTANCE
	}

	record ItemSlotDisplay(Item item) implements SlotDisplay {
	}

	record TagSlotDisplay(TagKey<Item> tag) implements SlotDisplay {
	}

	record ItemStackSlotDisplay(ItemStackTemplate stack) implements SlotDisplay {
	}
}
