// Stand-in for the game: starts the mod from fabric.mod.json and does each job once.
package example;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.eltavex.amethystexcavation.ExcavationComponents;
import dev.eltavex.amethystexcavation.ExcavationTags;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class Start {
	public static final BlockState STONE = block("stone", 1.5F, false, BlockTags.MINEABLE_WITH_PICKAXE);
	private static ModMenuApi modMenu;

	public static synchronized ModMenuApi load() throws Exception {
		if (modMenu == null) {
			Map<?, ?> entrypoints = (Map<?, ?>) json("fabric.mod.json").get("entrypoints");
			((ModInitializer) create(entrypoints, "main")).onInitialize();
			((ClientModInitializer) create(entrypoints, "client")).onInitializeClient();
			modMenu = (ModMenuApi) create(entrypoints, "modmenu");
		}
		return modMenu;
	}

	public static CustomRecipe recipe() throws Exception {
		Map<?, ?> data = json("data/amethyst-excavation/recipe/amethyst_infusion.json");
		// Decodes the parsed JSON map directly, where the game reads recipes through codecs with
		// JSON ops while loading data.
		return (CustomRecipe) BuiltInRegistries.RECIPE_SERIALIZER
			.getValue(Identifier.parse((String) data.get("type"))).codec().decode().apply(data);
	}

	@SafeVarargs
	public static BlockState block(String name, float hardness, boolean blockEntity, TagKey<Block>... tags) {
		return new BlockState(name, hardness, blockEntity, Set.of(tags));
	}

	public static CraftingInput grid(ItemStack... slots) {
		return new CraftingInput(3, 3, Arrays.asList(slots));
	}

	/**
	 * Fires the attack callback but ignores its result and breaks the block at once with no mining
	 * time, where the game cancels the attack on a result other than PASS.
	 */
	public static void mine(ServerPlayer player, Level level, BlockPos pos, Direction face) {
		AttackBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, pos, face);
		player.gameMode.destroyBlock(pos);
	}

	public static void main(String[] args) throws Exception {
		// A fresh game folder: no saved config.
		Path config = FabricLoader.getInstance().getConfigDir().resolve("amethyst-excavation.properties");
		Files.deleteIfExists(config);
		ModMenuApi modMenu = load();
		ItemStack s = new ItemStack(Items.AMETHYST_SHARD);
		ItemStack e = ItemStack.EMPTY;
		ItemStack pickaxe = recipe().assemble(grid(e, s, e, s, new ItemStack(Items.IRON_PICKAXE), s, e, s, e));
		System.out.println("Started fabric.mod.json; crafted through amethyst_infusion.json: "
			+ pickaxe.item.name() + " x" + pickaxe.count + ", " + pickaxe.get(ExcavationComponents.EXCAVATION));
		List<Component> tooltip = new ArrayList<>();
		// A null context and flag are passed where the game always supplies both.
		ItemTooltipCallback.EVENT.invoker().getTooltip(pickaxe, null, null, tooltip);
		System.out.println("Tooltip: " + tooltip);

		// A stone wall, five wide and three high, with blocks that the area break must skip.
		ServerLevel level = new ServerLevel();
		List<BlockPos> wall = new ArrayList<>();
		for (int i = 0; i < 15; i++) {
			wall.add(new BlockPos(i / 3, i % 3, 0));
			level.setBlock(wall.get(i), STONE);
		}
		level.setBlock(new BlockPos(2, 2, 0), block("obsidian", 50.0F, false, BlockTags.MINEABLE_WITH_PICKAXE));
		level.setBlock(new BlockPos(4, 2, 0), block("chest", 1.0F, true, BlockTags.MINEABLE_WITH_PICKAXE));
		level.setBlock(new BlockPos(2, 0, 0), block("dirt", 0.5F, false));
		level.setBlock(new BlockPos(4, 0, 0), block("blacklisted", 1.5F, false, BlockTags.MINEABLE_WITH_PICKAXE, ExcavationTags.BLACKLIST));
		level.protectedPositions.add(new BlockPos(3, 2, 0));
		ServerPlayer player = new ServerPlayer(level);
		player.mainHand = pickaxe;
		mine(player, level, new BlockPos(0, 1, 0), Direction.SOUTH);
		System.out.println("Mined (0, 1, 0) in LINE; broken: " + wall.stream().filter(p -> level.getBlockState(p).isAir()).toList());
		UseItemCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND);
		System.out.println("Used it: " + pickaxe.get(ExcavationComponents.EXCAVATION) + ", " + player.messages + ", pitches " + player.soundPitches);
		mine(player, level, new BlockPos(3, 1, 0), Direction.SOUTH);
		System.out.println("Mined (3, 1, 0) in PLANE, (3, 2, 0) protected; broken in all: "
			+ wall.stream().filter(p -> level.getBlockState(p).isAir()).toList() + "; dust bursts: " + level.particles);

		Minecraft minecraft = Minecraft.getInstance();
		minecraft.level = new ClientLevel();
		wall.forEach(p -> minecraft.level.setBlock(p, STONE));
		minecraft.player = new LocalPlayer();
		minecraft.player.mainHand = pickaxe;
		minecraft.hitResult = new BlockHitResult(new BlockPos(1, 1, 0), Direction.SOUTH);
		// Called with a null context, where the game passes the frame's render context.
		LevelRenderEvents.BEFORE_GIZMOS.invoker().beforeGizmos(null);
		System.out.println("Preview at (1, 1, 0) of a stone wall: " + minecraft.levelExtractor.gizmos.size() + " outlines, first "
			+ minecraft.levelExtractor.gizmos.get(0) + ", then " + minecraft.levelExtractor.gizmos.get(1));

		Screen mods = new Screen(Component.literal("Mods")) {};
		minecraft.setScreenAndShow(modMenu.getModConfigScreenFactory().create(mods));
		minecraft.screen.widgets.get(0).onPress();
		System.out.println("Config screen: pressed " + minecraft.screen.widgets.get(0).getMessage());
		minecraft.screen.widgets.get(1).onPress();
		System.out.println("Pressed Done: back to Mod Menu: " + (minecraft.screen == mods) + "; " + config + " holds "
			+ Files.readAllLines(config).get(1));
	}

	private static Map<?, ?> json(String resource) throws Exception {
		try (Reader reader = new InputStreamReader(Start.class.getClassLoader().getResourceAsStream(resource))) {
			return new Gson().fromJson(reader, Map.class);
		}
	}

	private static Object create(Map<?, ?> entrypoints, String name) throws Exception {
		// Only the first class listed under each key is created, while Fabric Loader creates every
		// listed entrypoint.
		return Class.forName((String) ((List<?>) entrypoints.get(name)).get(0)).getConstructor().newInstance();
	}
}
