// The stand-in game's launcher: loads the mod, makes the world and reads one player or game action a
// line from standard input (GUIDE.md), printing the game's log as it happens.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.lwjgl.glfw.GLFW;

/**
 * Each input line becomes one call to run, which acts mostly on the server's player and level,
 * often posts the client's event first, and ends by calling syncClient.
 */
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
				System.out.println("error: " + e.getMessage());
			}
		}
		System.exit(0); // the game quits, ending the threads the mod started
	}

	// Carries out one command line.
	public void run(String line) {
		if (line.startsWith("/")) {
			command(line.substring(1));
			return;
		}
		String[] a = line.split("\\s+");
		Player player = game.player;
		switch (a[0]) {
			case "give", "give-off" -> {
				Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
				// Where the registry has a default, an unknown id gives the default entry, so the
				// key read back (the default id) no longer equals the id asked for, and the line
				// fails.
				if (item == null || !ForgeRegistries.ITEMS.getKey(item).toString().equals(new ResourceLocation(a[1]).toString()))
					throw new IllegalArgumentException("unknown item " + a[1]);
				// Unlike the game's /give, the stack replaces whatever is in that hand instead of
				// going into the inventory.
				player.m_21008_(a[0].equals("give") ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND, new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1));
			}
			case "enchant" -> { // as the game's /enchant: only where the enchantment may go, up to its maximum level
				Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(a[1]));
				ItemStack stack = player.m_21205_();
				int level = Integer.parseInt(a[2]);
				if (enchantment == null)
					throw new IllegalArgumentException("unknown enchantment " + a[1]);
				if (level > enchantment.m_6586_())
					throw new IllegalArgumentException("Level " + level + " is higher than the maximum level of " + enchantment.m_6586_() + " supported by that enchantment");
				if (!enchantment.m_6081_(stack) || !EnchantmentHelper.m_44831_(stack).keySet().stream().allMatch(enchantment::m_44695_))
					throw new IllegalArgumentException(stack.m_41786_().getString() + " cannot support that enchantment");
				stack.m_41663_(enchantment, level);
			}
			case "sneak" -> player.m_20260_(a[1].equals("on"));
			case "tp" -> {
				player.m_6021_(d(a[1]), d(a[2]), d(a[3]));
				// The rotation is set only when both yaw and pitch follow the position.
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
			case "attack" -> { // the client's player attacks first (its AttackEntityEvent), then the server's
				Entity target = entity(a[1]);
				MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(game.localPlayer, target));
				player.m_5706_(target);
			}
			case "left-click" -> MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(game.localPlayer));
			case "left-click-on" -> {
				BlockPos pos = pos(a, 1);
				boolean canceled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(game.localPlayer, pos, Direction.UP));
				canceled |= MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, Direction.UP));
				// the player starts digging: how long the block takes (the crack animation's pace)
				if (!canceled && !game.level.m_8055_(pos).m_60795_()) {
					float progress = game.level.m_8055_(pos).m_60625_(player, game.level, pos);
					// The dig progress is per tick, so a progress of 0.3 gives ceil(3.33) = 4
					// ticks.
					GameLog.log("dig " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + (progress > 0.0F ? ": breaks in " + (int) Math.ceil(1.0F / progress) + " ticks" : ": does not break"));
				}
			}
			case "shoot" -> { // draw the held bow for n ticks (default 20, a full draw), then let go
				int draw = a.length > 1 ? Integer.parseInt(a[1]) : 20;
				if (!(player.m_21205_().m_41720_() instanceof BowItem bow))
					throw new IllegalArgumentException("no bow in the main hand");
				game.tick(draw);
				// The time left passed to the bow is its use duration minus the ticks drawn, as if
				// it had been held that long.
				bow.m_5551_(player.m_21205_(), game.level, player, bow.m_8105_(player.m_21205_()) - draw);
			}
			case "fish" -> {
				// The catch the game's fishing loot would bring (no loot data here): the named item, or nothing.
				List<ItemStack> drops = new ArrayList<>();
				if (a.length > 1)
					drops.add(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]))));
				if (!MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(drops, 1, player)))
					drops.forEach(player.m_150109_()::m_36054_);
			}
			case "spawn" -> command("summon " + a[1] + " " + a[2] + " " + a[3] + " " + a[4]);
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
			case "key" -> {
				int key = key(a[1]);
				GLFW.HELD.add(key);
				// an open screen gets the press, and the character of a printable key
				if (game.minecraft.f_91080_ != null)
					game.minecraft.f_91080_.m_7933_(key, 0, 0);
				// Codes 32 to 96 count as printable and are typed lowercased, so GLFW_KEY_K (75)
				// types 'k'.
				if (game.minecraft.f_91080_ != null && key >= 32 && key <= 96)
					game.minecraft.f_91080_.m_5534_(Character.toLowerCase((char) key), 0);
			}
			// Releasing a key only removes it from HELD, and no open screen is told.
			case "key-up" -> GLFW.HELD.remove(key(a[1]));
			case "click" -> {
				double x = d(a[1]), y = d(a[2]);
				screen().m_6375_(x, y, 0);
				if (game.minecraft.f_91080_ != null)
					game.minecraft.f_91080_.m_6348_(x, y, 0);
			}
			case "scroll" -> screen().m_6050_(d(a[1]), d(a[2]), d(a[3]));
			case "slot" -> {
				if (player.f_36096_ == null)
					throw new IllegalStateException("no menu is open");
				player.f_36096_.m_150399_(Integer.parseInt(a[1]), 0, ClickType.PICKUP, player);
			}
			case "close" -> {
				if (game.minecraft.f_91080_ != null)
					game.minecraft.f_91080_.m_7379_();
				else
					player.m_6915_();
			}
			case "tick" -> game.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
			case "respawn" -> game.respawn(); // the death screen's Respawn button
			case "state" -> state();
			default -> throw new IllegalArgumentException("unknown command " + a[0]);
		}
		// A command that throws skips this sync, so the client catches up on the next command that
		// succeeds.
		game.syncClient();
	}

	// A command typed by the player: run as the player, its feedback in the player's chat.
	private void command(String line) {
		Player player = game.player;
		game.server.m_129892_().m_230957_(new CommandSourceStack(game.server, player.m_20182_(), new Vec2(player.m_146909_(), player.m_146908_()), game.level, 4, "Dev",
				player.m_7755_(), game.server, player), line);
	}

	// A right-click in the air, hand by hand: an empty hand fires the client's RightClickEmpty; the
	// hand's item is used unless it cools down or a listener cancels.
	private static void useItem(Player player, Level level) {
		for (InteractionHand hand : InteractionHand.values()) {
			ItemStack stack = player.m_21120_(hand);
			if (stack.m_41619_()) {
				if (level.f_46443_)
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
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(game.localPlayer, InteractionHand.MAIN_HAND, target)); // the client's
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
		StringBuilder inventory = new StringBuilder("inventory");
		for (int i = 0; i < player.m_150109_().m_6643_(); i++)
			if (!player.m_150109_().m_8020_(i).m_41619_())
				inventory.append(" ").append(i).append("=").append(player.m_150109_().m_8020_(i));
		System.out.println(inventory);
		game.level.setBlocks().forEach((pos, block) -> {
			// Blocks farther than 16 away (squared distance over 256) are left out, and so are
			// blocks still as the starting world has them: the floor up to FLOOR_Y and empty space
			// above it.
			if (pos.m_123331_(player.m_20183_()) > 16 * 16 || block == (pos.m_123342_() <= Game.FLOOR_Y ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_())
				return;
			StringBuilder s = new StringBuilder("block " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " " + block);
			if (game.level.m_7702_(pos) instanceof Container c) // what the container holds
				for (int i = 0; i < c.m_6643_(); i++)
					if (!c.m_8020_(i).m_41619_())
						s.append(" ").append(i).append("=").append(c.m_8020_(i));
			System.out.println(s);
		});
		System.out.println("level " + player.f_36078_ + ", screen " + (game.minecraft.f_91080_ == null ? "none" : game.minecraft.f_91080_.getClass().getSimpleName())
				+ ", menu " + (player.f_36096_ == null ? "none" : player.f_36096_.getClass().getSimpleName()));
		if (game.minecraft.f_91080_ != null) { // one frame of the screen, read
			GuiComponent.drawnText = new ArrayList<>();
			game.minecraft.f_91080_.m_6305_(new PoseStack(), 0, 0, 1.0F);
			System.out.println("screen text: " + String.join(" | ", GuiComponent.drawnText));
			GuiComponent.drawnText = null;
		}
		if (player.f_36096_ != null) {
			StringBuilder slots = new StringBuilder("menu slots");
			for (int i = 0; i < player.f_36096_.f_38839_.size(); i++)
				if (player.f_36096_.f_38839_.get(i).m_6657_())
					slots.append(" ").append(i).append("=").append(player.f_36096_.f_38839_.get(i).m_7993_());
			System.out.println(slots + ", carried " + player.f_36096_.m_142621_());
		}
	}

	private Screen screen() {
		if (game.minecraft.f_91080_ == null)
			throw new IllegalStateException("no screen is open");
		return game.minecraft.f_91080_;
	}

	private Entity entity(String n) {
		Entity e = game.level.m_6815_(Integer.parseInt(n));
		if (e == null)
			throw new IllegalArgumentException("no entity " + n);
		return e;
	}

	private static BlockState block(String id) {
		// Unlike give, this does not check the id against the key read back.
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
