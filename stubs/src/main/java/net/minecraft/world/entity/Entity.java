// Stand-in for the game's Entity: only what this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private static int nextId = 1;

	private final EntityType<?> type;
	private int id;
	private UUID uuid;
	public Level f_19853_; // level
	public final RandomSource f_19796_ = RandomSource.m_216327_(); // random
	protected final SynchedEntityData f_19804_; // entityData
	public int f_19797_; // tickCount
	public double f_19854_, f_19855_, f_19856_; // xo, yo, zo
	public float f_19859_, f_19860_; // yRotO, xRotO
	private double x, y, z;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private float yRot, xRot;
	private AABB bb;
	public boolean f_19861_; // onGround
	public boolean f_19862_; // horizontalCollision
	public boolean f_19863_; // verticalCollision
	public boolean f_19864_; // hurtMarked
	public float f_19789_; // fallDistance
	public boolean f_19794_; // noPhysics
	public boolean f_19850_; // blocksBuilding
	public int f_19802_; // invulnerableTime
	private int remainingFireTicks = -1;
	private boolean noGravity;
	private boolean glowingTag;
	private boolean shiftKeyDown;
	private boolean sprinting;
	private Pose pose = Pose.STANDING;
	private RemovalReason removalReason;
	private CompoundTag persistentData;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.f_19853_ = level;
		this.id = nextId++;
		// The game gives each entity a random UUID; here it is derived from the id, so it is the
		// same on every run.
		this.uuid = UUID.nameUUIDFromBytes(("entity-" + this.id).getBytes());
		this.f_19804_ = new SynchedEntityData(this);
		this.m_8097_();
		this.m_6034_(0.0, 0.0, 0.0);
	}

	public enum RemovalReason {
		KILLED, DISCARDED
	}

	protected abstract void m_8097_(); // defineSynchedData

	protected abstract void m_7378_(CompoundTag tag); // readAdditionalSaveData

	protected abstract void m_7380_(CompoundTag tag); // addAdditionalSaveData

	public Packet<?> m_5654_() { // getAddEntityPacket
		return net.minecraftforge.network.NetworkHooks.getEntitySpawningPacket(this);
	}

	// ---- identity ----
	public EntityType<?> m_6095_() { // getType
		return this.type;
	}

	public int m_19879_() { // getId
		return this.id;
	}

	/** getName: the entity type's translated name. */
	public Component m_7755_() {
		// The game returns a custom name when one is set; this stub always uses the type's name.
		net.minecraft.resources.ResourceLocation key = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(this.type);
		return Component.m_237115_("entity." + key.m_135827_() + "." + key.m_135815_());
	}

	public UUID m_20148_() { // getUUID
		return this.uuid;
	}

	public void m_20084_(UUID uuid) { // setUUID
		this.uuid = uuid;
	}

	public MinecraftServer m_20194_() { // getServer
		return this.f_19853_ == null ? null : this.f_19853_.m_7654_();
	}

	public RandomSource m_217043_() { // getRandom
		return this.f_19796_;
	}

	public CompoundTag getPersistentData() { // Forge
		if (this.persistentData == null)
			this.persistentData = new CompoundTag();
		return this.persistentData;
	}

	// ---- position and motion ----
	public double m_20185_() { // getX
		return this.x;
	}

	public double m_20186_() { // getY
		return this.y;
	}

	public double m_20189_() { // getZ
		return this.z;
	}

	public double m_20227_(double scale) { // getY(scale)
		return this.y + this.m_20206_() * scale;
	}

	public Vec3 m_20182_() { // position
		return new Vec3(this.x, this.y, this.z);
	}

	public BlockPos m_20183_() { // blockPosition
		return new BlockPos(Mth.m_14107_(this.x), Mth.m_14107_(this.y), Mth.m_14107_(this.z));
	}

	public void m_6034_(double x, double y, double z) { // setPos
		this.x = x;
		this.y = y;
		this.z = z;
		this.bb = this.m_6972_(this.pose).m_20393_(x, y, z);
	}

	public void m_6027_(double x, double y, double z) { // absMoveTo
		this.m_6034_(x, y, z);
		this.f_19854_ = x;
		this.f_19855_ = y;
		this.f_19856_ = z;
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
		this.m_6027_(x, y, z);
		this.m_146922_(yRot);
		this.m_146926_(xRot);
		this.f_19859_ = yRot;
		this.f_19860_ = xRot;
	}

	public void m_6021_(double x, double y, double z) { // teleportTo
		this.m_7678_(x, y, z, this.yRot, this.xRot);
	}

	/** setOldPosAndRot: the level calls it before each tick of this entity. */
	public void m_146867_() {
		this.f_19854_ = this.x;
		this.f_19855_ = this.y;
		this.f_19856_ = this.z;
		this.f_19859_ = this.yRot;
		this.f_19860_ = this.xRot;
	}

	public Vec3 m_20184_() { // getDeltaMovement
		return this.deltaMovement;
	}

	public void m_20256_(Vec3 motion) { // setDeltaMovement
		this.deltaMovement = motion;
	}

	public void m_20334_(double x, double y, double z) { // setDeltaMovement
		this.m_20256_(new Vec3(x, y, z));
	}

	public void m_5997_(double x, double y, double z) { // push
		// The game also sets a flag so the new motion is sent to clients; this stub only adds to
		// the motion.
		this.m_20256_(this.deltaMovement.m_82520_(x, y, z));
	}

	public float m_146908_() { // getYRot
		return this.yRot;
	}

	public float m_146909_() { // getXRot
		return this.xRot;
	}

	public void m_146922_(float yRot) { // setYRot
		this.yRot = yRot;
	}

	public void m_146926_(float xRot) { // setXRot
		this.xRot = xRot;
	}

	public Vec3 m_20154_() { // getLookAngle
		return this.m_20171_(this.xRot, this.yRot);
	}

	protected final Vec3 m_20171_(float xRot, float yRot) { // calculateViewVector
		float f = xRot * ((float) Math.PI / 180F);
		float g = -yRot * ((float) Math.PI / 180F);
		float h = (float) Math.cos(g);
		float i = (float) Math.sin(g);
		float j = (float) Math.cos(f);
		float k = (float) Math.sin(f);
		return new Vec3(i * j, -k, h * j);
	}

	// ---- size ----
	public EntityDimensions m_6972_(Pose pose) { // getDimensions
		return this.type.m_20680_();
	}

	public AABB m_20191_() { // getBoundingBox
		return this.bb;
	}

	public float m_20206_() { // getBbHeight
		return this.m_6972_(this.pose).f_20378_;
	}

	public float m_20205_() { // getBbWidth
		return this.m_6972_(this.pose).f_20377_;
	}

	public float m_20192_() { // getEyeHeight
		return this.m_20206_() * 0.85F;
	}

	public double m_20188_() { // getEyeY
		return this.y + this.m_20192_();
	}

	public Vec3 m_20299_(float partialTicks) { // getEyePosition(partialTicks)
		double px = this.f_19854_ + (this.x - this.f_19854_) * partialTicks;
		double py = this.f_19855_ + (this.y - this.f_19855_) * partialTicks + this.m_20192_();
		double pz = this.f_19856_ + (this.z - this.f_19856_) * partialTicks;
		return new Vec3(px, py, pz);
	}

	public Pose m_20089_() { // getPose
		return this.pose;
	}

	public void m_20124_(Pose pose) { // setPose
		this.pose = pose;
		this.m_6034_(this.x, this.y, this.z);
	}

	// ---- distances ----
	public float m_20270_(Entity other) { // distanceTo
		return (float) Math.sqrt(this.m_20280_(other));
	}

	public double m_20280_(Entity other) { // distanceToSqr
		return this.m_20275_(other.x, other.y, other.z);
	}

	public double m_20238_(Vec3 pos) { // distanceToSqr
		return this.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
	}

	public double m_20275_(double px, double py, double pz) { // distanceToSqr
		double dx = this.x - px;
		double dy = this.y - py;
		double dz = this.z - pz;
		return dx * dx + dy * dy + dz * dz;
	}

	// ---- flags ----
	public boolean m_20096_() { // isOnGround
		return this.f_19861_;
	}

	public boolean m_20068_() { // isNoGravity
		return this.noGravity;
	}

	public void m_20242_(boolean noGravity) { // setNoGravity
		this.noGravity = noGravity;
	}

	public boolean m_6673_(DamageSource source) { // isInvulnerableTo
		// There is no invulnerable flag here: only removed entities resist damage, and the source
		// is ignored.
		return this.m_213877_();
	}

	public void m_146915_(boolean glowing) { // setGlowingTag
		this.glowingTag = glowing;
	}

	public boolean m_6144_() { // isShiftKeyDown
		return this.shiftKeyDown;
	}

	public void m_20260_(boolean down) { // setShiftKeyDown
		this.shiftKeyDown = down;
	}

	public boolean m_6047_() { // isCrouching
		return this.pose == Pose.CROUCHING;
	}

	public boolean m_20142_() { // isSprinting
		return this.sprinting;
	}

	public void m_6858_(boolean sprinting) { // setSprinting
		this.sprinting = sprinting;
	}

	public boolean m_5833_() { // isSpectator
		return false;
	}

	public boolean m_6087_() { // isPickable
		return false;
	}

	public boolean m_6094_() { // isPushable
		return false;
	}

	public boolean m_5829_() { // canBeCollidedWith
		return false;
	}

	public boolean m_6097_() { // isAttackable
		return true;
	}

	protected boolean m_7341_(Entity vehicle) { // canRide
		return !this.m_6144_();
	}

	public boolean m_20159_() { // isPassenger (the stand-in has no riding)
		return false;
	}

	// ---- fluids ----
	public boolean m_5842_() { // isUnderWater
		// Here and in the next method any non-empty fluid counts, lava included; the game checks
		// for water.
		return this.f_19853_ != null && !this.f_19853_.m_6425_(new BlockPos(Mth.m_14107_(this.x), Mth.m_14107_(this.m_20188_()), Mth.m_14107_(this.z))).m_76178_();
	}

	public boolean m_20069_() { // isInWater
		return this.f_19853_ != null && !this.f_19853_.m_6425_(this.m_20183_()).m_76178_();
	}

	// ---- fire ----
	public int m_20094_() { // getRemainingFireTicks
		return this.remainingFireTicks;
	}

	public void m_7311_(int ticks) { // setRemainingFireTicks
		this.remainingFireTicks = ticks;
	}

	public void m_20254_(int seconds) { // setSecondsOnFire
		// The game lowers the ticks by a living entity's fire protection; this stub does not.
		int ticks = seconds * 20;
		if (this.remainingFireTicks < ticks)
			this.m_7311_(ticks);
	}

	public void m_20095_() { // clearFire
		this.m_7311_(0);
	}

	public boolean m_5825_() { // fireImmune
		return this.type.m_20672_();
	}

	public boolean m_6060_() { // isOnFire
		return !this.m_5825_() && this.remainingFireTicks > 0;
	}

	// ---- removal ----
	public boolean m_213877_() { // isRemoved
		return this.removalReason != null;
	}

	public void m_142687_(RemovalReason reason) { // remove
		if (this.removalReason == null)
			this.removalReason = reason;
	}

	public void m_146870_() { // discard
		this.m_142687_(RemovalReason.DISCARDED);
	}

	public boolean m_6084_() { // isAlive
		return !this.m_213877_();
	}

	// ---- damage and interaction ----
	public boolean m_6469_(DamageSource source, float amount) { // hurt
		if (this.m_6673_(source))
			return false;
		this.m_5834_();
		return false;
	}

	protected void m_5834_() { // markHurt
		this.f_19864_ = true;
	}

	public InteractionResult m_6096_(Player player, InteractionHand hand) { // interact
		return InteractionResult.PASS;
	}

	public void m_6123_(Player player) { // playerTouch
	}

	/** thunderHit: set on fire for 8 seconds and hurt for 5 by the bolt. */
	public void m_8038_(net.minecraft.server.level.ServerLevel level, LightningBolt bolt) {
		this.m_7311_(this.remainingFireTicks + 1);
		if (this.remainingFireTicks == 0)
			this.m_20254_(8);
		this.m_6469_(DamageSource.f_19306_, 5.0F);
	}

	public boolean m_7313_(Entity attacker) { // skipAttackInteraction
		return false;
	}

	public void m_213846_(Component message) { // sendSystemMessage
	}

	// ---- ticking ----
	public void m_8119_() { // tick
		this.m_6075_();
	}

	public void m_6075_() { // baseTick
		if (this.remainingFireTicks > 0 && this.m_20069_())
			this.m_20095_();
		if (this.remainingFireTicks > 0) {
			if (this.m_5825_()) {
				this.m_7311_(this.remainingFireTicks - 4);
				if (this.remainingFireTicks < 0)
					this.m_20095_();
			} else {
				if (this.remainingFireTicks % 20 == 0)
					this.m_6469_(DamageSource.f_19307_, 1.0F);
				this.m_7311_(this.remainingFireTicks - 1);
			}
		}
		// The game's limit is 64 below the level's lowest build height, not a fixed -128.
		if (this.y < -128.0)
			this.m_6088_();
	}

	protected void m_6088_() { // outOfWorld
		this.m_146870_();
	}

	/** Moves by the given offset, stopping at solid blocks one axis at a time (Y, then X, then Z). */
	public void m_6478_(MoverType type, Vec3 movement) { // move
		if (this.f_19794_) {
			this.m_6034_(this.x + movement.f_82479_, this.y + movement.f_82480_, this.z + movement.f_82481_);
			return;
		}
		// The game also clips against partial block shapes, collidable entities and the world
		// border, steps up ledges and moves along the larger of X and Z first; here only full
		// cubes of solid material stop the entity.
		AABB box = this.m_20191_();
		double dy = this.collide(box, 1, movement.f_82480_);
		box = box.m_82386_(0, dy, 0);
		double dx = this.collide(box, 0, movement.f_82479_);
		box = box.m_82386_(dx, 0, 0);
		double dz = this.collide(box, 2, movement.f_82481_);
		this.m_6034_(this.x + dx, this.y + dy, this.z + dz);
		boolean hitX = dx != movement.f_82479_;
		boolean hitZ = dz != movement.f_82481_;
		this.f_19862_ = hitX || hitZ;
		this.f_19863_ = dy != movement.f_82480_;
		this.f_19861_ = this.f_19863_ && movement.f_82480_ < 0.0;
		this.m_7840_(dy, this.f_19861_);
		Vec3 motion = this.m_20184_();
		if (hitX || hitZ || this.f_19863_)
			this.m_20334_(hitX ? 0.0 : motion.f_82479_, this.f_19863_ ? 0.0 : motion.f_82480_, hitZ ? 0.0 : motion.f_82481_);
		AABB in = this.m_20191_().m_82400_(-0.001); // checkInsideBlocks: each block the entity is in acts on it
		if (this.f_19853_ != null)
			for (BlockPos pos : BlockPos.m_121940_(new BlockPos(in.f_82288_, in.f_82289_, in.f_82290_), new BlockPos(in.f_82291_, in.f_82292_, in.f_82293_)))
				this.f_19853_.m_8055_(pos).m_60682_(this.f_19853_, pos, this);
	}

	/** Clips a move of d along one axis (0 x, 1 y, 2 z) against the full cubes of solid blocks. */
	private double collide(AABB box, int axis, double d) {
		if (d == 0.0 || this.f_19853_ == null)
			return d;
		AABB swept = axis == 0 ? box.m_82363_(d, 0, 0) : axis == 1 ? box.m_82363_(0, d, 0) : box.m_82363_(0, 0, d);
		int x0 = Mth.m_14107_(swept.f_82288_), x1 = Mth.m_14107_(swept.f_82291_ - 1.0E-7);
		int y0 = Mth.m_14107_(swept.f_82289_), y1 = Mth.m_14107_(swept.f_82292_ - 1.0E-7);
		int z0 = Mth.m_14107_(swept.f_82290_), z1 = Mth.m_14107_(swept.f_82293_ - 1.0E-7);
		for (int bx = x0; bx <= x1; bx++) {
			for (int by = y0; by <= y1; by++) {
				for (int bz = z0; bz <= z1; bz++) {
					BlockState state = this.f_19853_.m_8055_(new BlockPos(bx, by, bz));
					if (state.m_60795_() || !state.m_60767_().m_76333_())
						continue;
					if (axis != 0 && (box.f_82291_ <= bx || box.f_82288_ >= bx + 1))
						continue;
					if (axis != 1 && (box.f_82292_ <= by || box.f_82289_ >= by + 1))
						continue;
					if (axis != 2 && (box.f_82293_ <= bz || box.f_82290_ >= bz + 1))
						continue;
					double lo = axis == 0 ? bx : axis == 1 ? by : bz;
					double min = axis == 0 ? box.f_82288_ : axis == 1 ? box.f_82289_ : box.f_82290_;
					double max = axis == 0 ? box.f_82291_ : axis == 1 ? box.f_82292_ : box.f_82293_;
					if (d > 0 && max <= lo)
						d = Math.min(d, lo - max);
					else if (d < 0 && min >= lo + 1)
						d = Math.max(d, lo + 1 - min);
				}
			}
		}
		return d;
	}

	/** checkFallDamage: counts the fall and, on landing, lets the entity take its fall damage. */
	protected void m_7840_(double dy, boolean onGround) {
		if (onGround) {
			// The game hands the landing to the block below, so slime or hay can change the
			// damage; this stub calls causeFallDamage directly with a multiplier of 1.
			if (this.f_19789_ > 0.0F)
				this.m_142535_(this.f_19789_, 1.0F, DamageSource.f_19315_);
			this.f_19789_ = 0.0F;
		} else if (dy < 0.0) {
			this.f_19789_ -= (float) dy;
		}
	}

	public boolean m_142535_(float distance, float multiplier, DamageSource source) { // causeFallDamage
		return false;
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "#" + this.id + " " + this.type + " at " + this.x + " " + this.y + " " + this.z;
	}
}
