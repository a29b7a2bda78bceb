/*
 * Liquid block that places and shows LegendaresweaponsModFluids.MAGMORA_LAVA. It receives the
 * fluid as a supplier, so building this block never needs the fluid to exist yet.
 */
package net.mcreator.legendaresweapons.block;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModFluids;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class MagmoraLavaBlock extends LiquidBlock {
	public MagmoraLavaBlock() {
		super(() -> LegendaresweaponsModFluids.MAGMORA_LAVA.get(), BlockBehaviour.Properties.m_60939_(Material.f_76307_).m_60978_(100f).m_60910_());
	}
}
