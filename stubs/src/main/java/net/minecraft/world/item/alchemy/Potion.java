// Stand-in for the game's Potion: only what this mod calls.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of potion: its name and the effects a drink or a splash gives. */
public class Potion {
	private final List<MobEffectInstance> f_43483_; // effects

	public Potion(MobEffectInstance... effects) {
		this(null, effects);
	}

	public Potion(String name, MobEffectInstance... effects) {
		// The name is ignored here; the game keeps it as the base of the potion's translation key.
		this.f_43483_ = List.of(effects);
	}

	public static Potion m_43489_(String id) { // byName
		ResourceLocation key;
		try {
			key = new ResourceLocation(id);
		} catch (RuntimeException e) {
			return Potions.f_43598_;
		}
		Potion potion = ForgeRegistries.POTIONS.getValue(key);
		return potion == null ? Potions.f_43598_ : potion;
	}

	public List<MobEffectInstance> m_43488_() { // getEffects
		return f_43483_;
	}

	@Override
	public String toString() {
		ResourceLocation id = ForgeRegistries.POTIONS.getKey(this);
		return id == null ? "potion" : id.toString();
	}
}
