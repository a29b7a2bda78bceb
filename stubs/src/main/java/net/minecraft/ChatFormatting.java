// Stand-in for the game's ChatFormatting: only what this mod calls.
package net.minecraft;

public enum ChatFormatting {
	/**
	 * Only eight formats here; the game's enum has them all.
	 */
	DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), BOLD('l');

	private final char code;

	ChatFormatting(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
