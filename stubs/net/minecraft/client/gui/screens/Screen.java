// Stand-in for Minecraft's Screen: keeps its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	public final List<Button> widgets = new ArrayList<>();
	protected Minecraft minecraft;
	protected int width;
	protected int height;

	protected Screen(Component title) {
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.width = width;
		this.height = height;
		init();
	}

	protected void init() {
	}

	protected <T extends Button> T addRenderableWidget(T widget) {
		this.widgets.add(widget);
		return widget;
	}

	/**
	 * Empty here; the game's Screen sets the client's screen to null.
	 */
	public void onClose() {
	}
}
