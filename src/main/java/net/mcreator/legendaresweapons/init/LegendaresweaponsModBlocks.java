package net.mcreator.legendaresweapons.init;

import net.mcreator.legendaresweapons.block.BuilderCobblestoneBlock;
import net.mcreator.legendaresweapons.block.MagmoraLavaBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LegendaresweaponsModBlocks {
	/**
	 * The namespace must equal MODID; the main mod class attaches this register to the mod bus.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "legendaresweapons");
	/**
	 * Saved worlds store this registry name, so renaming it drops existing blocks.
	 */
	public static final RegistryObject<Block> BUILDER_COBBLESTONE = REGISTRY.register("builder_cobblestone", () -> new BuilderCobblestoneBlock());
	/**
	 * The liquid block of LegendaresweaponsModFluids.MAGMORA_LAVA; the fluid is only looked up
	 * through its supplier, so block and fluid may be registered in either order.
	 */
	public static final RegistryObject<Block> MAGMORA_LAVA = REGISTRY.register("magmora_lava", () -> new MagmoraLavaBlock());
}
