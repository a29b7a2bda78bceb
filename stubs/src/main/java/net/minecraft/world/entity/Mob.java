// Stand-in for the game's Mob: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
	public final GoalSelector f_21345_ = new GoalSelector(); // goalSelector
	public final GoalSelector f_21346_ = new GoalSelector(); // targetSelector
	protected final LookControl f_21365_; // lookControl
	protected final MoveControl f_21342_; // moveControl
	protected final PathNavigation f_21344_; // navigation
	private final Sensing sensing;
	private LivingEntity target;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.f_21365_ = new LookControl(this);
		this.f_21342_ = new MoveControl(this);
		this.f_21344_ = new PathNavigation(this);
		this.sensing = new Sensing(this);
		if (level != null && !level.f_46443_)
			this.m_8099_();
	}

	public static AttributeSupplier.Builder m_21552_() { // createMobAttributes
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0);
	}

	protected void m_8099_() { // registerGoals
	}

	/** finalizeSpawn: called once when the game first places the mob (spawn egg, summon, natural spawn). */
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
		return data;
	}

	public LookControl m_21563_() { // getLookControl
		return this.f_21365_;
	}

	public MoveControl m_21566_() { // getMoveControl
		return this.f_21342_;
	}

	public PathNavigation m_21573_() { // getNavigation
		return this.f_21344_;
	}

	public Sensing m_21574_() { // getSensing
		return this.sensing;
	}

	public LivingEntity m_5448_() { // getTarget
		return this.target;
	}

	/** setTarget: Forge's LivingChangeTargetEvent may change the new target or cancel the change. */
	public void m_6710_(LivingEntity target) {
		LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
		if (!MinecraftForge.EVENT_BUS.post(event))
			this.target = event.getNewTarget();
	}

	public int m_8132_() { // getMaxHeadXRot
		return 40;
	}

	/** lookAt: turns the body and head straight towards the entity's eyes, by at most the given steps. */
	public void m_21391_(Entity entity, float maxYRot, float maxXRot) {
		double dx = entity.m_20185_() - this.m_20185_();
		double dz = entity.m_20189_() - this.m_20189_();
		// The game aims at the middle of a non-living entity's box; this stub always aims at the
		// eyes.
		double dy = entity.m_20188_() - this.m_20188_();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
		float pitch = (float) -(Math.atan2(dy, horizontal) * 180.0 / Math.PI);
		this.m_146926_(LookControl.rotlerp(this.m_146909_(), pitch, maxXRot));
		this.m_146922_(LookControl.rotlerp(this.m_146908_(), yaw, maxYRot));
	}

	/** doHurtTarget: a melee hit with this mob's attack damage and knockback. */
	public boolean m_7327_(Entity target) {
		// Only the attack damage is dealt here; the game also adds enchantment damage, attack
		// knockback and Fire Aspect.
		float damage = (float) this.m_21133_(Attributes.f_22281_);
		boolean hurt = target.m_6469_(DamageSource.m_19370_(this), damage);
		return hurt;
	}

	@Override
	public void m_7910_(float speed) { // setSpeed
		super.m_7910_(speed);
		this.f_20902_ = speed;
	}

	/** serverAiStep: sensing, targets, goals, then the path, movement and look controls. */
	@Override
	protected void m_6140_() {
		this.sensing.m_26789_();
		this.f_21346_.m_25373_();
		this.f_21345_.m_25373_();
		this.f_21344_.m_7638_();
		// Unlike the game, this stub runs no customServerAiStep and no jump control.
		this.f_21342_.m_8126_();
		this.f_21365_.m_8128_();
	}
}
