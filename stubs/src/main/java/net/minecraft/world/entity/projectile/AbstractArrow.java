// Stand-in for the game's AbstractArrow: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	public Pickup f_36705_ = Pickup.DISALLOWED; // pickup
	protected boolean f_36703_; // inGround
	private BlockPos stuckIn; // the block it sticks in (it rests just outside it)
	private double baseDamage = 2.0;
	private boolean critArrow;
	private int life;
	public int f_36706_; // shakeTime

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
		this(type, level);
		this.m_6034_(x, y, z);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
		this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
		this.m_5602_(shooter);
		if (shooter instanceof Player)
			this.f_36705_ = Pickup.ALLOWED;
	}

	public enum Pickup {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}

	public void m_36781_(double damage) { // setBaseDamage
		this.baseDamage = damage;
	}

	public double m_36789_() { // getBaseDamage
		return this.baseDamage;
	}

	public void m_36762_(boolean crit) { // setCritArrow
		this.critArrow = crit;
	}

	protected abstract ItemStack m_7941_(); // getPickupItem

	/** tick: in the ground it waits (1200 ticks, then gone); in flight it tests for a hit (ProjectileImpactEvent, then onHit), moves, slows (0.99, 0.6 in water) and falls 0.05. */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.f_36706_ > 0)
			this.f_36706_--;
		if (this.f_36703_) {
			if (!this.f_19853_.m_8055_(this.stuckIn).m_60795_() || this.f_19794_) {
				if (!this.f_19853_.f_46443_ && ++this.life >= 1200)
					this.m_146870_();
				return;
			}
			// A freed arrow keeps its old motion here; the game scales each axis by a random
			// factor up to 0.2.
			this.f_36703_ = false;
			this.life = 0;
		}
		this.impact(this.findHit());
		if (this.m_213877_() || this.f_36703_)
			return;
		Vec3 motion = this.m_20184_();
		this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
		this.updateRotation();
		motion = motion.m_82490_(this.m_20069_() ? 0.6 : 0.99);
		if (!this.m_20068_() && !this.f_19794_)
			motion = motion.m_82520_(0.0, -0.05, 0.0);
		this.m_20256_(motion);
	}

	/** onHitEntity: damage = speed times base damage, rounded up (crits add a random bonus); bounces back if the target takes none. */
	@Override
	protected void m_5790_(EntityHitResult hit) {
		Entity target = hit.m_82443_();
		double speed = this.m_20184_().m_82553_();
		int damage = (int) Math.ceil(Math.max(0.0, Math.min(speed * this.baseDamage, Integer.MAX_VALUE)));
		if (this.critArrow)
			damage = (int) Math.min(this.f_19796_.m_188503_(damage / 2 + 2) + (long) damage, Integer.MAX_VALUE);
		Entity owner = this.m_37282_();
		DamageSource source = DamageSource.m_19346_(this, owner == null ? this : owner);
		// This sets endermen alight too; the game skips them.
		if (this.m_6060_())
			target.m_20254_(5);
		if (target.m_6469_(source, damage)) {
			if (target instanceof LivingEntity living)
				this.m_7761_(living);
			this.m_146870_();
		} else {
			// The target's earlier fire time is not restored here, unlike the game.
			this.m_20256_(this.m_20184_().m_82490_(-0.1));
			this.m_146922_(this.m_146908_() + 180.0F);
			this.f_19859_ += 180.0F;
			if (!this.f_19853_.f_46443_ && this.m_20184_().m_82556_() < 1.0E-7)
				this.m_146870_();
		}
	}

	protected void m_7761_(LivingEntity target) { // doPostHurtEffects
	}

	/** onHitBlock: sticks in the block where it hit. */
	@Override
	protected void m_8060_(BlockHitResult hit) {
		Vec3 offset = hit.m_82450_().m_82546_(this.m_20182_());
		this.m_20256_(offset);
		Vec3 back = offset.m_82541_().m_82490_(0.05);
		this.m_6034_(hit.m_82450_().f_82479_ - back.f_82479_, hit.m_82450_().f_82480_ - back.f_82480_, hit.m_82450_().f_82481_ - back.f_82481_);
		this.f_36703_ = true;
		this.stuckIn = hit.m_82425_();
		this.f_36706_ = 7;
		this.m_36762_(false);
	}

	/** playerTouch: a player picks up an arrow lying in the ground, if its pickup allows it. */
	@Override
	public void m_6123_(Player player) {
		if (this.f_19853_.f_46443_ || !this.f_36703_ || this.f_36706_ > 0)
			return;
		boolean taken = this.f_36705_ == Pickup.ALLOWED && player.m_150109_().m_36054_(this.m_7941_())
				|| this.f_36705_ == Pickup.CREATIVE_ONLY && player.m_150110_().f_35937_;
		if (taken)
			this.m_146870_();
	}
}
