/*
 * Registers the excavation item component, which is saved with the stack and synced to clients
 * through the same state codec.
 */
package dev.eltavex.amethystexcavation;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;

public final class ExcavationComponents {
    /**
     * Registration runs during class initialization, so the first access to this class is what
     * performs it.
     */
    public static final DataComponentType<ExcavationState> EXCAVATION = Registry.register(
        BuiltInRegistries.DATA_COMPONENT_TYPE,
        ExcavationState.ID,
        DataComponentType.<ExcavationState>builder()
            .persistent(ExcavationState.CODEC)
            .networkSynchronized(ByteBufCodecs.fromCodecWithRegistries(ExcavationState.CODEC))
            .build()
    );

    private ExcavationComponents() {}

    public static void initialize() {}
}
