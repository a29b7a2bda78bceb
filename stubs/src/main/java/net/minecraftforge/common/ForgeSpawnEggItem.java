// Stand-in for the game's ForgeSpawnEggItem: only what this mod calls.
package net.minecraftforge.common;

public class ForgeSpawnEggItem extends net.minecraft.world.item.Item {
}
