// Stand-in for the game's Attributes: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
}
