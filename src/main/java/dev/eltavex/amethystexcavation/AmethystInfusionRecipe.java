/*
 * Special crafting recipe that turns any pickaxe ringed by four amethyst shards into an infused
 * copy carrying the initial excavation state. Matching checks the exact 3×3 pattern, assembly
 * copies the center stack, and the display describes the same layout for recipe viewers, with an
 * iron pickaxe as the sample output. The recipe has no data of its own, so one shared instance
 * backs both codecs and the serializer.
 */
package dev.eltavex.amethystexcavation;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapedCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.Level;

public final class AmethystInfusionRecipe extends CustomRecipe {
    public static final AmethystInfusionRecipe INSTANCE = new AmethystInfusionRecipe();
    /**
     * Unit codecs always decode to INSTANCE and write no fields, because the recipe has no
     * parameters.
     */
    public static final MapCodec<AmethystInfusionRecipe> CODEC = MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, AmethystInfusionRecipe> STREAM_CODEC =
        StreamCodec.unit(INSTANCE);
    public static final RecipeSerializer<AmethystInfusionRecipe> SERIALIZER =
        new RecipeSerializer<>(CODEC, STREAM_CODEC);

    /**
     * Slots are row-major indexes in the 3×3 grid: 4 is the center and 1, 3, 5 and 7 are the edge
     * middles, which leaves the corners as the empty slots.
     */
    private static final int PICKAXE_SLOT = 4;
    private static final List<Integer> SHARD_SLOTS = List.of(1, 3, 5, 7);

    private AmethystInfusionRecipe() {}

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return hasInfusionPattern(input);
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // Copies one item from the center slot, so components already on the pickaxe, such as
        // enchantments or damage, carry over to the result.
        ItemStack result = input.getItem(PICKAXE_SLOT).copyWithCount(1);
        result.set(ExcavationComponents.EXCAVATION, ExcavationState.initial());
        return result;
    }

    @Override
    public RecipeSerializer<AmethystInfusionRecipe> getSerializer() {
        return SERIALIZER;
    }

    @Override
    public List<RecipeDisplay> display() {
        SlotDisplay shard = new SlotDisplay.ItemSlotDisplay(Items.AMETHYST_SHARD);
        SlotDisplay empty = SlotDisplay.Empty.INSTANCE;
        List<SlotDisplay> ingredients = List.of(
            empty, shard, empty,
            shard, pickaxes(), shard,
            empty, shard, empty
        );

        return List.of(new ShapedCraftingRecipeDisplay(
            3, 3, ingredients, infusedPickaxe(), new SlotDisplay.ItemSlotDisplay(Items.CRAFTING_TABLE)
        ));
    }

    private static boolean hasInfusionPattern(CraftingInput input) {
        // The pickaxe and the four shards already fill five slots, so requiring exactly five
        // ingredients forces all four corners to be empty.
        if (input.width() != 3 || input.height() != 3 || input.ingredientCount() != 5) {
            return false;
        }

        ItemStack pickaxe = input.getItem(PICKAXE_SLOT);
        // An already infused pickaxe is rejected, so the recipe cannot reset the mode it has
        // stored.
        if (!pickaxe.is(ItemTags.PICKAXES) || pickaxe.has(ExcavationComponents.EXCAVATION)) {
            return false;
        }

        for (int shardSlot : SHARD_SLOTS) {
            if (!input.getItem(shardSlot).is(Items.AMETHYST_SHARD)) {
                return false;
            }
        }

        return true;
    }

    private static SlotDisplay pickaxes() {
        return new SlotDisplay.TagSlotDisplay(ItemTags.PICKAXES);
    }

    private static SlotDisplay infusedPickaxe() {
        ItemStack sample = new ItemStack(Items.IRON_PICKAXE);
        sample.set(ExcavationComponents.EXCAVATION, ExcavationState.initial());
        return new SlotDisplay.ItemStackSlotDisplay(ItemStackTemplate.fromNonEmptyStack(sample));
    }
}
