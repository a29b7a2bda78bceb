// Stand-in for the game's BaseContainerBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

// A block entity holding item slots, saved as "Items": [{Slot: n, id, Count, tag}, ...].
public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
	private final ItemStack[] items;

	protected BaseContainerBlockEntity(BlockPos pos, BlockState state, int size) {
		super(pos, state);
		this.items = new ItemStack[size];
		Arrays.fill(items, ItemStack.f_41583_);
	}

	@Override
	public int m_6643_() {
		return items.length;
	}

	@Override
	public ItemStack m_8020_(int slot) {
		// An index outside the slots gives the empty stack here; the game's containers throw an
		// index error instead.
		return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_;
	}

	@Override
	public ItemStack m_7407_(int slot, int amount) {
		if (slot < 0 || slot >= items.length || items[slot].m_41619_() || amount <= 0)
			return ItemStack.f_41583_;
		ItemStack taken = items[slot].m_41620_(amount);
		if (items[slot].m_41619_())
			items[slot] = ItemStack.f_41583_;
		m_6596_();
		return taken;
	}

	@Override
	public ItemStack m_8016_(int slot) {
		if (slot < 0 || slot >= items.length)
			return ItemStack.f_41583_;
		ItemStack taken = items[slot];
		items[slot] = ItemStack.f_41583_;
		return taken;
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		// A slot out of range is silently ignored here, where the game's containers throw.
		if (slot < 0 || slot >= items.length)
			return;
		items[slot] = stack;
		if (!stack.m_41619_() && stack.m_41613_() > m_6893_())
			stack.m_41764_(m_6893_());
		m_6596_();
	}

	public boolean m_7983_() { // isEmpty
		return Arrays.stream(items).allMatch(ItemStack::m_41619_);
	}

	@Override
	public void m_6211_() {
		Arrays.fill(items, ItemStack.f_41583_);
	}

	@Override
	public void m_142466_(CompoundTag tag) {
		super.m_142466_(tag);
		Arrays.fill(items, ItemStack.f_41583_);
		ListTag list = tag.m_128437_("Items", Tag.TAG_COMPOUND);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.m_128728_(i);
			int slot = entry.m_128445_("Slot") & 255;
			if (slot < items.length)
				items[slot] = ItemStack.m_41712_(entry);
		}
	}

	@Override
	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		ListTag list = new ListTag();
		for (int i = 0; i < items.length; i++) {
			if (items[i].m_41619_())
				continue;
			CompoundTag entry = new CompoundTag();
			entry.m_128344_("Slot", (byte) i);
			items[i].m_41739_(entry);
			list.add(entry);
		}
		tag.m_128365_("Items", list);
	}
}
