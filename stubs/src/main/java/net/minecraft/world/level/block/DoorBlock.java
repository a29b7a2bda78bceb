// Stand-in for the game's DoorBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class DoorBlock extends Block {
}
