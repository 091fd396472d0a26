/*
 * Mod entry point that runs each feature's registration once at startup.
 */
package dev.eltavex.amethystexcavation;

import net.fabricmc.api.ModInitializer;

public final class AmethystExcavation implements ModInitializer {
    public static final String MOD_ID = "amethyst-excavation";

    @Override
    public void onInitialize() {
        // The method body is empty, but calling it loads the class, and loading the class runs the
        // static component registration.
        ExcavationComponents.initialize();
        ExcavationRecipes.initialize();
        ExcavationModeControl.initialize();
        ExcavationBreakHandler.initialize();
    }
}
