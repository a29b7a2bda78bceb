// Stand-in for the game's ItemFishedEvent: only what this mod calls.
package net.minecraftforge.event.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// Fired when a fishing rod reels in a catch. The game passes its FishingHook; the stand-in has no
// hook entity, so the fishing player is passed. Canceled: no drops.
public class ItemFishedEvent extends PlayerEvent {
	private final List<ItemStack> stacks = new ArrayList<>();

	/**
	 * rodDamage is dropped here; Forge keeps it for getRodDamage().
	 */
	public ItemFishedEvent(List<ItemStack> stacks, int rodDamage, Player player) {
		super(player);
		this.stacks.addAll(stacks);
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	// The live list of caught stacks.
	public List<ItemStack> getDrops() {
		return stacks;
	}
}
