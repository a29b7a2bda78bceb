// Stand-in for the game's EntityHitResult: only what this mod calls.
package net.minecraft.world.phys;

public class EntityHitResult extends HitResult {
}
