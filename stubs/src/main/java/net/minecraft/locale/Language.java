// Stand-in for the game's Language: only what this mod calls.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The en_us table, read from each namespace's assets/<namespace>/lang/en_us.json on the classpath
 * the first time a key of that namespace is asked for, for the game's own namespace and those of the
 * resource packs that loaded.
 */
public class Language {
	private static final Language INSTANCE = new Language();
	private static final Pattern ENTRY = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
	private final Map<String, String> table = new HashMap<>();
	private final Set<String> loaded = new HashSet<>();
	private static final Set<String> PACKS = new HashSet<>(Set.of("minecraft"));

	// A resource pack serving this namespace's assets loaded (the loader's part).
	public static void addPack(String namespace) {
		PACKS.add(namespace);
	}

	public static Language m_128107_() { // getInstance
		return INSTANCE;
	}

	// getOrDefault. The game's own names are not shipped here: a game key with no entry
	// ("entity.minecraft.cave_spider") gets a name made from its id ("Cave Spider").
	public String m_6834_(String key) {
		String value = lookup(key);
		if (value != null || !key.matches("[a-z_]+\\.minecraft\\.[a-z0-9_]+"))
			return value != null ? value : key;
		StringBuilder name = new StringBuilder();
		for (String word : key.substring(key.lastIndexOf('.') + 1).split("_"))
			name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		return name.toString();
	}

	private String lookup(String key) {
		String[] parts = key.split("\\.");
		if (parts.length > 1)
			load(parts[1]);
		load("minecraft");
		return table.get(key);
	}

	private void load(String namespace) {
		if (!PACKS.contains(namespace) || !loaded.add(namespace))
			return;
		try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
			if (in == null)
				return;
			Matcher m = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			// Values are kept as written; the game turns %d and %f formats into %s when it loads
			// them.
			while (m.find())
				table.put(unescape(m.group(1)), unescape(m.group(2)));
		} catch (IOException e) {
			throw new IllegalStateException("cannot read lang file of " + namespace, e);
		}
	}

	private static String unescape(String s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c != '\\' || i + 1 >= s.length()) {
				b.append(c);
				continue;
			}
			char n = s.charAt(++i);
			// \r, \b and \f give the bare letter here, where the game's JSON reader gives the
			// control character.
			switch (n) {
				case 'n' -> b.append('\n');
				case 't' -> b.append('\t');
				case 'u' -> {
					b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
					i += 4;
				}
				default -> b.append(n);
			}
		}
		return b.toString();
	}
}
