// Stand-in for the game's Explosion: only what this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;
import standin.GameLog;

// The game's explosion: rays from the centre work out the blocks it breaks, entities within twice
// the radius take damage by distance and by how much of them the centre sees, and are pushed away.
public class Explosion {
	private final Level level;
	private final Entity source;
	private final double x;
	private final double y;
	private final double z;
	private final float radius;
	private final boolean fire;
	private final BlockInteraction blockInteraction;
	private final List<BlockPos> toBlow = new ArrayList<>();

	public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction) {
		this.level = level;
		this.source = source;
		this.x = x;
		this.y = y;
		this.z = z;
		this.radius = radius;
		this.fire = fire;
		this.blockInteraction = blockInteraction;
	}

	// explode: the blocks hit, Forge's ExplosionEvent.Detonate (which may trim both lists), then
	// damage and knockback
	public void m_46061_() {
		Set<BlockPos> hit = new LinkedHashSet<>();
		for (int i = 0; i < 16; i++)
			for (int j = 0; j < 16; j++)
				for (int k = 0; k < 16; k++) {
					if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15)
						continue;
					double dx = i / 15.0 * 2.0 - 1.0, dy = j / 15.0 * 2.0 - 1.0, dz = k / 15.0 * 2.0 - 1.0;
					double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
					dx /= len;
					dy /= len;
					dz /= len;
					float power = radius * (0.7F + level.f_46441_.m_188501_() * 0.6F);
					double px = x, py = y, pz = z;
					for (; power > 0.0F; power -= 0.225F) {
						BlockPos pos = new BlockPos(px, py, pz);
						BlockState state = level.m_8055_(pos);
						if (pos.m_123342_() < -64 || pos.m_123342_() >= 320)
							break;
						if (!state.m_60795_())
							power -= (state.m_60734_().m_7325_() + 0.3F) * 0.3F;
						// Air on the ray is left out here, while the game lists every position the
						// ray still has power at, so fire can only land where a broken block was.
						if (power > 0.0F && !state.m_60795_())
							hit.add(pos);
						px += dx * 0.3;
						py += dy * 0.3;
						pz += dz * 0.3;
					}
				}
		toBlow.addAll(hit);

		float diameter = radius * 2.0F;
		AABB box = new AABB(Math.floor(x - diameter - 1), Math.floor(y - diameter - 1), Math.floor(z - diameter - 1), Math.floor(x + diameter + 1), Math.floor(y + diameter + 1), Math.floor(z + diameter + 1));
		List<Entity> entities = level.m_45933_(source, box);
		MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, this, entities));
		Vec3 center = new Vec3(x, y, z);
		for (Entity e : entities) {
			double dist = Math.sqrt(e.m_20238_(center)) / diameter;
			if (dist > 1.0)
				continue;
			// Eye height is taken for every entity here; the game takes a primed TNT's feet
			// instead.
			double ex = e.m_20185_() - x, ey = e.m_20188_() - y, ez = e.m_20189_() - z;
			double len = Math.sqrt(ex * ex + ey * ey + ez * ez);
			if (len == 0.0)
				continue;
			double impact = (1.0 - dist) * seenPercent(center, e);
			e.m_6469_(damageSource(), (float) (int) ((impact * impact + impact) / 2.0 * 7.0 * diameter + 1.0));
			// The full push goes to every entity here; the game lessens a living entity's push by
			// its blast protection.
			e.m_20256_(e.m_20184_().m_82520_(ex / len * impact, ey / len * impact, ez / len * impact));
		}
	}

	// the part of the entity's box the centre sees, sampled on a grid, each sample a ray to the
	// centre stopped by blocks
	private double seenPercent(Vec3 center, Entity e) {
		AABB b = e.m_20191_();
		double sx = 1.0 / ((b.f_82291_ - b.f_82288_) * 2.0 + 1.0);
		double sy = 1.0 / ((b.f_82292_ - b.f_82289_) * 2.0 + 1.0);
		double sz = 1.0 / ((b.f_82293_ - b.f_82290_) * 2.0 + 1.0);
		int seen = 0, all = 0;
		for (double fx = 0.0; fx <= 1.0; fx += sx)
			for (double fy = 0.0; fy <= 1.0; fy += sy)
				for (double fz = 0.0; fz <= 1.0; fz += sz) {
					Vec3 p = new Vec3(b.f_82288_ + (b.f_82291_ - b.f_82288_) * fx, b.f_82289_ + (b.f_82292_ - b.f_82289_) * fy, b.f_82290_ + (b.f_82293_ - b.f_82290_) * fz);
					BlockHitResult r = level.m_45547_(new ClipContext(p, center, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, e));
					if (r.m_6662_() == HitResult.Type.MISS)
						seen++;
					all++;
				}
		return all == 0 ? 0.0 : (double) seen / all;
	}

	// finalizeExplosion: the sound and the blast shown, the blocks broken (none for NONE), fire set
	public void m_46075_(boolean spawnParticles) {
		// This is logged on either side here; the game plays the sound only on the client.
		GameLog.log("sound minecraft:entity.generic.explode at " + x + " " + y + " " + z);
		boolean breaks = blockInteraction != BlockInteraction.NONE;
		String particle = radius >= 2.0F && breaks ? "minecraft:explosion_emitter" : "minecraft:explosion";
		GameLog.log("particles " + particle + " x1 at " + x + " " + y + " " + z);
		if (breaks)
			for (BlockPos pos : toBlow)
				if (!level.m_8055_(pos).m_60795_())
					level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
		if (fire)
			for (BlockPos pos : toBlow)
				if (level.f_46441_.m_188503_(3) == 0 && level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7495_()).m_60767_().m_76333_())
					level.m_7731_(pos, BaseFireBlock.m_49245_(level, pos), 3);
	}

	// getToBlow
	public List<BlockPos> m_46081_() {
		return toBlow;
	}

	// Forge: the entity that caused the explosion, may be null
	public Entity getExploder() {
		return source;
	}

	// the damage of the living entity behind the explosion (the thrower of a projectile)
	private DamageSource damageSource() {
		LivingEntity mob = null;
		if (source instanceof LivingEntity living)
			mob = living;
		else if (source instanceof Projectile p && p.m_37282_() instanceof LivingEntity owner)
			mob = owner;
		return DamageSource.m_19373_(mob);
	}

	public enum BlockInteraction {
		NONE, BREAK, DESTROY
	}
}
