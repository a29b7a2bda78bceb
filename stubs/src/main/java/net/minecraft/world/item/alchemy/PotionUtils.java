// Stand-in for the game's PotionUtils: only what this mod calls.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** A potion stack keeps its kind as the "Potion" id in its tag. */
public class PotionUtils {
	public static ItemStack m_43549_(ItemStack stack, Potion potion) { // setPotion
		ResourceLocation id = ForgeRegistries.POTIONS.getKey(potion);
		if (potion == Potions.f_43598_ || id == null) {
			if (stack.m_41783_() != null)
				stack.m_41783_().m_128473_("Potion");
		} else {
			stack.m_41784_().m_128359_("Potion", id.toString());
		}
		return stack;
	}

	public static Potion m_43579_(ItemStack stack) { // getPotion
		return m_43577_(stack.m_41783_());
	}

	public static Potion m_43577_(CompoundTag tag) { // getPotion
		return tag == null ? Potions.f_43598_ : Potion.m_43489_(tag.m_128461_("Potion"));
	}

	public static List<MobEffectInstance> m_43547_(ItemStack stack) { // getMobEffects
		// Custom effects listed in the tag are ignored here; the game adds them to the potion's
		// own effects.
		return m_43579_(stack).m_43488_();
	}
}
