/*
 * Client entry point: it loads the client config, sets up the preview, and adds a gray size line
 * such as 1×3 to the tooltip of any stack that carries the excavation component.
 */
package dev.eltavex.amethystexcavation;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

@Environment(EnvType.CLIENT)
public final class AmethystExcavationClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ExcavationClientConfig.load();
        ExcavationPreview.initialize();
        ItemTooltipCallback.EVENT.register(AmethystExcavationClient::appendDimensionsTooltip);
    }

    private static void appendDimensionsTooltip(
        ItemStack stack,
        Item.TooltipContext context,
        TooltipFlag type,
        List<Component> lines
    ) {
        ExcavationState state = stack.get(ExcavationComponents.EXCAVATION);
        // Stacks without the component, such as pickaxes that were never infused, get no extra
        // tooltip line.
        if (state == null) {
            return;
        }

        lines.add(Component.literal(ExcavationPresentation.dimensions(state.mode()))
            .withStyle(ChatFormatting.GRAY));
    }
}
