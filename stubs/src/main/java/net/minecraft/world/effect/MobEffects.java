// Stand-in for the game's MobEffects: only what this mod calls.
package net.minecraft.world.effect;

public class MobEffects {
}
