// Stand-in for the game's MobEffectInstance: only what this mod calls.
package net.minecraft.world.effect;

public class MobEffectInstance {
}
