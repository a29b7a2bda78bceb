package net.mcreator.legendaresweapons.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/**
 * Plain stone-like block that Tesserum builds its cross of paths with.
 */
public class BuilderCobblestoneBlock extends Block {
	public BuilderCobblestoneBlock() {
		// Hardness 1.5 and explosion resistance 6, the pair vanilla stone uses.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(1.5f, 6f));
	}
}
