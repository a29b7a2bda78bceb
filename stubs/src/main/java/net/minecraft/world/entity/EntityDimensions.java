// Stand-in for the game's EntityDimensions: only what this mod calls.
package net.minecraft.world.entity;

public class EntityDimensions {
}
