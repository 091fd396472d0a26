/*
 * Tests drive the excavation mod end to end through the stubbed Fabric events and Minecraft
 * classes. They build a stone block, put an infused pickaxe in the player's hand and fire the use,
 * attack, tooltip and render callbacks. They then check which positions became air, what the
 * player was told, which outlines were collected and what the config file holds. The level and
 * player fields are shared by the helpers, and each world() call swaps in fresh ones, so a mining
 * check must follow the world() call it depends on. Client tests go through
 * Minecraft.getInstance(), whose player, level and hit result client() overwrites before each
 * frame.
 */
package dev.eltavex.amethystexcavation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import example.Start;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.display.ShapedCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

class ExcavationJobsTest {
	/**
	 * Centre of the stone block and the position every mine() call hits.
	 */
	private static final BlockPos O = new BlockPos(0, 0, 0);
	/**
	 * Shard and empty cells, passed nine at a time to Start.grid; e, s, e, s, X, s, e, s, e is the
	 * plus with X in the middle.
	 */
	private final ItemStack s = new ItemStack(Items.AMETHYST_SHARD);
	private final ItemStack e = ItemStack.EMPTY;
	/**
	 * Defaults, so tests that never call world() still have a server level to pass; world()
	 * replaces both fields.
	 */
	private ServerLevel level = new ServerLevel();
	private ServerPlayer player = new ServerPlayer(level);

	// A 5×5×3 block of stone around O, and an infused pickaxe in the given mode in the main hand.
	private ItemStack world(ExcavationMode mode) throws Exception {
		Start.load();
		// Each call makes a fresh level and player, so a test can call world() again to start
		// over; the fields keep only the latest pair.
		level = new ServerLevel();
		player = new ServerPlayer(level);
		// The bounds -2..2, -2..2 and -1..1 give 5×5×3 = 75 stone positions. That is wider than
		// any 3×3 or 1×3 cut around O, so every neighbour of O starts as stone.
		square(-2, 2, -2, 2, -1, 1).forEach(pos -> level.setBlock(pos, Start.STONE));
		player.mainHand = new ItemStack(Items.IRON_PICKAXE);
		player.mainHand.set(ExcavationComponents.EXCAVATION, new ExcavationState(mode));
		return player.mainHand;
	}

	/**
	 * Bounds are inclusive on every axis, so the size is (x1-x0+1)(y1-y0+1)(z1-z0+1). For example,
	 * square(-1, 1, -1, 1, 0, 0) is the nine positions of the z = 0 face. A lower bound above its
	 * upper bound gives an empty set.
	 */
	private static Set<BlockPos> square(int x0, int x1, int y0, int y1, int z0, int z1) {
		Set<BlockPos> square = new HashSet<>();
		for (int x = x0; x <= x1; x++) {
			for (int y = y0; y <= y1; y++) {
				for (int z = z0; z <= z1; z++) {
					square.add(new BlockPos(x, y, z));
				}
			}
		}
		return square;
	}

	private Set<BlockPos> broken() {
		// Starts from the same 75 positions world() filled with stone, so any of them that is now
		// air was removed by the mining under test.
		Set<BlockPos> broken = square(-2, 2, -2, 2, -1, 1);
		broken.removeIf(pos -> !level.getBlockState(pos).isAir());
		return broken;
	}

	private Set<BlockPos> mine(Direction face) {
		// Mines O from the given face as the current player, then reports every cleared position,
		// O included, not just the extra ones.
		Start.mine(player, level, O, face);
		return broken();
	}

	/**
	 * A plus of shards around a plain iron pickaxe matches and yields one pickaxe in the initial
	 * state. The display's first two slots are an empty one and then a shard, and it names the
	 * crafting table as the station.
	 */
	@Test
	void startRegistersTheRecipeThatInfusesAPickaxe() throws Exception {
		Start.load();
		CustomRecipe recipe = Start.recipe();
		var input = Start.grid(e, s, e, s, new ItemStack(Items.IRON_PICKAXE), s, e, s, e);
		assertTrue(recipe.matches(input, level));
		ItemStack result = recipe.assemble(input);
		assertTrue(result.is(Items.IRON_PICKAXE) && result.count == 1);
		assertEquals(ExcavationState.initial(), result.get(ExcavationComponents.EXCAVATION));

		var display = (ShapedCraftingRecipeDisplay) recipe.display().get(0);
		assertEquals(List.of(SlotDisplay.Empty.INSTANCE, new SlotDisplay.ItemSlotDisplay(Items.AMETHYST_SHARD)), display.ingredients().subList(0, 2));
		assertEquals(new SlotDisplay.ItemSlotDisplay(Items.CRAFTING_TABLE), display.craftingStation());
	}

	@Test
	void recipeRefusesAnythingButAPlainPickaxeInAPlusOfShards() throws Exception {
		// world() also runs Start.load and supplies the already infused pickaxe used in the second
		// grid.
		ItemStack infused = world(ExcavationMode.LINE);
		ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
		CustomRecipe recipe = Start.recipe();
		// Refused in turn: shards only, an infused pickaxe, one arm left empty, and two grids that
		// each add a corner shard.
		assertFalse(recipe.matches(Start.grid(e, s, e, s, s, s, e, s, e), level));
		assertFalse(recipe.matches(Start.grid(e, s, e, s, infused, s, e, s, e), level));
		assertFalse(recipe.matches(Start.grid(e, s, e, s, pickaxe, s, e, e, e), level));
		assertFalse(recipe.matches(Start.grid(s, s, e, s, pickaxe, s, e, e, e), level));
		assertFalse(recipe.matches(Start.grid(e, s, e, s, pickaxe, s, e, s, s), level));
	}

	@Test
	void usingCyclesTheModeOnTheServerOnlyWithFeedback() throws Exception {
		ItemStack pickaxe = world(ExcavationMode.LINE);
		// Each use moves to the next mode, LINE to PLANE to OFF and back to LINE, and returns
		// SUCCESS_SERVER on the server level.
		for (ExcavationMode mode : List.of(ExcavationMode.PLANE, ExcavationMode.OFF, ExcavationMode.LINE)) {
			assertEquals(InteractionResult.SUCCESS_SERVER, UseItemCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND));
			assertEquals(mode, pickaxe.get(ExcavationComponents.EXCAVATION).mode());
		}
		assertEquals(5, pickaxe.popTime);
		// The messages follow the new modes: PLANE is 3×3, OFF is 1×1 and LINE is 1×3.
		assertEquals(List.of("3×3", "1×1", "1×3"), player.messages.stream().map(Component::text).toList());
		// Four pitches are recorded for three uses, so one use plays two sounds; 1.24 × 1.5 is
		// 1.86.
		assertEquals(List.of(1.24F, 1.24F * 1.5F, 0.72F, 0.92F), player.soundPitches);

		LocalPlayer local = new LocalPlayer();
		// This second world() call also replaces the server player and level used on the following
		// lines.
		local.mainHand = world(ExcavationMode.LINE);
		// On a client level the use reports SUCCESS but leaves the state alone. world(LINE) stored
		// a LINE state, and the final check finds it equal to initial(), so the initial state is
		// LINE.
		assertEquals(InteractionResult.SUCCESS, UseItemCallback.EVENT.invoker().interact(local, new ClientLevel(), InteractionHand.MAIN_HAND));
		// A use from the off hand passes, and so does a use with a plain pickaxe that lacks the
		// component.
		assertEquals(InteractionResult.PASS, UseItemCallback.EVENT.invoker().interact(player, level, InteractionHand.OFF_HAND));
		player.mainHand = new ItemStack(Items.IRON_PICKAXE);
		assertEquals(InteractionResult.PASS, UseItemCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND));
		assertEquals(ExcavationState.initial(), local.mainHand.get(ExcavationComponents.EXCAVATION));
	}

	@Test
	void planeBreaksThreeByThreeAcrossTheHitFaceOnceWithDust() throws Exception {
		world(ExcavationMode.PLANE);
		// PLANE on the south face cuts x and y from -1 to 1 at z = 0, which is nine blocks.
		// ServerLevel counts nine dust bursts, one per block.
		assertEquals(square(-1, 1, -1, 1, 0, 0), mine(Direction.SOUTH));
		assertEquals(9, level.particles);
	}

	@Test
	void lineIsUprightOnASideFaceAndAlongTheFacingOnTop() throws Exception {
		world(ExcavationMode.LINE);
		// On a side face LINE is the upright column x = 0, y from -1 to 1.
		assertEquals(square(0, 0, -1, 1, 0, 0), mine(Direction.SOUTH));
		world(ExcavationMode.LINE);
		// On the top face the line follows the player's facing: EAST lies on the x axis, so the
		// cut is x from -1 to 1 at y = 0.
		player.facing = Direction.EAST;
		assertEquals(square(-1, 1, 0, 0, 0, 0), mine(Direction.UP));
	}

	@Test
	void skipsBlockEntitiesBlacklistWrongToolHarderAndProtectedBlocks() throws Exception {
		world(ExcavationMode.PLANE);
		// Five of the nine PLANE targets are made ineligible in turn: a block entity, a
		// blacklisted block, a block without the pickaxe tag, a block of hardness 50 and a
		// protected position.
		level.setBlock(new BlockPos(-1, 1, 0), Start.block("chest", 1.0F, true, BlockTags.MINEABLE_WITH_PICKAXE));
		level.setBlock(new BlockPos(0, 1, 0), Start.block("ore", 1.0F, false, BlockTags.MINEABLE_WITH_PICKAXE, ExcavationTags.BLACKLIST));
		level.setBlock(new BlockPos(1, 1, 0), Start.block("dirt", 0.5F, false));
		level.setBlock(new BlockPos(-1, 0, 0), Start.block("obsidian", 50.0F, false, BlockTags.MINEABLE_WITH_PICKAXE));
		level.protectedPositions.add(new BlockPos(1, 0, 0));
		// What is left is the bottom row y = -1, three blocks, plus O itself, for four positions
		// in all.
		Set<BlockPos> expected = square(-1, 1, -1, -1, 0, 0);
		expected.add(O);
		assertEquals(expected, mine(Direction.SOUTH));
	}

	@Test
	void breaksOnlyTheBlockWhenSneakingOffNotAttackedOrNotEligible() throws Exception {
		world(ExcavationMode.PLANE);
		// Sneaking limits the break to O alone.
		player.sneaking = true;
		assertEquals(Set.of(O), mine(Direction.SOUTH));
		// OFF mode also breaks only O.
		world(ExcavationMode.OFF);
		assertEquals(Set.of(O), mine(Direction.SOUTH));
		world(ExcavationMode.PLANE);
		// The attack lands on (0, 1, 0) while the break is at O; with the two positions differing,
		// only O falls.
		AttackBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, new BlockPos(0, 1, 0), Direction.SOUTH);
		player.gameMode.destroyBlock(O);
		assertEquals(Set.of(O), broken());
		world(ExcavationMode.PLANE);
		// O is now dirt, which lacks the pickaxe tag, so nothing around it is taken.
		level.setBlock(O, Start.block("dirt", 0.5F, false));
		assertEquals(Set.of(O), mine(Direction.SOUTH));
	}

	@Test
	void stopsOnceTheToolBreaks() throws Exception {
		// Damage 248 against the pickaxe's durability of 250 allows only two breaks, so just two
		// positions become air.
		world(ExcavationMode.PLANE).damage = 248;
		assertEquals(2, mine(Direction.SOUTH).size());
	}

	// The client looks at O on a 3×3 stone face, an infused pickaxe in PLANE in hand, the preview on.
	private Minecraft client() throws Exception {
		// The client() calls share this one instance, so each call overwrites the state the
		// previous test left behind.
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.player = new LocalPlayer();
		// world(PLANE) also resets the server level and player.
		minecraft.player.mainHand = world(ExcavationMode.PLANE);
		minecraft.level = new ClientLevel();
		// The client level holds only the nine z = 0 positions, which are the set PLANE would cut
		// from O on the south face.
		square(-1, 1, -1, 1, 0, 0).forEach(pos -> minecraft.level.setBlock(pos, Start.STONE));
		minecraft.hitResult = new BlockHitResult(O, Direction.SOUTH);
		ExcavationClientConfig.setShowPreview(true);
		return minecraft;
	}

	private static List<Gizmos.Cuboid> frame(Minecraft minecraft) {
		// Cleared first so that each frame returns only its own outlines; the handler receives a
		// null context.
		minecraft.levelExtractor.gizmos.clear();
		LevelRenderEvents.BEFORE_GIZMOS.invoker().beforeGizmos(null);
		return minecraft.levelExtractor.gizmos;
	}

	@Test
	void tooltipShowsTheDimensionsInGray() throws Exception {
		List<Component> lines = new ArrayList<>();
		// The infused pickaxe adds one gray 3×3 line and the plain pickaxe adds nothing, so the
		// shared list ends with one entry.
		ItemTooltipCallback.EVENT.invoker().getTooltip(world(ExcavationMode.PLANE), null, null, lines);
		ItemTooltipCallback.EVENT.invoker().getTooltip(new ItemStack(Items.IRON_PICKAXE), null, null, lines);
		assertEquals(1, lines.size());
		assertEquals("3×3", lines.get(0).text());
		assertEquals(ChatFormatting.GRAY, lines.get(0).style());
	}

	@Test
	void previewOutlinesTheEligibleBlocksWithABrighterWiderCentre() throws Exception {
		Minecraft minecraft = client();
		// Dirt at (1, 1, 0) lacks the pickaxe tag, so eight of the nine positions get an outline.
		minecraft.level.setBlock(new BlockPos(1, 1, 0), Start.block("dirt", 0.5F, false));
		List<Gizmos.Cuboid> outlines = frame(minecraft);
		assertEquals(8, outlines.size());
		assertEquals(1.4F, outlines.get(0).style().width());
		assertEquals(1.0F, outlines.get(1).style().width());
		// The colours are compared unsigned because a packed colour with its top bit set is
		// negative as an int.
		assertTrue(Integer.compareUnsigned(outlines.get(0).style().color(), outlines.get(1).style().color()) > 0);
	}

	@Test
	void previewDrawsNothingWhenSneakingOffNotLookingOrSwitchedOff() throws Exception {
		Minecraft minecraft = client();
		minecraft.player.sneaking = true;
		assertEquals(0, frame(minecraft).size());
		// A fresh player holding an OFF pickaxe; the world() call inside also resets the server
		// fields.
		minecraft.player = new LocalPlayer();
		minecraft.player.mainHand = world(ExcavationMode.OFF);
		assertEquals(0, frame(minecraft).size());
		minecraft = client();
		// Nothing is targeted at all.
		minecraft.hitResult = null;
		assertEquals(0, frame(minecraft).size());
		minecraft = client();
		ExcavationClientConfig.setShowPreview(false);
		assertEquals(0, frame(minecraft).size());
	}

	@Test
	void configScreenTogglesThePreviewAndSavesItOnDone() throws Exception {
		Minecraft minecraft = client();
		// An anonymous parent screen, so the return to it can be checked by identity.
		Screen mods = new Screen(Component.literal("Mods")) {};
		minecraft.setScreenAndShow(Start.load().getModConfigScreenFactory().create(mods));
		Screen screen = minecraft.screen;
		// The first widget toggles the preview, and its label now carries the off key.
		screen.widgets.get(0).onPress();
		assertEquals("config.amethyst-excavation.show_preview[options.off]", screen.widgets.get(0).getMessage().toString());
		// The second widget is Done: it shows the parent again and writes
		// config/amethyst-excavation.properties.
		screen.widgets.get(1).onPress();
		assertSame(mods, minecraft.screen);
		assertTrue(Files.readString(Path.of("config", "amethyst-excavation.properties")).contains("showPreview=false"));
		// Setting the value to true in memory and then calling load() proves that the false value
		// came back from the file.
		ExcavationClientConfig.setShowPreview(true);
		ExcavationClientConfig.load();
		assertFalse(ExcavationClientConfig.showPreview());
	}

	@Test
	void stateSavesTheModeByNameAndRefusesAnUnknownOne() {
		// The mode is stored by its lower-case name, and decoding an unknown name throws
		// IllegalArgumentException.
		assertEquals(Map.of("mode", "plane"), ExcavationState.CODEC.encode().apply(new ExcavationState(ExcavationMode.PLANE)));
		assertEquals(new ExcavationState(ExcavationMode.OFF), ExcavationState.CODEC.decode().apply(Map.of("mode", "off")));
		assertThrows(IllegalArgumentException.class, () -> ExcavationState.CODEC.decode().apply(Map.of("mode", "drill")));
	}
}
