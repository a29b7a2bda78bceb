// Stand-in for the game's Commands: only what this mod calls.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import standin.GameLog;

// The command dispatcher, for the commands the mod runs:
//   summon <entity id> [x y z]            (~ and ~n are relative to the source's position)
//   give <@p|@a|@s|@r> <item id>[{SNBT}] [count]
//   item replace block <x y z> container.<n> with <item id> [count]   (what a player puts in a chest)
// A command that fails does nothing and answers 0; feedback goes to a player source unless silent.
public class Commands {
	// performPrefixedCommand: the command with or without its leading slash; answers the result
	public int m_230957_(CommandSourceStack source, String command) {
		String line = command.startsWith("/") ? command.substring(1) : command;
		try {
			Reader in = new Reader(line.trim());
			String name = in.word();
			int result = switch (name) {
				case "summon" -> summon(source, in);
				case "give" -> give(source, in);
				case "item" -> item(source, in);
				// The game dispatches every registered vanilla and mod command through Brigadier;
				// this stub reads only these three names and answers any other as unknown.
				default -> throw new CommandException("Unknown or incomplete command: " + name);
			};
			return result;
		} catch (CommandException e) {
			feedback(source, e.getMessage());
			return 0;
		}
	}

	/**
	 * Only a player source hears feedback here, and failures come as plain text; the game also
	 * sends successes and red failure messages to other accepting sources, such as the server
	 * console.
	 */
	private static void feedback(CommandSourceStack source, String message) {
		if (!source.silent && source.entity instanceof Player player)
			player.m_213846_(Component.m_237113_(message));
	}

	// ---- summon ----

	private int summon(CommandSourceStack source, Reader in) {
		ResourceLocation id = new ResourceLocation(in.word());
		if (!ForgeRegistries.ENTITY_TYPES.containsKey(id))
			throw new CommandException("Unknown entity: " + id);
		Vec3 pos = source.worldPosition;
		if (in.more()) {
			// Only absolute and ~ forms are read; the game's local ^ coordinates give an invalid
			// coordinate here.
			double x = in.coordinate(source.worldPosition.f_82479_, true);
			double y = in.coordinate(source.worldPosition.f_82480_, false);
			double z = in.coordinate(source.worldPosition.f_82481_, true);
			pos = new Vec3(x, y, z);
		}
		if (in.more())
			throw new CommandException("Incorrect argument for command: " + in.rest());
		ServerLevel level = source.level;
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
		Entity entity = type.m_20615_(level);
		if (entity == null)
			throw new CommandException("Unable to summon entity");
		entity.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, entity.m_146908_(), entity.m_146909_());
		if (entity instanceof Mob mob)
			mob.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.COMMAND, null, null);
		if (!level.m_7967_(entity))
			throw new CommandException("Unable to summon entity");
		// The game names the entity by its display name in this message, not by its id.
		feedback(source, "Summoned new " + id);
		return 1;
	}

	// ---- give ----

	private int give(CommandSourceStack source, Reader in) {
		List<ServerPlayer> targets = players(source, in.word());
		String itemId = in.id();
		ResourceLocation id = new ResourceLocation(itemId);
		if (!ForgeRegistries.ITEMS.containsKey(id))
			throw new CommandException("Unknown item '" + itemId + "'");
		Item item = ForgeRegistries.ITEMS.getValue(id);
		CompoundTag tag = in.peek() == '{' ? new Snbt(in).compound() : null;
		int count = in.more() ? in.integer() : 1;
		if (in.more())
			throw new CommandException("Incorrect argument for command: " + in.rest());
		// Unlike the game, no upper limit is checked; the game refuses more than a hundred stacks'
		// worth of the item.
		if (count < 1)
			throw new CommandException("Integer must not be less than 1, found " + count);
		for (ServerPlayer player : targets) {
			int left = count;
			while (left > 0) {
				int n = Math.min(item.m_41459_(), left);
				left -= n;
				ItemStack stack = new ItemStack(item, n);
				if (tag != null)
					stack.m_41751_(tag.m_6426_());
				boolean added = player.m_150109_().m_36054_(stack);
				if (added && stack.m_41619_()) {
					// Logs a line where the game plays the pickup sound and shows a pickup effect
					// for the fully added stack.
					GameLog.log("sound minecraft:entity.item.pickup at " + player.m_20185_() + " " + player.m_20186_() + " " + player.m_20189_());
				} else {
					ItemEntity dropped = player.m_36176_(stack, false);
					if (dropped != null)
						dropped.m_32010_(0);
				}
			}
		}
		// The game names the single player when there is one target; this stub always uses the
		// plural count form.
		feedback(source, "Gave " + count + " [" + id + "] to " + targets.size() + " players");
		return targets.size();
	}

	// ---- item replace block ----

	private int item(CommandSourceStack source, Reader in) {
		if (!in.word().equals("replace") || !in.word().equals("block"))
			throw new CommandException("Only 'item replace block' is read by the stand-in");
		net.minecraft.core.BlockPos pos = new net.minecraft.core.BlockPos(in.integer(), in.integer(), in.integer());
		String slot = in.word();
		if (!(source.level.m_7702_(pos) instanceof net.minecraft.world.Container container))
			throw new CommandException("Target block is not a container");
		if (!slot.startsWith("container.") || !in.word().equals("with"))
			throw new CommandException("Unknown slot '" + slot + "'");
		ResourceLocation id = new ResourceLocation(in.id());
		if (!ForgeRegistries.ITEMS.containsKey(id))
			throw new CommandException("Unknown item '" + id + "'");
		container.m_6836_(Integer.parseInt(slot.substring(10)), new ItemStack(ForgeRegistries.ITEMS.getValue(id), in.more() ? in.integer() : 1));
		container.m_6596_();
		return 1;
	}

	// the players a selector names, in the source's level
	private static List<ServerPlayer> players(CommandSourceStack source, String selector) {
		List<ServerPlayer> all = new ArrayList<>();
		for (ServerPlayer p : source.level.m_6907_())
			if (p.m_6084_())
				all.add(p);
		List<ServerPlayer> found = new ArrayList<>();
		switch (selector) {
			case "@a" -> found.addAll(all);
			case "@p" -> all.stream().min(Comparator.comparingDouble(p -> p.m_20238_(source.worldPosition))).ifPresent(found::add);
			case "@r" -> {
				if (!all.isEmpty())
					found.add(all.get(source.level.f_46441_.m_188503_(all.size())));
			}
			case "@s" -> {
				if (source.entity instanceof ServerPlayer self)
					found.add(self);
			}
			default -> throw new CommandException("Unsupported target selector: " + selector);
		}
		if (found.isEmpty())
			throw new CommandException("No player was found");
		return found;
	}

	// ---- reading a command line ----

	private static final class CommandException extends RuntimeException {
		CommandException(String message) {
			super(message);
		}
	}

	private static final class Reader {
		final String s;
		int i;

		Reader(String s) {
			this.s = s;
		}

		void skipSpaces() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i)))
				i++;
		}

		boolean more() {
			skipSpaces();
			return i < s.length();
		}

		char peek() {
			return i < s.length() ? s.charAt(i) : 0;
		}

		String rest() {
			return s.substring(i);
		}

		// the next word, up to a space
		String word() {
			skipSpaces();
			int start = i;
			while (i < s.length() && !Character.isWhitespace(s.charAt(i)))
				i++;
			if (start == i)
				throw new CommandException("Incomplete command, expected an argument at position " + start);
			return s.substring(start, i);
		}

		// a resource id, stopping before NBT
		String id() {
			skipSpaces();
			int start = i;
			while (i < s.length() && "abcdefghijklmnopqrstuvwxyz0123456789_-.:/".indexOf(s.charAt(i)) >= 0)
				i++;
			if (start == i)
				throw new CommandException("Expected an id at position " + start);
			return s.substring(start, i);
		}

		int integer() {
			String w = word();
			try {
				return Integer.parseInt(w);
			} catch (NumberFormatException e) {
				throw new CommandException("Invalid integer '" + w + "'");
			}
		}

		// a world coordinate: ~ or ~n relative to the source, or absolute (a whole number on x and
		// z means the block's centre, as the game reads it)
		double coordinate(double origin, boolean centre) {
			String w = word();
			try {
				if (w.startsWith("~"))
					return origin + (w.length() > 1 ? Double.parseDouble(w.substring(1)) : 0.0);
				double v = Double.parseDouble(w);
				return centre && !w.contains(".") ? v + 0.5 : v;
			} catch (NumberFormatException e) {
				throw new CommandException("Invalid coordinate '" + w + "'");
			}
		}
	}

	// SNBT, the game's text form of NBT: {key:value,...}, [value,...], "text" or 'text', and
	// numbers with their type letter (1b, 2s, 3, 4L, 1.5f, 2.5 or 2.5d), true and false as bytes.
	private static final class Snbt {
		private final Reader in;

		Snbt(Reader in) {
			this.in = in;
		}

		private char next() {
			in.skipSpaces();
			return in.peek();
		}

		private void expect(char c) {
			if (next() != c)
				throw new CommandException("Expected '" + c + "' at position " + in.i + " of the NBT");
			in.i++;
		}

		CompoundTag compound() {
			expect('{');
			CompoundTag tag = new CompoundTag();
			if (next() == '}') {
				in.i++;
				return tag;
			}
			while (true) {
				String key = next() == '"' || next() == '\'' ? quoted() : unquoted();
				if (key.isEmpty())
					throw new CommandException("Expected a key at position " + in.i + " of the NBT");
				expect(':');
				put(tag, key);
				char c = next();
				in.i++;
				if (c == '}')
					return tag;
				if (c != ',')
					throw new CommandException("Expected ',' or '}' at position " + (in.i - 1) + " of the NBT");
			}
		}

		// reads the value after a key and stores it under the key
		private void put(CompoundTag tag, String key) {
			char c = next();
			if (c == '{') {
				tag.m_128365_(key, compound());
			} else if (c == '[') {
				tag.m_128365_(key, list());
			} else if (c == '"' || c == '\'') {
				tag.m_128359_(key, quoted());
			} else {
				scalar(tag, key, unquoted());
			}
		}

		private ListTag list() {
			expect('[');
			ListTag list = new ListTag();
			if (next() == ']') {
				in.i++;
				return list;
			}
			if (in.i + 1 < in.s.length() && in.s.charAt(in.i + 1) == ';')
				throw new CommandException("Typed NBT arrays are not read by the stand-in");
			while (true) {
				CompoundTag holder = new CompoundTag();
				put(holder, "v");
				Tag element = holder.m_128423_("v");
				if (!list.isEmpty() && list.get(0).m_7060_() != element.m_7060_())
					throw new CommandException("Can't insert a tag of another type into a list at position " + in.i + " of the NBT");
				list.add(element);
				char c = next();
				in.i++;
				if (c == ']')
					return list;
				if (c != ',')
					throw new CommandException("Expected ',' or ']' at position " + (in.i - 1) + " of the NBT");
			}
		}

		private String quoted() {
			char quote = next();
			in.i++;
			StringBuilder b = new StringBuilder();
			while (in.i < in.s.length()) {
				char c = in.s.charAt(in.i++);
				// Any character after a backslash is kept here; the game's reader accepts only an
				// escaped backslash or quote and rejects other escapes.
				if (c == '\\' && in.i < in.s.length())
					b.append(in.s.charAt(in.i++));
				else if (c == quote)
					return b.toString();
				else
					b.append(c);
			}
			throw new CommandException("Unclosed quoted string in the NBT");
		}

		private String unquoted() {
			next();
			int start = in.i;
			while (in.i < in.s.length() && (Character.isLetterOrDigit(in.s.charAt(in.i)) || "_-.+".indexOf(in.s.charAt(in.i)) >= 0))
				in.i++;
			return in.s.substring(start, in.i);
		}

		// an unquoted value: a typed number, true/false, or else a string
		private static void scalar(CompoundTag tag, String key, String v) {
			if (v.isEmpty())
				throw new CommandException("Expected a value in the NBT");
			String lower = v.toLowerCase();
			try {
				if (v.matches("[-+]?(0|[1-9][0-9]*)[bB]")) {
					tag.m_128344_(key, Byte.parseByte(v.substring(0, v.length() - 1)));
					return;
				}
				if (v.matches("[-+]?(0|[1-9][0-9]*)[sS]")) {
					tag.m_128376_(key, Short.parseShort(v.substring(0, v.length() - 1)));
					return;
				}
				if (v.matches("[-+]?(0|[1-9][0-9]*)[lL]")) {
					tag.m_128356_(key, Long.parseLong(v.substring(0, v.length() - 1)));
					return;
				}
				if (v.matches("[-+]?(0|[1-9][0-9]*)")) {
					tag.m_128405_(key, Integer.parseInt(v));
					return;
				}
				if (v.matches("[-+]?([0-9]+[.]?|[0-9]*[.][0-9]+)([eE][-+]?[0-9]+)?[fF]")) {
					tag.m_128350_(key, Float.parseFloat(v.substring(0, v.length() - 1)));
					return;
				}
				if (v.matches("[-+]?([0-9]+[.]?|[0-9]*[.][0-9]+)([eE][-+]?[0-9]+)?[dD]") || v.matches("[-+]?([0-9]+[.]|[0-9]*[.][0-9]+)([eE][-+]?[0-9]+)?")) {
					tag.m_128347_(key, Double.parseDouble(lower.endsWith("d") ? v.substring(0, v.length() - 1) : v));
					return;
				}
			} catch (NumberFormatException e) {
				// out of range: the game reads it as a string
			}
			if (lower.equals("true") || lower.equals("false")) {
				tag.m_128379_(key, lower.equals("true"));
				return;
			}
			tag.m_128365_(key, StringTag.m_129297_(v));
		}
	}
}
