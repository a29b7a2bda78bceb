// Stand-in for the game's RangedBowAttackGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedBowAttackGoal<T extends Monster & RangedAttackMob> extends Goal {
	private final T mob;
	private final double speedModifier;
	private final int attackIntervalMin;
	private final float attackRadiusSqr;
	private int attackTime = -1;
	private int seeTime;

	public RangedBowAttackGoal(T mob, double speedModifier, int attackIntervalMin, float attackRadius) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.attackIntervalMin = attackIntervalMin;
		this.attackRadiusSqr = attackRadius * attackRadius;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	/**
	 * Vanilla also requires a bow in hand; here any living target is enough.
	 */
	@Override
	public boolean m_8036_() {
		return this.mob.m_5448_() != null && this.mob.m_5448_().m_6084_();
	}

	@Override
	public void m_8041_() {
		this.seeTime = 0;
		this.attackTime = -1;
	}

	@Override
	public boolean m_183429_() {
		return true;
	}

	/** tick: closes in until the target has been seen within range, then shoots (full draw) every attackIntervalMin ticks. */
	@Override
	public void m_8037_() {
		LivingEntity target = this.mob.m_5448_();
		if (target == null)
			return;
		double distSqr = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
		boolean canSee = this.mob.m_21574_().m_148306_(target);
		this.seeTime = canSee ? this.seeTime + 1 : 0;
		if (distSqr <= this.attackRadiusSqr && this.seeTime >= 20)
			this.mob.m_21573_().m_26573_();
		else
			this.mob.m_21573_().m_5624_(target, this.speedModifier);
		this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
		if (--this.attackTime <= 0 && canSee && distSqr <= this.attackRadiusSqr) {
			// Vanilla draws the bow first and strafes; this stub fires at once at full power.
			this.mob.m_6504_(target, 1.0F);
			this.attackTime = this.attackIntervalMin;
		}
	}
}
