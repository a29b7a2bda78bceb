// Stand-in for the game's RangedCrossbowAttackGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedCrossbowAttackGoal<T extends Monster & RangedAttackMob> extends Goal {
	private final T mob;
	private final double speedModifier;
	private final float attackRadiusSqr;
	private int seeTime;
	private int attackDelay;

	public RangedCrossbowAttackGoal(T mob, double speedModifier, float attackRadius) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.attackRadiusSqr = attackRadius * attackRadius;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	/**
	 * Vanilla also needs a crossbow in hand.
	 */
	@Override
	public boolean m_8036_() {
		return this.mob.m_5448_() != null && this.mob.m_5448_().m_6084_();
	}

	@Override
	public void m_8041_() {
		this.seeTime = 0;
	}

	@Override
	public boolean m_183429_() {
		return true;
	}

	/** tick: closes in until the target is seen within range, then charges the crossbow (20 ticks) and shoots. */
	@Override
	public void m_8037_() {
		LivingEntity target = this.mob.m_5448_();
		if (target == null)
			return;
		boolean canSee = this.mob.m_21574_().m_148306_(target);
		this.seeTime = canSee ? this.seeTime + 1 : 0;
		double distSqr = this.mob.m_20280_(target);
		if (distSqr > this.attackRadiusSqr || this.seeTime < 5)
			this.mob.m_21573_().m_5624_(target, this.speedModifier);
		else
			this.mob.m_21573_().m_26573_();
		this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
		// Vanilla loads, charges, then waits a random time before shooting; here a shot comes
		// every 20 ticks in sight and range.
		if (canSee && distSqr <= this.attackRadiusSqr && ++this.attackDelay >= 20) {
			this.mob.m_6504_(target, 1.0F);
			this.attackDelay = 0;
		}
	}
}
