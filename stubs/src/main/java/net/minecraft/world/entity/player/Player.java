// Stand-in for the game's Player: only what this mod calls.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import com.google.common.collect.Multimap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	protected FoodData f_36097_ = new FoodData(); // foodData
	public int f_36078_; // experienceLevel
	public int f_36079_; // totalExperience
	public float f_36080_; // experienceProgress
	public final InventoryMenu f_36095_ = new InventoryMenu(); // inventoryMenu
	public AbstractContainerMenu f_36096_; // containerMenu (null: only the player's own inventory is open)

	/** Stands at exactly the given position, turned to yRot (the game's own constructor also takes the player's profile). */
	public Player(Level level, BlockPos pos, float yRot) {
		super(EntityType.f_20532_, level);
		this.m_7678_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), yRot, 0.0F);
	}

	public static AttributeSupplier.Builder m_36340_() { // createAttributes
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_);
	}

	/** getName: the player's name; the stand-in's one player is "Dev", as in a development run. */
	@Override
	public Component m_7755_() {
		return Component.m_237113_("Dev");
	}

	public Inventory m_150109_() { // getInventory
		return this.inventory;
	}

	public Abilities m_150110_() { // getAbilities
		return this.abilities;
	}

	public ItemCooldowns m_36335_() { // getCooldowns
		return this.cooldowns;
	}

	public FoodData m_36324_() { // getFoodData
		return this.f_36097_;
	}

	public void m_6885_() { // onUpdateAbilities
	}

	public boolean m_7500_() { // isCreative
		return this.abilities.f_35937_;
	}

	public float m_36336_() { // getLuck
		return (float) this.m_21133_(Attributes.f_22286_);
	}

	@Override
	public float m_20192_() { // getEyeHeight
		// Swimming and gliding give 1.62 here; the game's player has 0.4 then.
		return this.m_20089_() == Pose.CROUCHING ? 1.27F : this.m_20089_() == Pose.SLEEPING ? 0.2F : 1.62F;
	}

	@Override
	public void m_20260_(boolean down) { // setShiftKeyDown: the player crouches at once
		super.m_20260_(down);
		if (this.m_20089_() == Pose.STANDING || this.m_20089_() == Pose.CROUCHING)
			this.m_20124_(down ? Pose.CROUCHING : Pose.STANDING);
	}

	// ---- hands: the selected hotbar slot and the off-hand slot of the inventory ----
	@Override
	public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
		switch (slot) {
		case MAINHAND:
			return this.inventory.m_36056_();
		case OFFHAND:
			return this.inventory.m_8020_(40);
		default:
			return this.inventory.m_8020_(36 + slot.ordinal() - 2);
		}
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
		switch (slot) {
		case MAINHAND:
			this.inventory.m_6836_(this.inventory.f_35977_, stack);
			break;
		case OFFHAND:
			this.inventory.m_6836_(40, stack);
			break;
		default:
			this.inventory.m_6836_(36 + slot.ordinal() - 2, stack);
		}
	}

	/** addItem: into the inventory; true if anything went in. */
	public boolean m_36356_(ItemStack stack) {
		return this.inventory.m_36054_(stack);
	}

	/** drop: throws the stack from the eyes, the way the player looks (or scattered when dying), with a 40-tick pickup delay. */
	public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
		// includeThrowerName is ignored and no random spread is added; the game's player sets the
		// thrower when it is true.
		if (stack.m_41619_())
			return null;
		ItemEntity item = new ItemEntity(this.f_19853_, this.m_20185_(), this.m_20188_() - 0.3, this.m_20189_(), stack);
		item.m_32010_(40);
		float xr = this.m_146909_() * (float) Math.PI / 180.0F;
		float yr = this.m_146908_() * (float) Math.PI / 180.0F;
		item.m_20334_(-Math.sin(yr) * Math.cos(xr) * 0.3, -Math.sin(xr) * 0.3 + 0.1, Math.cos(yr) * Math.cos(xr) * 0.3);
		this.f_19853_.m_7967_(item);
		return item;
	}

	public void m_6749_(int levels) { // giveExperienceLevels
		this.f_36078_ += levels;
		if (this.f_36078_ < 0) {
			this.f_36078_ = 0;
			this.f_36080_ = 0.0F;
			this.f_36079_ = 0;
		}
	}

	/** displayClientMessage: shown to the player, in chat or above the hotbar. */
	public void m_5661_(Component message, boolean actionBar) {
		standin.GameLog.log((actionBar ? "actionbar " : "message ") + message.getString());
	}

	@Override
	public void m_213846_(Component message) { // sendSystemMessage
		standin.GameLog.log("message " + message.getString());
	}

	public OptionalInt m_5893_(MenuProvider provider) { // openMenu
		return OptionalInt.empty();
	}

	/** closeContainer: back to the player's own inventory. */
	public void m_6915_() {
		if (this.f_36096_ != null)
			this.f_36096_.m_6877_(this);
		// Left null here; the game points containerMenu back at inventoryMenu, so it is never
		// null.
		this.f_36096_ = null;
	}

	/**
	 * Forge's getDigSpeed: the held item's speed on the block, a fifth of it with the eyes under
	 * water and again off the ground, then Forge's BreakSpeed event (canceled: -1, no digging).
	 */
	public float getDigSpeed(BlockState state, BlockPos pos) {
		float speed = this.m_21205_().m_41691_(state);
		// No Efficiency, Haste, Mining Fatigue or Aqua Affinity here; the game's player applies
		// all four.
		if (this.m_5842_())
			speed /= 5.0F;
		if (!this.f_19861_)
			speed /= 5.0F;
		PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, speed, pos);
		return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
	}

	public boolean m_36298_(BlockState state) { // hasCorrectToolForDrops
		return !state.m_60834_() || this.m_21205_().m_41735_(state);
	}

	/** pick: what the player looks at within the distance (blocks, and fluids if asked). */
	public HitResult m_19907_(double distance, float partialTicks, boolean hitFluids) {
		Vec3 eye = this.m_20299_(partialTicks);
		Vec3 end = eye.m_82549_(this.m_20154_().m_82490_(distance));
		return this.f_19853_.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, hitFluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
	}

	// ---- damage ----
	@Override
	public boolean m_6673_(DamageSource source) { // isInvulnerableTo
		return super.m_6673_(source) || this.abilities.f_35934_ && !source.m_19378_();
	}

	@Override
	public boolean m_142535_(float distance, float multiplier, DamageSource source) { // causeFallDamage
		if (this.abilities.f_35936_)
			return false;
		return super.m_142535_(distance, multiplier, source);
	}

	@Override
	protected void m_6153_() { // tickDeath: a dead player stays in the level (respawning is the client's part)
		this.f_20919_++;
	}

	/** attack: AttackEntityEvent first; then a hit with the attack damage (held item's modifiers included), a crit when falling, knockback when sprinting, and the item's hurtEnemy. */
	public void m_5706_(Entity target) {
		if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target)))
			return;
		if (!target.m_6097_() || target.m_7313_(this))
			return;
		ItemStack held = this.m_21205_();
		// No attack cooldown, Sharpness, sweep or Fire Aspect here; the game's attack has all of
		// them.
		double damage = this.m_21133_(Attributes.f_22281_);
		if (!held.m_41619_()) {
			Multimap<Attribute, AttributeModifier> modifiers = held.m_41638_(EquipmentSlot.MAINHAND);
			for (AttributeModifier m : modifiers.get(Attributes.f_22281_))
				if (m.m_22217_() == AttributeModifier.Operation.ADDITION)
					damage += m.m_22218_();
		}
		// Ladders, blindness and riding do not stop a crit here, as they do in the game.
		boolean crit = this.f_19789_ > 0.0F && !this.m_20096_() && !this.m_20069_() && !this.m_20142_() && target instanceof LivingEntity;
		if (crit)
			damage *= 1.5;
		if (!target.m_6469_(DamageSource.m_19344_(this), (float) damage))
			return;
		if (this.m_20142_() && target instanceof LivingEntity living) {
			living.m_147240_(0.5, Math.sin(this.m_146908_() * Math.PI / 180.0), -Math.cos(this.m_146908_() * Math.PI / 180.0));
			this.m_20256_(this.m_20184_().m_82542_(0.6, 1.0, 0.6));
			this.m_6858_(false);
		}
		if (!held.m_41619_() && target instanceof LivingEntity living) {
			held.m_41640_(living, this);
			if (held.m_41619_())
				this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		}
	}

	// ---- ticking ----
	@Override
	public void m_8119_() { // tick
		super.m_8119_();
		this.cooldowns.m_41518_();
		if (!this.f_19853_.f_46443_)
			this.f_36097_.m_38710_(this);
	}

	/** aiStep: moves, then the inventory ticks and the player touches (picks up) what is around. */
	@Override
	public void m_8107_() {
		super.m_8107_();
		this.inventory.m_36068_();
		if (this.m_21223_() > 0.0F && !this.m_5833_()) {
			for (Entity e : this.f_19853_.m_45933_(this, this.m_20191_().m_82377_(1.0, 0.5, 1.0)))
				if (!e.m_213877_())
					e.m_6123_(this);
		}
	}

	/** travel: a flying player keeps 60% of its vertical motion each tick instead of falling. */
	@Override
	public void m_7023_(Vec3 input) {
		if (this.abilities.f_35935_) {
			double y = this.m_20184_().f_82480_;
			super.m_7023_(input);
			Vec3 motion = this.m_20184_();
			this.m_20334_(motion.f_82479_, y * 0.6, motion.f_82481_);
			this.f_19789_ = 0.0F;
		} else {
			super.m_7023_(input);
		}
	}
}
