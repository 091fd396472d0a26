/*
 * Using an infused item in the main hand cycles its excavation mode on the server. It stores the
 * new state in the component, bounces the held item and sends mode feedback to the player.
 * Off-hand use and items without the component pass through to normal handling.
 */
package dev.eltavex.amethystexcavation;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

public final class ExcavationModeControl {
    private ExcavationModeControl() {}

    public static void initialize() {
        UseItemCallback.EVENT.register((player, level, hand) -> {
            if (hand != InteractionHand.MAIN_HAND) {
                return InteractionResult.PASS;
            }

            ItemStack stack = player.getMainHandItem();
            ExcavationState current = stack.get(ExcavationComponents.EXCAVATION);
            if (current == null) {
                return InteractionResult.PASS;
            }

            // The client only accepts the action; the component itself is changed on the server.
            if (level.isClientSide()) {
                return InteractionResult.SUCCESS;
            }

            if (!(player instanceof ServerPlayer serverPlayer)) {
                return InteractionResult.PASS;
            }

            ExcavationState next = current.nextMode();
            stack.set(ExcavationComponents.EXCAVATION, next);
            // A pop time of 5 gives the held stack a short visual bounce as feedback for the
            // change.
            stack.setPopTime(5);
            ExcavationModeFeedback.emit(serverPlayer, next);
            return InteractionResult.SUCCESS_SERVER;
        });
    }
}
