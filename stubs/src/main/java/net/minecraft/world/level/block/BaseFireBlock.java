// Stand-in for the game's BaseFireBlock: only what this mod calls.
package net.minecraft.world.level.block;

public abstract class BaseFireBlock extends Block {
}
