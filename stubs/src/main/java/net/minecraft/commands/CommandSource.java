// Stand-in for the game's CommandSource: only what this mod calls.
package net.minecraft.commands;

// Who a command speaks for; NULL is nobody.
public interface CommandSource {
	CommandSource f_80164_ = new CommandSource() { // NULL
	};
}
