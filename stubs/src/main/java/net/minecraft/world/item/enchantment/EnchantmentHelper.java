// Stand-in for the game's EnchantmentHelper: only what this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads and writes a stack's enchantments as the game keeps them: a list of {id, lvl} under
 * "Enchantments" ("StoredEnchantments" on an enchanted book).
 */
public class EnchantmentHelper {
	public static CompoundTag m_182443_(ResourceLocation id, int level) { // storeEnchantment
		CompoundTag tag = new CompoundTag();
		tag.m_128359_("id", String.valueOf(id));
		tag.m_128376_("lvl", (short) level);
		return tag;
	}

	public static ResourceLocation m_182432_(Enchantment enchantment) { // getEnchantmentId
		return ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
	}

	public static ResourceLocation m_182446_(CompoundTag tag) { // getEnchantmentId
		try {
			return new ResourceLocation(tag.m_128461_("id"));
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static int m_182438_(CompoundTag tag) { // getEnchantmentLevel
		return Math.max(0, Math.min(255, tag.m_128451_("lvl")));
	}

	public static int m_44843_(Enchantment enchantment, ItemStack stack) { // getItemEnchantmentLevel
		if (stack.m_41619_())
			return 0;
		ResourceLocation wanted = m_182432_(enchantment);
		ListTag list = stack.m_41785_();
		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.m_128728_(i);
			if (wanted != null && wanted.equals(m_182446_(entry)))
				return m_182438_(entry);
		}
		return 0;
	}

	public static Map<Enchantment, Integer> m_44831_(ItemStack stack) { // getEnchantments
		ListTag list = stack.m_150930_(Items.f_42690_) && stack.m_41783_() != null ? stack.m_41783_().m_128437_("StoredEnchantments", 10) : stack.m_41785_();
		return m_44882_(list);
	}

	public static Map<Enchantment, Integer> m_44882_(ListTag list) { // deserializeEnchantments
		Map<Enchantment, Integer> map = new LinkedHashMap<>();
		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.m_128728_(i);
			ResourceLocation id = m_182446_(entry);
			Enchantment enchantment = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
			if (enchantment != null)
				map.put(enchantment, m_182438_(entry));
		}
		return map;
	}

	public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) { // setEnchantments
		ListTag list = new ListTag();
		// Levels of 0 or below are dropped here; vanilla stores them as given.
		for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet())
			if (e.getKey() != null && e.getValue() > 0)
				list.add(m_182443_(m_182432_(e.getKey()), e.getValue()));
		// On a book this replaces or removes the whole StoredEnchantments list. Vanilla only adds
		// entries to it, raising lower existing levels, and never clears it.
		String key = stack.m_150930_(Items.f_42690_) ? "StoredEnchantments" : "Enchantments";
		if (list.isEmpty()) {
			if (stack.m_41783_() != null)
				stack.m_41783_().m_128473_(key);
		} else {
			stack.m_41784_().m_128365_(key, list);
		}
	}
}
