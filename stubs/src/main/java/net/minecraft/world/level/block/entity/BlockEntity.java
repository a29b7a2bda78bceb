// Stand-in for the game's BlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

// The data a block keeps at its position. Its type id is its block's id (chest, barrel, furnace).
public abstract class BlockEntity {
	protected Level f_58857_; // level
	protected final BlockPos f_58858_; // worldPosition
	private final BlockState blockState;
	private CompoundTag customPersistentData;

	public BlockEntity(BlockPos pos, BlockState state) {
		this.f_58858_ = pos.m_7949_();
		this.blockState = state;
	}

	// getBlockPos
	public BlockPos m_58899_() {
		return f_58858_;
	}

	// setLevel
	public void m_142339_(Level level) {
		this.f_58857_ = level;
	}

	// setChanged: the game marks the chunk for saving; nothing is saved here
	public void m_6596_() {
	}

	// Forge: data other mods keep with the block entity, saved under "ForgeData"
	public CompoundTag getPersistentData() {
		if (customPersistentData == null)
			customPersistentData = new CompoundTag();
		return customPersistentData;
	}

	// load
	public void m_142466_(CompoundTag tag) {
		if (tag.m_128441_("ForgeData"))
			customPersistentData = tag.m_128469_("ForgeData").m_6426_();
	}

	// saveAdditional
	protected void m_183515_(CompoundTag tag) {
	}

	// saveWithoutMetadata
	public CompoundTag m_187480_() {
		CompoundTag tag = new CompoundTag();
		m_183515_(tag);
		if (customPersistentData != null)
			tag.m_128365_("ForgeData", customPersistentData.m_6426_());
		return tag;
	}

	// saveWithFullMetadata: the data with the type id and the position
	public CompoundTag m_187482_() {
		CompoundTag tag = m_187480_();
		tag.m_128359_("id", String.valueOf(ForgeRegistries.BLOCKS.getKey(blockState.m_60734_())));
		tag.m_128405_("x", f_58858_.m_123341_());
		tag.m_128405_("y", f_58858_.m_123342_());
		tag.m_128405_("z", f_58858_.m_123343_());
		return tag;
	}
}
