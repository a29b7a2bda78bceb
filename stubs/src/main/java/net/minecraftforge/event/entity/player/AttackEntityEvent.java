// Stand-in for the game's AttackEntityEvent: only what this mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

// Fired when a player attacks an entity. Canceled: the attack does not happen.
public class AttackEntityEvent extends PlayerEvent {
	private final Entity target;

	public AttackEntityEvent(Player player, Entity target) {
		super(player);
		this.target = target;
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	public Entity getTarget() {
		return target;
	}
}
