// Stand-in for the game's ItemEntity: only what this mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.f_41583_;
	private int age;
	private int pickupDelay;
	private int health = 5;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(level, x, y, z, stack, level.f_46441_.m_188500_() * 0.2 - 0.1, 0.2, level.f_46441_.m_188500_() * 0.2 - 0.1);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
		this(EntityType.f_20461_, level);
		this.m_6034_(x, y, z);
		this.m_20334_(dx, dy, dz);
		this.m_146922_(level.f_46441_.m_188501_() * 360.0F);
		this.item = stack;
	}

	@Override
	protected void m_8097_() { // defineSynchedData
	}

	/**
	 * Saves and loads nothing; the game's item keeps its stack, age, health and pickup delay.
	 */
	@Override
	protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
	}

	@Override
	protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
	}

	public void m_32010_(int ticks) { // setPickUpDelay
		this.pickupDelay = ticks;
	}

	/** tick: falls (0.04 a tick), slides with drag and ground friction, counts its pickup delay, and is gone after 6000 ticks or when emptied. */
	@Override
	public void m_8119_() {
		if (this.item.m_41619_()) {
			this.m_146870_();
			return;
		}
		super.m_8119_();
		if (this.pickupDelay > 0 && this.pickupDelay != 32767)
			this.pickupDelay--;
		if (!this.m_20068_())
			this.m_20256_(this.m_20184_().m_82520_(0.0, -0.04, 0.0));
		this.m_6478_(MoverType.SELF, this.m_20184_());
		// Ground friction is always 0.6; the game's item takes the friction of the block beneath.
		float friction = this.m_20096_() ? 0.6F * 0.98F : 0.98F;
		Vec3 motion = this.m_20184_().m_82542_(friction, 0.98, friction);
		if (this.m_20096_() && motion.f_82480_ < 0.0)
			motion = motion.m_82542_(1.0, -0.5, 1.0);
		this.m_20256_(motion);
		if (!this.f_19853_.f_46443_ && ++this.age >= 6000)
			this.m_146870_();
	}

	/** playerTouch: once the pickup delay is over, as much of the stack as fits goes into the player's inventory. */
	@Override
	public void m_6123_(Player player) {
		if (this.f_19853_.f_46443_ || this.pickupDelay != 0)
			return;
		player.m_150109_().m_36054_(this.item);
		if (this.item.m_41619_())
			this.m_146870_();
	}

	@Override
	public boolean m_6097_() { // isAttackable
		return false;
	}

	/** hurt: fire, explosions and the like wear the item away (5 health), then it is gone. */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (this.m_6673_(source))
			return false;
		this.m_5834_();
		this.health = (int) (this.health - amount);
		if (this.health <= 0)
			this.m_146870_();
		return false;
	}
}
