// Stand-in for the game's CommandSource: only what this mod calls.
package net.minecraft.commands;

public interface CommandSource {
}
