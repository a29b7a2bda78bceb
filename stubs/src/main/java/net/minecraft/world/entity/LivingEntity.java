// Stand-in for the game's LivingEntity: only what this mod calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
	private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final ItemStack[] hands = { ItemStack.f_41583_, ItemStack.f_41583_ };
	private final ItemStack[] armor = { ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_ };
	/**
	 * Health is a plain field in this stub. The game keeps it in synced entity data that clients
	 * also see.
	 */
	private float health;
	protected boolean f_20890_; // dead
	public int f_20916_; // hurtTime
	public int f_20919_; // deathTime
	protected float f_20898_; // lastHurt
	public float f_20883_, f_20884_; // yBodyRot, yBodyRotO
	public float f_20885_, f_20886_; // yHeadRot, yHeadRotO
	public float f_20900_, f_20902_; // xxa, zza (movement input)
	private float speed;
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.health = this.m_21233_();
		this.f_19850_ = true;
	}

	@Override
	protected void m_8097_() { // defineSynchedData
	}

	/**
	 * Reads nothing back from the tag. The game restores health, effects and attributes here.
	 */
	@Override
	protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
	}

	/**
	 * Writes nothing to the tag. The game saves health, effects and attributes here.
	 */
	@Override
	protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
	}

	public static AttributeSupplier.Builder m_21183_() { // createLivingAttributes
		// Only four attributes are added here. The game's builder also adds armor toughness, and
		// Forge adds several more.
		return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
	}

	// ---- attributes and health ----
	/** getAttribute: this entity's instance of the attribute, or null if its type does not have it. */
	public AttributeInstance m_21051_(Attribute attribute) {
		AttributeInstance instance = this.attributes.get(attribute);
		if (instance == null) {
			AttributeSupplier supplier = DefaultAttributes.m_22297_(this.m_6095_());
			instance = supplier == null ? null : supplier.m_22250_(attribute);
			if (instance != null)
				this.attributes.put(attribute, instance);
		}
		return instance;
	}

	public double m_21133_(Attribute attribute) { // getAttributeValue
		AttributeInstance instance = this.m_21051_(attribute);
		if (instance == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute);
		return instance.m_22135_();
	}

	public float m_21223_() { // getHealth
		return this.health;
	}

	public void m_21153_(float health) { // setHealth
		this.health = Math.max(0.0F, Math.min(health, this.m_21233_()));
	}

	public float m_21233_() { // getMaxHealth
		return (float) this.m_21133_(Attributes.f_22276_);
	}

	/**
	 * No Forge LivingHealEvent is posted in this stub, so listeners cannot change or cancel
	 * healing as they can in the game.
	 */
	public void m_5634_(float amount) { // heal
		if (this.health > 0.0F)
			this.m_21153_(this.health + amount);
	}

	public boolean m_21224_() { // isDeadOrDying
		return this.health <= 0.0F;
	}

	@Override
	public boolean m_6084_() { // isAlive
		return !this.m_213877_() && this.health > 0.0F;
	}

	@Override
	public boolean m_6087_() { // isPickable
		return !this.m_213877_();
	}

	@Override
	public boolean m_6094_() { // isPushable
		// The game also rules out spectators and entities on a climbable block. This stub checks
		// only that the entity is alive.
		return this.m_6084_();
	}

	// ---- effects ----
	public Collection<MobEffectInstance> m_21220_() { // getActiveEffects
		return this.activeEffects.values();
	}

	public boolean m_21023_(MobEffect effect) { // hasEffect
		return this.activeEffects.containsKey(effect);
	}

	public MobEffectInstance m_21124_(MobEffect effect) { // getEffect
		return this.activeEffects.get(effect);
	}

	public boolean m_7292_(MobEffectInstance instance) { // addEffect
		return this.m_147207_(instance, null);
	}

	/** addEffect: Forge asks MobEffectEvent.Applicable first; a DENY result keeps the effect off. */
	public boolean m_147207_(MobEffectInstance instance, Entity source) {
		MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
		MinecraftForge.EVENT_BUS.post(event);
		if (event.getResult() == Event.Result.DENY)
			return false;
		MobEffect effect = instance.m_19544_();
		if (effect.m_8093_()) {
			effect.m_6742_(this, instance.m_19564_());
			return true;
		}
		MobEffectInstance old = this.activeEffects.get(effect);
		if (old == null) {
			this.activeEffects.put(effect, instance);
			effect.m_6385_(this, instance.m_19564_());
			this.onEffectChanged(effect);
			return true;
		}
		if (old.m_19558_(instance)) {
			effect.m_6386_(this, old.m_19564_());
			effect.m_6385_(this, old.m_19564_());
			return true;
		}
		return false;
	}

	public boolean m_21195_(MobEffect effect) { // removeEffect
		MobEffectInstance old = this.activeEffects.remove(effect);
		if (old == null)
			return false;
		effect.m_6386_(this, old.m_19564_());
		this.onEffectChanged(effect);
		return true;
	}

	private void onEffectChanged(MobEffect effect) {
		if (effect == MobEffects.f_19619_)
			this.m_146915_(this.activeEffects.containsKey(effect));
	}

	protected void m_21217_() { // tickEffects
		java.util.List<MobEffectInstance> ended = new java.util.ArrayList<>();
		for (MobEffectInstance instance : new java.util.ArrayList<>(this.activeEffects.values())) {
			if (!instance.m_19552_(this, () -> {
			}))
				ended.add(instance);
		}
		for (MobEffectInstance instance : ended) {
			if (this.activeEffects.get(instance.m_19544_()) == instance)
				this.m_21195_(instance.m_19544_());
		}
	}

	// ---- hands and equipment ----
	public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
		switch (slot) {
		case MAINHAND:
			return this.hands[0];
		case OFFHAND:
			return this.hands[1];
		default:
			return this.armor[slot.ordinal() - 2];
		}
	}

	public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
		switch (slot) {
		case MAINHAND:
			this.hands[0] = stack;
			break;
		case OFFHAND:
			this.hands[1] = stack;
			break;
		default:
			this.armor[slot.ordinal() - 2] = stack;
		}
	}

	public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
		return this.m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
		this.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack m_21205_() { // getMainHandItem
		return this.m_6844_(EquipmentSlot.MAINHAND);
	}

	public ItemStack m_21206_() { // getOffhandItem
		return this.m_6844_(EquipmentSlot.OFFHAND);
	}

	public InteractionHand m_7655_() { // getUsedItemHand
		// This always returns the main hand, because nothing in this stub sets the field. The game
		// tracks the hand an item is actually being used with.
		return this.usedItemHand;
	}

	// ---- combat ----
	public LivingEntity m_21188_() { // getLastHurtByMob
		return this.lastHurtByMob;
	}

	public void m_6703_(LivingEntity mob) { // setLastHurtByMob
		this.lastHurtByMob = mob;
		this.lastHurtByMobTimestamp = this.f_19797_;
	}

	public int m_21213_() { // getLastHurtByMobTimestamp
		return this.lastHurtByMobTimestamp;
	}

	/** hurt: LivingAttackEvent, then the damage (LivingHurtEvent, LivingDamageEvent), knockback and death. */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Shield blocking, totem saves and the hurt sound of the game's hurt are not modeled here.
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
		if (this.m_6673_(source) || this.f_19853_.f_46443_ || this.m_21224_())
			return false;
		if (source.m_19384_() && this.m_21023_(MobEffects.f_19607_))
			return false;
		boolean fresh = true;
		if (this.f_19802_ > 10) {
			if (amount <= this.f_20898_)
				return false;
			this.m_6475_(source, amount - this.f_20898_);
			this.f_20898_ = amount;
			fresh = false;
		} else {
			this.f_20898_ = amount;
			this.f_19802_ = 20;
			this.m_6475_(source, amount);
			this.f_20916_ = 10;
		}
		Entity attacker = source.m_7639_();
		if (attacker instanceof LivingEntity living)
			this.m_6703_(living);
		if (fresh) {
			this.m_5834_();
			if (attacker != null && !source.m_19372_()) {
				double dx = attacker.m_20185_() - this.m_20185_();
				double dz = attacker.m_20189_() - this.m_20189_();
				while (dx * dx + dz * dz < 1.0E-4) {
					dx = (Math.random() - Math.random()) * 0.01;
					dz = (Math.random() - Math.random()) * 0.01;
				}
				this.m_147240_(0.4, dx, dz);
			}
		}
		if (this.m_21224_())
			this.m_6667_(source);
		return true;
	}

	/** actuallyHurt: LivingHurtEvent may change or cancel the amount, armor and Resistance reduce it, LivingDamageEvent has the last word. */
	protected void m_6475_(DamageSource source, float amount) {
		if (this.m_6673_(source))
			return;
		LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(hurt))
			return;
		amount = hurt.getAmount();
		if (amount <= 0.0F)
			return;
		if (!source.m_19376_()) {
			AttributeInstance armorAttr = this.m_21051_(Attributes.f_22284_);
			float armor = armorAttr == null ? 0.0F : (float) armorAttr.m_22135_();
			float f = 2.0F;
			// Armor toughness is taken as zero here (divisor 2), where the game reads it from its
			// attribute. For example, 10 armor and 8 damage give max(2, min(6, 20)) = 6, so 8 × (1
			// − 6/25) = 6.08.
			float f1 = Math.max(armor * 0.2F, Math.min(armor - amount / f, 20.0F));
			amount = amount * (1.0F - f1 / 25.0F);
		}
		// Unlike the game, sources that bypass magic still get the Resistance cut here. Protection
		// enchantments and absorption hearts are not counted at all.
		if (this.m_21023_(MobEffects.f_19606_) && source != DamageSource.f_19317_) {
			int i = (this.m_21124_(MobEffects.f_19606_).m_19564_() + 1) * 5;
			amount = Math.max(amount * (25 - i) / 25.0F, 0.0F);
		}
		LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(damage))
			return;
		amount = damage.getAmount();
		if (amount != 0.0F)
			this.m_21153_(this.health - amount);
	}

	/** The game respawns a player as a new entity; the stand-in renews this one instead: its type's attributes, no effects, full health, alive and at rest. */
	public void renew() {
		this.attributes.clear();
		this.activeEffects.clear();
		this.health = this.m_21233_();
		this.f_20890_ = false;
		this.f_20919_ = 0;
		this.m_20124_(Pose.STANDING);
		this.m_20095_();
		this.f_19789_ = 0.0F;
		this.m_20256_(Vec3.f_82478_);
	}

	/** die: LivingDeathEvent (cancelable), then the entity is dead and leaves the level after its death time. */
	public void m_6667_(DamageSource source) {
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
			return;
		if (this.m_213877_() || this.f_20890_)
			return;
		// Nothing drops here. The game's die also drops the entity's loot.
		this.f_20890_ = true;
		this.m_20124_(Pose.DYING);
	}

	@Override
	protected void m_6088_() { // outOfWorld: the void hurts
		this.m_6469_(DamageSource.f_19317_, 4.0F);
	}

	protected void m_6153_() { // tickDeath
		this.f_20919_++;
		if (this.f_20919_ >= 20 && !this.m_213877_())
			this.m_142687_(RemovalReason.KILLED);
	}

	/** knockback: pushed away from (x, z) with the given strength, less the knockback resistance. */
	public void m_147240_(double strength, double x, double z) {
		// No Forge LivingKnockBackEvent is posted, so listeners cannot change or cancel knockback
		// as they can in the game.
		AttributeInstance resistance = this.m_21051_(Attributes.f_22278_);
		strength *= 1.0 - (resistance == null ? 0.0 : resistance.m_22135_());
		if (strength <= 0.0)
			return;
		this.f_19864_ = true;
		Vec3 motion = this.m_20184_();
		Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
		this.m_20334_(motion.f_82479_ / 2.0 - push.f_82479_, this.m_20096_() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_, motion.f_82481_ / 2.0 - push.f_82481_);
	}

	/** causeFallDamage: LivingFallEvent may change the distance or cancel the fall; damage starts above 3 blocks (Jump Boost adds to that). */
	@Override
	public boolean m_142535_(float distance, float multiplier, DamageSource source) {
		LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
		if (MinecraftForge.EVENT_BUS.post(event))
			return false;
		distance = event.getDistance();
		multiplier = event.getDamageMultiplier();
		MobEffectInstance jump = this.m_21124_(MobEffects.f_19603_);
		float safe = jump == null ? 0.0F : jump.m_19564_() + 1;
		int damage = (int) Math.ceil((distance - 3.0F - safe) * multiplier);
		if (damage > 0) {
			this.m_6469_(source, damage);
			return true;
		}
		return false;
	}

	// ---- ticking ----
	@Override
	public void m_8119_() { // tick
		super.m_8119_();
		this.f_20884_ = this.f_20883_;
		this.f_20886_ = this.f_20885_;
		this.m_8107_();
		this.f_20883_ = this.m_146908_();
		if (!(this instanceof Mob))
			this.f_20885_ = this.m_146908_(); // a mob's head follows its look control
	}

	/** hasLineOfSight: no solid block between the eyes of the two. */
	public boolean m_142582_(Entity entity) {
		if (entity.f_19853_ != this.f_19853_)
			return false;
		Vec3 from = new Vec3(this.m_20185_(), this.m_20188_(), this.m_20189_());
		Vec3 to = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
		if (to.m_82554_(from) > 128.0)
			return false;
		return this.f_19853_.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
	}

	@Override
	public void m_6075_() { // baseTick
		// This stub has no suffocation inside blocks and no running out of air underwater, both of
		// which the game's baseTick handles.
		super.m_6075_();
		if (this.f_20916_ > 0)
			this.f_20916_--;
		if (this.f_19802_ > 0)
			this.f_19802_--;
		if (this.m_21224_())
			this.m_6153_();
		this.m_21217_();
	}

	public void m_7910_(float speed) { // setSpeed
		this.speed = speed;
	}

	/** aiStep: runs the entity's own AI (mobs), then moves it. */
	public void m_8107_() {
		if (this.m_6107_()) {
			this.f_20900_ = 0.0F;
			this.f_20902_ = 0.0F;
		} else if (!this.f_19853_.f_46443_) {
			this.m_6140_();
		}
		this.m_7023_(new Vec3(this.f_20900_, 0.0, this.f_20902_));
	}

	protected boolean m_6107_() { // isImmobile
		return this.m_21224_();
	}

	protected void m_6140_() { // serverAiStep
	}

	/** travel: input movement, the move with collisions, gravity (Slow Falling, Levitation) and drag. */
	public void m_7023_(Vec3 input) {
		boolean falling = this.m_20184_().f_82480_ <= 0.0;
		double gravity = 0.08;
		if (falling && this.m_21023_(MobEffects.f_19591_)) {
			gravity = 0.01;
			this.f_19789_ = 0.0F;
		}
		// Ground friction is always 0.6 here. The game reads it from the block underneath (ice,
		// slime) and has separate rules for water and lava.
		float friction = this.m_20096_() ? 0.6F * 0.91F : 0.91F;
		float accel = this.m_20096_() ? this.speed : 0.02F;
		if (input.m_82556_() > 1.0E-7) {
			Vec3 in = input.m_82556_() > 1.0 ? input.m_82541_() : input;
			in = in.m_82490_(accel);
			double sin = Math.sin(this.m_146908_() * Math.PI / 180.0);
			double cos = Math.cos(this.m_146908_() * Math.PI / 180.0);
			this.m_20256_(this.m_20184_().m_82520_(in.f_82479_ * cos - in.f_82481_ * sin, in.f_82480_, in.f_82481_ * cos + in.f_82479_ * sin));
		}
		this.m_6478_(MoverType.SELF, this.m_20184_());
		Vec3 motion = this.m_20184_();
		double y = motion.f_82480_;
		MobEffectInstance levitation = this.m_21124_(MobEffects.f_19620_);
		if (levitation != null) {
			y += (0.05 * (levitation.m_19564_() + 1) - y) * 0.2;
			this.f_19789_ = 0.0F;
		} else if (!this.m_20068_()) {
			y -= gravity;
		}
		this.m_20334_(motion.f_82479_ * friction, y * 0.98, motion.f_82481_ * friction);
	}
}
