/*
 * Declares a deferred register holding four enchantments in the legendaresweapons namespace. Each
 * RegistryObject gets its value only after REGISTRY is attached to a mod event bus and
 * registration runs.
 */
package net.mcreator.legendaresweapons.init;

import net.mcreator.legendaresweapons.enchantment.ArmageddonisEnchantment;
import net.mcreator.legendaresweapons.enchantment.DestinatusEnchantment;
import net.mcreator.legendaresweapons.enchantment.OceanMinerEnchantment;
import net.mcreator.legendaresweapons.enchantment.RicochetEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LegendaresweaponsModEnchantments {
	/**
	 * Each supplier below builds its enchantment only when the enchantment registry event fires,
	 * not when this class loads.
	 */
	public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "legendaresweapons");
	/**
	 * Calling get() on these handles before registration has run throws, so read them only after
	 * setup.
	 */
	public static final RegistryObject<Enchantment> DESTINATUS = REGISTRY.register("destinatus", () -> new DestinatusEnchantment());
	public static final RegistryObject<Enchantment> ARMAGEDDONIS = REGISTRY.register("armageddonis", () -> new ArmageddonisEnchantment());
	public static final RegistryObject<Enchantment> RICOCHET = REGISTRY.register("ricochet", () -> new RicochetEnchantment());
	public static final RegistryObject<Enchantment> OCEAN_MINER = REGISTRY.register("ocean_miner", () -> new OceanMinerEnchantment());
}
