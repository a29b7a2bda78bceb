// Stand-in for the game's MobEffects: only what this mod calls.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
	public static final MobEffect f_19596_ = register(1, "speed", new MobEffect(false).m_19472_(Attributes.f_22279_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL)); // MOVEMENT_SPEED
	public static final MobEffect f_19597_ = register(2, "slowness", new MobEffect(false).m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL)); // MOVEMENT_SLOWDOWN
	public static final MobEffect f_19600_ = register(5, "strength", new MobEffect(false).m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0, AttributeModifier.Operation.ADDITION)); // DAMAGE_BOOST
	public static final MobEffect f_19601_ = register(6, "instant_health", new MobEffect(true)); // HEAL
	public static final MobEffect f_19602_ = register(7, "instant_damage", new MobEffect(true)); // HARM
	public static final MobEffect f_19603_ = register(8, "jump_boost", new MobEffect(false)); // JUMP
	public static final MobEffect f_19605_ = register(10, "regeneration", new MobEffect(false)); // REGENERATION
	public static final MobEffect f_19606_ = register(11, "resistance", new MobEffect(false)); // DAMAGE_RESISTANCE
	public static final MobEffect f_19607_ = register(12, "fire_resistance", new MobEffect(false)); // FIRE_RESISTANCE
	public static final MobEffect f_19614_ = register(19, "poison", new MobEffect(false)); // POISON
	public static final MobEffect f_19615_ = register(20, "wither", new MobEffect(false)); // WITHER
	public static final MobEffect f_19619_ = register(24, "glowing", new MobEffect(false)); // GLOWING
	public static final MobEffect f_19620_ = register(25, "levitation", new MobEffect(false)); // LEVITATION
	public static final MobEffect f_19591_ = register(28, "slow_falling", new MobEffect(false)); // SLOW_FALLING

	private static MobEffect register(int id, String name, MobEffect effect) {
		MobEffect.register(id, name, effect);
		ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
		return effect;
	}
}
