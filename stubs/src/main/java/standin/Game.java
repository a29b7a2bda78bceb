// The stand-in game: loads the mod as Forge's loader does, makes the world and runs the ticks (GUIDE rules 4 and 5).
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Game {
	// The package the mod's classes live under.
	private static final String MOD_PACKAGE = "net.mcreator";
	// The game's classes whose constants fill the registries when they load (the game's bootstrap).
	private static final String[] VANILLA = {"net.minecraft.sounds.SoundEvents", "net.minecraft.world.level.material.Fluids", "net.minecraft.world.effect.MobEffects",
			"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.enchantment.Enchantments", "net.minecraft.world.entity.EntityType", "net.minecraft.world.item.Items",
			"net.minecraft.world.item.alchemy.Potions", "net.minecraft.core.particles.ParticleTypes", "net.minecraft.world.inventory.MenuType"};

	// The world every game starts in: a stone floor up to this height, the player on it at 0 64 0 facing south.
	public static final int FLOOR_Y = 63;

	private static IEventBus modBus;
	private static String modId;
	private static Object modInstance;
	private static Game current;

	public final MinecraftServer server;
	public final ServerLevel level;
	public final ServerPlayer player;
	public final Minecraft minecraft;
	public final ClientLevel clientLevel;
	public final LocalPlayer localPlayer;

	// Loads the mod (once per JVM) and starts a new world, replacing the one running, if any
	// (its player logs out). The game's log starts empty.
	public static synchronized Game start() {
		load();
		if (current != null)
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(current.player));
		current = null;
		GameLog.LINES.clear();
		current = new Game();
		return current;
	}

	// The running game, or null.
	public static Game current() {
		return current;
	}

	// The server with its level starts, the player joins it, and the client joins with its level
	// and local player (same profile as the server's player), then the player is logged in.
	private Game() {
		server = new MinecraftServer();
		level = server.m_129783_(); // overworld
		level.floorY = FLOOR_Y;
		MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
		BlockPos spawn = new BlockPos(0, FLOOR_Y + 1, 0);
		player = new ServerPlayer(server, level, spawn, 0.0F);
		player.f_19861_ = true; // standing on the floor
		level.m_8834_(player); // addNewPlayer

		clientLevel = new ClientLevel(Level.f_46428_);
		clientLevel.floorY = FLOOR_Y;
		localPlayer = new LocalPlayer(clientLevel, spawn, 0.0F);
		localPlayer.m_20084_(player.m_20148_()); // setUUID
		clientLevel.m_7967_(localPlayer); // addFreshEntity
		minecraft = Minecraft.m_91087_();
		minecraft.setUp(clientLevel, localPlayer, player);
		syncClient();
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	// One game tick: the server's tick, the client brought in step with the server's player, then
	// the client's tick and frame (client tick events, the open screen, the player drawn).
	public void tick() {
		// an open pause screen pauses the single-player server; the client still ticks
		if (minecraft.f_91080_ == null || !minecraft.f_91080_.m_7043_())
			server.tick();
		syncClient();
		minecraft.m_91383_(true); // runTick
	}

	public void tick(int n) {
		for (int i = 0; i < n; i++)
			tick();
	}

	// The death screen's Respawn button (the game's PlayerList.respawn): the dead player comes back at
	// the spawn as a new player of its profile (its inventory kept as with keepInventory), with no
	// cooldowns, survival abilities and of its persistent data only Forge's PlayerPersisted part;
	// then PlayerRespawnEvent.
	public void respawn() {
		if (player.m_6084_())
			throw new IllegalStateException("the player is alive");
		player.renew();
		player.m_36335_().copyFrom(new ItemCooldowns()); // none
		player.m_150110_().f_35935_ = false; // flying
		player.m_150110_().f_35936_ = player.m_150110_().f_35937_; // mayfly: only in creative
		CompoundTag data = player.getPersistentData();
		for (String key : new ArrayList<>(data.m_128431_()))
			if (!key.equals("PlayerPersisted"))
				data.m_128473_(key);
		player.m_6021_(0, FLOOR_Y + 1, 0); // teleportTo
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
	}

	// What the game's packets would bring to the client: the player's position, rotation, motion,
	// crouching, inventory (stacks copied with their NBT where they differ), selected slot and
	// cooldowns, and the level's time and blocks.
	public void syncClient() {
		localPlayer.f_19854_ = player.f_19854_; // xo
		localPlayer.f_19855_ = player.f_19855_; // yo
		localPlayer.f_19856_ = player.f_19856_; // zo
		localPlayer.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_()); // setPos
		localPlayer.f_19859_ = player.f_19859_; // yRotO
		localPlayer.f_19860_ = player.f_19860_; // xRotO
		localPlayer.m_146922_(player.m_146908_()); // setYRot
		localPlayer.m_146926_(player.m_146909_()); // setXRot
		localPlayer.f_20885_ = player.f_20885_; // yHeadRot
		localPlayer.f_20883_ = player.f_20883_; // yBodyRot
		localPlayer.m_20256_(player.m_20184_()); // setDeltaMovement
		if (localPlayer.m_6144_() != player.m_6144_())
			localPlayer.m_20260_(player.m_6144_()); // setShiftKeyDown
		Inventory from = player.m_150109_();
		Inventory to = localPlayer.m_150109_();
		for (int i = 0; i < from.m_6643_(); i++) {
			ItemStack a = from.m_8020_(i);
			ItemStack b = to.m_8020_(i);
			if (a.m_41720_() != b.m_41720_() || a.m_41613_() != b.m_41613_() || !ItemStack.m_41728_(a, b))
				to.m_6836_(i, a.m_41777_());
		}
		to.f_35977_ = from.f_35977_; // selected
		clientLevel.setGameTime(level.m_46467_()); // the time packets
		localPlayer.m_36335_().copyFrom(player.m_36335_()); // the cooldown packets
		level.setBlocks().forEach((pos, state) -> { // the chunk's block updates
			if (clientLevel.m_8055_(pos) != state)
				clientLevel.m_7731_(pos, state, 3);
		});
	}

	// The mod bus of the loaded mod (null before loading).
	public static IEventBus modBus() {
		return modBus;
	}

	public static Object modInstance() {
		return modInstance;
	}

	// Loads the mod once per JVM.
	public static synchronized void load() {
		if (modBus != null)
			return;
		ClassLoader loader = Game.class.getClassLoader();
		for (String name : VANILLA) {
			try {
				Class.forName(name, true, loader);
			} catch (ClassNotFoundException e) {
				// not part of this stand-in
			}
		}
		// The mod's classes: those of the class path entry (directory or jar) holding the @Mod class.
		Class<?> modClass = null;
		List<Class<?>> subscribers = new ArrayList<>();
		for (List<String> names : modClassNames(loader)) {
			List<Class<?>> classes = new ArrayList<>();
			Class<?> found = null;
			for (String name : names) {
				Class<?> c = loadClass(name, false, loader);
				classes.add(c);
				if (c.isAnnotationPresent(Mod.class)) {
					if (found != null || modClass != null)
						throw new IllegalStateException("Two @Mod classes: " + (found != null ? found : modClass).getName() + " and " + name);
					found = c;
				}
			}
			if (found == null)
				continue;
			modClass = found;
			for (Class<?> c : classes)
				if (c.isAnnotationPresent(Mod.EventBusSubscriber.class))
					subscribers.add(c);
		}
		if (modClass == null)
			throw new IllegalStateException("No @Mod class under " + MOD_PACKAGE);
		modId = modClass.getAnnotation(Mod.class).value();
		// Forge makes the mod file a resource pack; one with no pack metadata is broken and its assets do not load.
		if (modClass.getResource("/pack.mcmeta") != null)
			Language.addPack(modId);
		else
			GameLog.log("error: mod " + modId + " has broken resources: no pack.mcmeta, its assets are not loaded");

		IEventBus bus = new EventBus("MOD");
		FMLJavaModLoadingContext.setCurrent(bus);
		try {
			modInstance = modClass.getDeclaredConstructor().newInstance();
			for (Class<?> c : subscribers) {
				Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
				if (!sub.modid().isEmpty() && !sub.modid().equals(modId))
					continue;
				if (!Arrays.asList(sub.value()).contains(FMLEnvironment.dist))
					continue;
				Class<?> initialized = loadClass(c.getName(), true, loader);
				(sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(initialized);
			}
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("Constructing " + modClass.getName() + " failed", e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
		} finally {
			FMLJavaModLoadingContext.setCurrent(null);
		}
		modBus = bus;

		for (ForgeRegistry<?> registry : ForgeRegistry.all())
			bus.post(new RegisterEvent(registry));
		ForgeHooks.modifyAttributes(bus);
		bus.post(new FMLCommonSetupEvent());
		bus.post(new FMLClientSetupEvent());
		bus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
		bus.post(new EntityRenderersEvent.RegisterRenderers());
	}

	private static Class<?> loadClass(String name, boolean initialize, ClassLoader loader) {
		try {
			return Class.forName(name, initialize, loader);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	// The names of the classes under net.mcreator, one sorted list per directory or jar of the class path holding them.
	private static List<List<String>> modClassNames(ClassLoader loader) {
		String dir = MOD_PACKAGE.replace('.', '/');
		List<List<String>> all = new ArrayList<>();
		try {
			Enumeration<URL> roots = loader.getResources(dir);
			while (roots.hasMoreElements()) {
				URL url = roots.nextElement();
				List<String> names = new ArrayList<>();
				if (url.getProtocol().equals("file")) {
					Path root = Paths.get(url.toURI());
					try (Stream<Path> files = Files.walk(root)) {
						files.filter(p -> p.toString().endsWith(".class"))
								.forEach(p -> names.add(MOD_PACKAGE + "." + className(root.relativize(p).toString().replace('\\', '/'))));
					}
				} else if (url.getProtocol().equals("jar")) {
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					for (JarEntry entry : Collections.list(jar.entries()))
						if (entry.getName().startsWith(dir + "/") && entry.getName().endsWith(".class"))
							names.add(className(entry.getName()));
				}
				Collections.sort(names);
				all.add(names);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return all;
	}

	private static String className(String path) {
		return path.substring(0, path.length() - ".class".length()).replace('/', '.');
	}
}
