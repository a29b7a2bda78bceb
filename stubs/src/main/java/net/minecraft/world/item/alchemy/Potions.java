// Stand-in for the game's Potions: only what this mod calls.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla potions the mod throws and those the brewing stand makes on the way, under their real ids. */
public class Potions {
	/**
	 * Only these potions are registered in this stub. Vanilla also has night vision, invisibility,
	 * leaping, slowness, water breathing, luck and others, so their ids are unknown here.
	 */
	public static final Potion f_43598_ = register("empty", new Potion()); // EMPTY
	public static final Potion f_43599_ = register("water", new Potion()); // WATER
	public static final Potion f_43600_ = register("mundane", new Potion()); // MUNDANE
	public static final Potion f_43601_ = register("thick", new Potion()); // THICK
	public static final Potion f_43602_ = register("awkward", new Potion()); // AWKWARD
	public static final Potion f_43610_ = register("fire_resistance", new Potion(new MobEffectInstance(MobEffects.f_19607_, 3600))); // FIRE_RESISTANCE
	public static final Potion f_43611_ = register("long_fire_resistance", new Potion("fire_resistance", new MobEffectInstance(MobEffects.f_19607_, 9600))); // LONG_FIRE_RESISTANCE
	public static final Potion f_43612_ = register("swiftness", new Potion(new MobEffectInstance(MobEffects.f_19596_, 3600))); // SWIFTNESS
	public static final Potion f_43613_ = register("long_swiftness", new Potion("swiftness", new MobEffectInstance(MobEffects.f_19596_, 9600))); // LONG_SWIFTNESS
	public static final Potion f_43614_ = register("strong_swiftness", new Potion("swiftness", new MobEffectInstance(MobEffects.f_19596_, 1800, 1))); // STRONG_SWIFTNESS
	public static final Potion f_43623_ = register("healing", new Potion(new MobEffectInstance(MobEffects.f_19601_, 1))); // HEALING
	public static final Potion f_43581_ = register("strong_healing", new Potion("healing", new MobEffectInstance(MobEffects.f_19601_, 1, 1))); // STRONG_HEALING
	public static final Potion f_43582_ = register("harming", new Potion(new MobEffectInstance(MobEffects.f_19602_, 1))); // HARMING
	public static final Potion f_43583_ = register("strong_harming", new Potion("harming", new MobEffectInstance(MobEffects.f_19602_, 1, 1))); // STRONG_HARMING
	public static final Potion f_43584_ = register("poison", new Potion(new MobEffectInstance(MobEffects.f_19614_, 900))); // POISON
	public static final Potion f_43585_ = register("long_poison", new Potion("poison", new MobEffectInstance(MobEffects.f_19614_, 1800))); // LONG_POISON
	public static final Potion f_43586_ = register("strong_poison", new Potion("poison", new MobEffectInstance(MobEffects.f_19614_, 432, 1))); // STRONG_POISON
	public static final Potion f_43587_ = register("regeneration", new Potion(new MobEffectInstance(MobEffects.f_19605_, 900))); // REGENERATION
	public static final Potion f_43588_ = register("long_regeneration", new Potion("regeneration", new MobEffectInstance(MobEffects.f_19605_, 1800))); // LONG_REGENERATION
	public static final Potion f_43589_ = register("strong_regeneration", new Potion("regeneration", new MobEffectInstance(MobEffects.f_19605_, 450, 1))); // STRONG_REGENERATION
	public static final Potion f_43590_ = register("strength", new Potion(new MobEffectInstance(MobEffects.f_19600_, 3600))); // STRENGTH
	public static final Potion f_43591_ = register("long_strength", new Potion("strength", new MobEffectInstance(MobEffects.f_19600_, 9600))); // LONG_STRENGTH
	public static final Potion f_43592_ = register("strong_strength", new Potion("strength", new MobEffectInstance(MobEffects.f_19600_, 1800, 1))); // STRONG_STRENGTH

	private static Potion register(String id, Potion potion) {
		ForgeRegistries.POTIONS.register(new ResourceLocation("minecraft", id), potion);
		return potion;
	}
}
