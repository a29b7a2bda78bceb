// The stand-in game's launcher: loads the mod, makes the world and reads one player or game action a
// line from standard input (GUIDE.md), printing the game's log as it happens.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.lwjgl.glfw.GLFW;

public final class Launcher {
	private final Game game;

	public Launcher(Game game) {
		this.game = game;
	}

	public static void main(String[] args) throws Exception {
		GameLog.out = System.out::println;
		Launcher launcher = new Launcher(Game.start());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			try {
				launcher.run(line.trim());
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}

	// Carries out one command line.
	public void run(String line) {
		if (line.startsWith("/")) {
			game.server.m_129892_().m_230957_(game.server.m_129893_(), line.substring(1));
			return;
		}
		String[] a = line.split("\\s+");
		Player player = game.player;
		switch (a[0]) {
			case "give", "give-off" -> {
				Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
				if (item == null || !ForgeRegistries.ITEMS.getKey(item).toString().equals(new ResourceLocation(a[1]).toString()))
					throw new IllegalArgumentException("unknown item " + a[1]);
				player.m_21008_(a[0].equals("give") ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND, new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1));
			}
			case "enchant" -> player.m_21205_().m_41663_(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(a[1])), Integer.parseInt(a[2]));
			case "sneak" -> player.m_20260_(a[1].equals("on"));
			case "tp" -> {
				player.m_6021_(d(a[1]), d(a[2]), d(a[3]));
				if (a.length > 5) {
					player.m_146922_(Float.parseFloat(a[4]));
					player.m_146926_(Float.parseFloat(a[5]));
				}
			}
			case "use" -> {
				useItem(game.localPlayer, game.clientLevel);
				useItem(player, game.level);
			}
			case "use-on" -> {
				BlockPos pos = pos(a, 1);
				useOn(game.localPlayer, game.clientLevel, pos);
				useOn(player, game.level, pos);
			}
			case "interact" -> interact(entity(a[1]));
			case "attack" -> player.m_5706_(entity(a[1]));
			case "left-click" -> MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(game.localPlayer));
			case "left-click-on" -> {
				BlockPos pos = pos(a, 1);
				MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(game.localPlayer, pos, Direction.UP));
				MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, Direction.UP));
			}
			case "fish" -> {
				List<ItemStack> drops = new ArrayList<>();
				if (!MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(drops, 1, player)))
					drops.forEach(player.m_150109_()::m_36054_);
			}
			case "spawn" -> game.server.m_129892_().m_230957_(game.server.m_129893_(), "summon " + a[1] + " " + a[2] + " " + a[3] + " " + a[4]);
			case "setblock" -> game.level.m_7731_(pos(a, 1), block(a[4]), 3);
			case "place" -> {
				BlockPos pos = pos(a, 1);
				BlockState state = block(a[4]);
				BlockState before = game.level.m_8055_(pos);
				game.level.m_7731_(pos, state, 3);
				if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(game.level, pos, state, game.level.m_8055_(pos.m_7495_()), player)))
					game.level.m_7731_(pos, before, 3);
			}
			case "break" -> {
				BlockPos pos = pos(a, 1);
				if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(game.level, pos, game.level.m_8055_(pos), player)))
					game.level.m_46961_(pos, true);
			}
			case "key" -> GLFW.HELD.add(key(a[1]));
			case "key-up" -> GLFW.HELD.remove(key(a[1]));
			case "click" -> {
				double x = d(a[1]), y = d(a[2]);
				game.minecraft.f_91080_.m_6375_(x, y, 0);
				if (game.minecraft.f_91080_ != null)
					game.minecraft.f_91080_.m_6348_(x, y, 0);
			}
			case "slot" -> player.f_36096_.m_150399_(Integer.parseInt(a[1]), 0, ClickType.PICKUP, player);
			case "close" -> {
				if (game.minecraft.f_91080_ != null)
					game.minecraft.f_91080_.m_7379_();
				else
					player.m_6915_();
			}
			case "tick" -> game.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
			case "state" -> state();
			default -> throw new IllegalArgumentException("unknown command " + a[0]);
		}
		game.syncClient();
	}

	// A right-click in the air: the hand's item is used unless it cools down or a listener cancels.
	private static void useItem(Player player, Level level) {
		for (InteractionHand hand : InteractionHand.values()) {
			ItemStack stack = player.m_21120_(hand);
			if (stack.m_41619_()) {
				if (level.f_46443_ && hand == InteractionHand.MAIN_HAND)
					MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(player, hand));
				continue;
			}
			if (player.m_36335_().m_41519_(stack.m_41720_()) || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand)))
				continue;
			InteractionResultHolder<ItemStack> result = stack.m_41682_(level, player, hand);
			player.m_21008_(hand, result.m_19095_());
			if (result.m_19089_() != InteractionResult.PASS)
				return;
		}
	}

	// A right-click on the top face of a block: the event, then the item's use on the block, then
	// its use in the air when that passes.
	private static void useOn(Player player, Level level, BlockPos pos) {
		BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
		if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit)))
			return;
		ItemStack stack = player.m_21205_();
		if (!stack.m_41619_() && !player.m_36335_().m_41519_(stack.m_41720_())
				&& stack.m_41661_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, pos, Direction.UP)) != InteractionResult.PASS)
			return;
		useItem(player, level);
	}

	private void interact(Entity target) {
		Player player = game.player;
		if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target)))
			return;
		InteractionResult result = target.m_6096_(player, InteractionHand.MAIN_HAND);
		if (result == InteractionResult.PASS && target instanceof LivingEntity living) {
			ItemStack stack = player.m_21205_();
			result = stack.m_41647_(player, living, InteractionHand.MAIN_HAND);
		}
		if (result == InteractionResult.PASS)
			useItem(player, game.level);
	}

	private void state() {
		for (Entity e : game.level.entityList()) {
			StringBuilder s = new StringBuilder("entity " + e.m_19879_() + " " + ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()) + String.format(Locale.ROOT, " at %.2f %.2f %.2f", e.m_20185_(), e.m_20186_(), e.m_20189_()));
			if (e instanceof LivingEntity living) {
				s.append(String.format(Locale.ROOT, " health %.1f/%.1f", living.m_21223_(), living.m_21233_()));
				for (MobEffectInstance effect : living.m_21220_())
					s.append(" ").append(ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_())).append("(").append(effect.m_19564_() + 1).append(",").append(effect.m_19557_()).append(")");
			}
			if (e.m_6060_())
				s.append(" burning");
			System.out.println(s);
		}
		Player player = game.player;
		for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND}) {
			ItemStack stack = player.m_6844_(slot);
			String cooldown = stack.m_41619_() ? "" : " cooldown " + player.m_36335_().remaining(stack.m_41720_());
			System.out.println(slot.name().toLowerCase(Locale.ROOT) + " " + stack + (stack.m_41782_() ? " " + stack.m_41783_() : "") + cooldown);
		}
		game.level.setBlocks().forEach((pos, block) -> {
			if (pos.m_123331_(player.m_20183_()) <= 16 * 16 && block != (pos.m_123342_() <= Game.FLOOR_Y ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_())
				System.out.println("block " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " " + block);
		});
		System.out.println("level " + player.f_36078_ + ", screen " + (game.minecraft.f_91080_ == null ? "none" : game.minecraft.f_91080_.getClass().getSimpleName())
				+ ", menu " + (player.f_36096_ == null ? "none" : player.f_36096_.getClass().getSimpleName()));
	}

	private Entity entity(String n) {
		Entity e = game.level.m_6815_(Integer.parseInt(n));
		if (e == null)
			throw new IllegalArgumentException("no entity " + n);
		return e;
	}

	private static BlockState block(String id) {
		Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
		return block.m_49966_();
	}

	private static BlockPos pos(String[] a, int i) {
		return new BlockPos(d(a[i]), d(a[i + 1]), d(a[i + 2]));
	}

	private static double d(String s) {
		return Double.parseDouble(s);
	}

	private static int key(String name) {
		try {
			return GLFW.class.getField(name.startsWith("GLFW_") ? name : "GLFW_KEY_" + name.toUpperCase(Locale.ROOT)).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("unknown key " + name);
		}
	}
}
