// Stand-in for the game's Projectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity {
	private Entity owner;
	private boolean leftOwner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_8097_() { // defineSynchedData
	}

	/**
	 * Nothing is read here, unlike the game's Projectile, which restores its owner's UUID and the
	 * left-owner flag.
	 */
	@Override
	protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
	}

	/**
	 * Nothing is written, so the owner and left-owner flag are lost on save, unlike in the game.
	 */
	@Override
	protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
	}

	/**
	 * The entity itself is kept; the game stores the owner's UUID and looks the entity up again in
	 * getOwner.
	 */
	public void m_5602_(Entity owner) { // setOwner
		this.owner = owner;
	}

	public Entity m_37282_() { // getOwner
		return this.owner;
	}

	@Override
	public void m_8119_() { // tick
		if (!this.leftOwner)
			this.leftOwner = this.checkLeftOwner();
		super.m_8119_();
	}

	private boolean checkLeftOwner() {
		if (this.owner == null)
			return true;
		AABB box = this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0);
		for (Entity e : this.f_19853_.m_45933_(this, box))
			if (e == this.owner)
				return false;
		return true;
	}

	/** shoot: flies along (x, y, z) at the given speed, spread by the inaccuracy, and faces that way. */
	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		Vec3 dir = new Vec3(x, y, z).m_82541_();
		double spread = 0.0172275 * inaccuracy;
		dir = dir.m_82520_((this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * spread, (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * spread, (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * spread).m_82490_(velocity);
		this.m_20256_(dir);
		double horizontal = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
		this.m_146922_((float) (Math.atan2(dir.f_82479_, dir.f_82481_) * 180.0 / Math.PI));
		this.m_146926_((float) (Math.atan2(dir.f_82480_, horizontal) * 180.0 / Math.PI));
		this.f_19859_ = this.m_146908_();
		this.f_19860_ = this.m_146909_();
	}

	/** shootFromRotation: shoots where the rotation points, adding the shooter's own motion. */
	public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
		float x = -(float) Math.sin(yRot * Math.PI / 180.0) * (float) Math.cos(xRot * Math.PI / 180.0);
		float y = -(float) Math.sin((xRot + roll) * Math.PI / 180.0);
		float z = (float) Math.cos(yRot * Math.PI / 180.0) * (float) Math.cos(xRot * Math.PI / 180.0);
		this.m_6686_(x, y, z, velocity, inaccuracy);
		Vec3 motion = shooter.m_20184_();
		this.m_20256_(this.m_20184_().m_82520_(motion.f_82479_, shooter.m_20096_() ? 0.0 : motion.f_82480_, motion.f_82481_));
	}

	protected boolean m_5603_(Entity target) { // canHitEntity
		if (target.m_5833_() || !target.m_6084_() || !target.m_6087_())
			return false;
		return this.owner == null || this.leftOwner || target != this.owner;
	}

	/** The first thing hit on the way from here along the motion: an entity before the block it stands in front of. */
	HitResult findHit() {
		Vec3 from = this.m_20182_();
		Vec3 to = from.m_82549_(this.m_20184_());
		HitResult hit = this.f_19853_.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		if (hit.m_6662_() != HitResult.Type.MISS)
			to = hit.m_82450_();
		EntityHitResult entityHit = this.entityOnPath(from, to);
		return entityHit != null ? entityHit : hit;
	}

	EntityHitResult entityOnPath(Vec3 from, Vec3 to) {
		Entity nearest = null;
		Vec3 nearestPos = null;
		double best = Double.MAX_VALUE;
		for (Entity e : this.f_19853_.m_45933_(this, this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0))) {
			if (!this.m_5603_(e))
				continue;
			java.util.Optional<Vec3> clip = e.m_20191_().m_82400_(0.3).m_82371_(from, to);
			if (clip.isPresent()) {
				double d = from.m_82557_(clip.get());
				if (d < best) {
					best = d;
					nearest = e;
					nearestPos = clip.get();
				}
			}
		}
		return nearest == null ? null : new EntityHitResult(nearest, nearestPos);
	}

	/** Forge's ProjectileImpactEvent comes first; only if nobody cancels it does the hit happen. */
	boolean impact(HitResult hit) {
		if (hit.m_6662_() == HitResult.Type.MISS || MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit)))
			return false;
		this.m_6532_(hit);
		return true;
	}

	protected void m_6532_(HitResult hit) { // onHit
		if (hit.m_6662_() == HitResult.Type.ENTITY)
			this.m_5790_((EntityHitResult) hit);
		else if (hit.m_6662_() == HitResult.Type.BLOCK)
			this.m_8060_((BlockHitResult) hit);
	}

	protected void m_5790_(EntityHitResult hit) { // onHitEntity
	}

	protected void m_8060_(BlockHitResult hit) { // onHitBlock
	}

	/**
	 * Pitch and yaw snap straight to the motion's angles; the game eases each one from the
	 * previous tick's angle toward the new one.
	 */
	void updateRotation() {
		Vec3 motion = this.m_20184_();
		double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
		this.m_146926_((float) (Math.atan2(motion.f_82480_, horizontal) * 180.0 / Math.PI));
		this.m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * 180.0 / Math.PI));
	}
}
