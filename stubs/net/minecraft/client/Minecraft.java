// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.world.phys.HitResult;

public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public final LevelExtractor levelExtractor = new LevelExtractor();
	public ClientLevel level;
	public LocalPlayer player;
	public HitResult hitResult;
	public Screen screen;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public void setScreenAndShow(Screen screen) {
		this.screen = screen;
		// The size is fixed at 320 by 240, where the game passes the window's scaled size.
		screen.init(this, 320, 240);
	}

	public static final class LevelExtractor {
		public final List<Gizmos.Cuboid> gizmos = new ArrayList<>();

		public Gizmos.TemporaryCollection collectPerFrameMainThreadGizmos() {
			return new Gizmos.TemporaryCollection(this.gizmos);
		}
	}
}
