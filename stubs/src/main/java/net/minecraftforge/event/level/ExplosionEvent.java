// Stand-in for the game's ExplosionEvent: only what this mod calls.
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
	private final Level level;
	private final Explosion explosion;

	public ExplosionEvent(Level level, Explosion explosion) {
		this.level = level;
		this.explosion = explosion;
	}

	public Level getLevel() {
		return level;
	}

	public Explosion getExplosion() {
		return explosion;
	}

	// Fired before the explosion does anything; canceled: it does nothing.
	public static class Start extends ExplosionEvent {
		public Start(Level level, Explosion explosion) {
			super(level, explosion);
		}

		@Override
		public boolean isCancelable() {
			return true;
		}
	}

	// Fired after the explosion worked out what it hits and before it acts; its block list is live.
	public static class Detonate extends ExplosionEvent {
		/**
		 * entityList is dropped here; Forge keeps it for getAffectedEntities().
		 */
		public Detonate(Level level, Explosion explosion, List<Entity> entityList) {
			super(level, explosion);
		}

		public List<BlockPos> getAffectedBlocks() {
			return getExplosion().m_46081_(); // getToBlow
		}
	}
}
