/*
 * Client options screen with a preview toggle and a Done button. The toggle changes the setting at
 * once; closing the screen saves it and returns to the screen this one was opened from.
 */
package dev.eltavex.amethystexcavation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

@Environment(EnvType.CLIENT)
public final class ExcavationConfigScreen extends Screen {
    private final Screen parent;

    public ExcavationConfigScreen(Screen parent) {
        super(Component.translatable("config.amethyst-excavation.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        Button preview = Button.builder(previewLabel(), button -> {
            ExcavationClientConfig.setShowPreview(!ExcavationClientConfig.showPreview());
            // The label is rebuilt after the flip so its on/off text matches the new value.
            button.setMessage(previewLabel());
        }).bounds(this.width / 2 - 100, this.height / 2 - 24, 200, 20).build();
        this.addRenderableWidget(preview);

        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> this.onClose())
            .bounds(this.width / 2 - 100, this.height / 2 + 8, 200, 20)
            .build());
    }

    @Override
    public void onClose() {
        ExcavationClientConfig.save();
        if (this.minecraft != null) {
            this.minecraft.setScreenAndShow(this.parent);
        }
    }

    private static Component previewLabel() {
        return Component.translatable(
            "config.amethyst-excavation.show_preview",
            Component.translatable(ExcavationClientConfig.showPreview() ? "options.on" : "options.off")
        );
    }
}
