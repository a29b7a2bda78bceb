// Stand-in for the game's ParticleTypes: only what this mod calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

// Each constant carries its real id.
public class ParticleTypes {
	public static final SimpleParticleType f_123744_ = simple("flame");
	public static final SimpleParticleType f_123745_ = simple("soul_fire_flame");
	public static final SimpleParticleType f_123746_ = simple("soul");
	public static final SimpleParticleType f_123747_ = simple("flash");
	public static final SimpleParticleType f_123748_ = simple("happy_villager");
	public static final SimpleParticleType f_123750_ = simple("heart");
	public static final SimpleParticleType f_123753_ = simple("item_slime");
	public static final SimpleParticleType f_123755_ = simple("large_smoke");
	public static final SimpleParticleType f_123756_ = simple("lava");
	public static final SimpleParticleType f_123759_ = simple("poof");
	public static final SimpleParticleType f_123760_ = simple("portal");
	public static final SimpleParticleType f_123761_ = simple("rain");
	public static final SimpleParticleType f_123762_ = simple("smoke");
	public static final SimpleParticleType f_123766_ = simple("sweep_attack");
	public static final SimpleParticleType f_123767_ = simple("totem_of_undying");
	public static final SimpleParticleType f_123771_ = simple("witch");
	public static final SimpleParticleType f_123776_ = simple("dolphin");
	public static final SimpleParticleType f_123777_ = simple("campfire_cosy_smoke");
	public static final SimpleParticleType f_123792_ = simple("angry_villager");
	public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>(new ResourceLocation("minecraft", "block"));
	public static final SimpleParticleType f_123795_ = simple("bubble");
	public static final SimpleParticleType f_123796_ = simple("cloud");
	public static final SimpleParticleType f_123797_ = simple("crit");
	public static final SimpleParticleType f_123798_ = simple("damage_indicator");
	public static final SimpleParticleType f_123799_ = simple("dragon_breath");
	public static final SimpleParticleType f_123808_ = simple("enchanted_hit");
	public static final SimpleParticleType f_123809_ = simple("enchant");
	public static final SimpleParticleType f_123810_ = simple("end_rod");
	public static final SimpleParticleType f_123812_ = simple("explosion_emitter");
	public static final SimpleParticleType f_123813_ = simple("explosion");
	public static final SimpleParticleType f_123815_ = simple("firework");
	public static final SimpleParticleType f_175827_ = simple("glow");
	public static final SimpleParticleType f_175830_ = simple("electric_spark");
	public static final SimpleParticleType f_175834_ = simple("small_flame");

	private static SimpleParticleType simple(String path) {
		// Builds a bare type; the game registers each one in the particle registry instead.
		return new SimpleParticleType(new ResourceLocation("minecraft", path));
	}
}
