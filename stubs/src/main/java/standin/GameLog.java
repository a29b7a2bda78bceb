// Stand-in game's log: what only a renderer, sound or particle engine would show, one line an event.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class GameLog {
	public static final List<String> LINES = new ArrayList<>();
	public static Consumer<String> out = line -> {
	};

	private GameLog() {
	}

	public static void log(String line) {
		LINES.add(line);
		out.accept(line);
	}
}
