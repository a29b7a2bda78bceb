/*
 * Simulates a large ball that hurts the non-player living entities it runs into. Players move it
 * by pushing it, by hurting it, or by interacting with it. Each tick, m_8119_ builds one velocity
 * in stages: downward pull, pushes from facing players, hits under a per-entity cooldown, friction
 * or bounce, a lift over blocks ahead, the move itself, and reversal of any blocked horizontal
 * axis. m_6469_ and m_6096_ overwrite the velocity outright, so the next tick starts from the
 * kick. Only ticksExisted and rotationAngle go to NBT.
 */
package net.mcreator.legendaresweapons.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class MaterialBallEntity extends Entity {
	/**
	 * Half the 4.0 entity size; it also sets how far ahead the lift probe looks and how wide the
	 * particle spread is.
	 */
	private static final float BALL_RADIUS = 2.0F;
	private static final float FRICTION_GROUND = 0.85F;
	private static final float FRICTION_AIR = 0.96F;
	private static final float PUSH_FORCE = 0.4F;
	/**
	 * Compared with >, so the ball is removed on tick 801, the first tick on which ticksExisted
	 * exceeds this value.
	 */
	private static final int MAX_LIFETIME = 800;
	/**
	 * Base damage; the speed factor can only raise it, because speed is never negative.
	 */
	private static final float MIN_DAMAGE = 30.0F;

	private int ticksExisted = 0;
	private float rotationAngle = 0.0F;
	/**
	 * Maps each entity id to the ticksExisted value of its last accepted hit. It is not saved, so
	 * after a reload every entity can be hit again at once.
	 */
	private Map<Integer, Integer> damagedEntities = new HashMap<>();
	private int damageCooldown = 0;

	public MaterialBallEntity(EntityType<?> entityType, Level level) {
		super(entityType, level);
		this.f_19794_ = false;
		this.m_20242_(false);
		this.f_19850_ = true;
	}

	@Override
	protected void m_8097_() {
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return EntityDimensions.m_20398_(BALL_RADIUS * 2, BALL_RADIUS * 2);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		ticksExisted++;
		if (ticksExisted > MAX_LIFETIME) {
			if (this.f_19853_.f_46443_) {
				for (int i = 0; i < 30; i++) {
					double offsetX = (this.f_19796_.m_188500_() - 0.5) * BALL_RADIUS * 2;
					double offsetY = (this.f_19796_.m_188500_() - 0.5) * BALL_RADIUS * 2;
					double offsetZ = (this.f_19796_.m_188500_() - 0.5) * BALL_RADIUS * 2;
					this.f_19853_.m_7106_(ParticleTypes.f_123759_,
							this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ,
							0, 0.1, 0);
				}
			}
			this.f_19853_.m_5594_(null, this.m_20183_(), SoundEvents.f_12018_, SoundSource.BLOCKS, 1.0F, 0.5F);
			this.m_146870_();
			return;
		}

		if (damageCooldown > 0) {
			damageCooldown--;
		}

		Vec3 motion = this.m_20184_();

		// While m_20096_ is false, velocity y drops by 0.05 each tick; this is the only downward
		// pull applied here.
		if (!this.m_20096_()) {
			motion = motion.m_82520_(0, -0.05, 0);
		}

		AABB searchBox = this.m_20191_().m_82400_(1.0);
		List<Player> nearbyPlayers = this.f_19853_.m_6443_(Player.class, searchBox, p -> !p.m_5833_());

		for (Player player : nearbyPlayers) {
			Vec3 playerPos = player.m_20182_();
			Vec3 ballPos = this.m_20182_();

			// Unit vector from the player to the ball, so the dot product below compares the look
			// direction with where the ball lies.
			Vec3 playerToBall = ballPos.m_82546_(playerPos).m_82541_();

			Vec3 playerLook = player.m_20154_();
			double dot = playerLook.m_82526_(playerToBall);

			// Requires m_20142_ and a dot above 0.7. Each qualifying player adds a push, so two
			// players push twice as hard.
			if (player.m_20142_() && dot > 0.7) {
				// Look y is cut to 0.3 and the vector renormalized: a look of (0.6, 0.8, 0)
				// becomes about (0.928, 0.371, 0), which gives a push of (0.371, 0.149, 0).
				Vec3 pushDir = playerLook.m_82542_(1.0, 0.3, 1.0).m_82541_();
				motion = motion.m_82549_(pushDir.m_82490_(PUSH_FORCE));

				if (this.f_19796_.m_188501_() < 0.15F) {
					this.f_19853_.m_5594_(null, this.m_20183_(),
							SoundEvents.f_12446_, SoundSource.BLOCKS, 0.8F, 0.9F);
				}
			}
		}

		List<LivingEntity> hitEntities = this.f_19853_.m_6443_(LivingEntity.class,
				this.m_20191_().m_82400_(1.0), e -> !(e instanceof Player) && e.m_6084_());

		// Horizontal speed after this tick's pull and pushes; it drives the damage below.
		double speed = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
		int mobsHit = 0;

		for (LivingEntity entity : hitEntities) {
			int entityId = entity.m_19879_();

			Integer lastHitTick = damagedEntities.get(entityId);
			// Allowed on first contact, or after more than 10 ticks, so an entity pinned against
			// the ball is hit at most once every 11 ticks.
			boolean canDamage = lastHitTick == null || (ticksExisted - lastHitTick) > 10;

			if (canDamage) {
				// Equals 30 × (1 + 2 × speed): a speed of 0.4 gives 54, and a speed of 0 gives 30.
				float damage = Math.max(MIN_DAMAGE, MIN_DAMAGE * (float) (1.0 + speed * 2.0));

				boolean damageSuccess = entity.m_6469_(DamageSource.f_19315_, damage);

				// Knockback and cooldown apply only when damage was accepted, so a refused hit is
				// retried next tick. The client's hurt call always refuses, so there the touch
				// counts as the hit, for its particles.
				if (damageSuccess || this.f_19853_.f_46443_) {
					// Knockback points from the ball to the entity, with y halved, then
					// renormalized to length 1.5 and added to the entity's velocity.
					Vec3 knockback = entity.m_20182_().m_82546_(this.m_20182_()).m_82541_();
					knockback = knockback.m_82542_(1.0, 0.5, 1.0).m_82541_().m_82490_(1.5);
					entity.m_20256_(entity.m_20184_().m_82549_(knockback));

					this.f_19853_.m_5594_(null, this.m_20183_(),
							SoundEvents.f_12313_, SoundSource.BLOCKS, 1.2F, 0.6F);

					if (this.f_19853_.f_46443_) {
						for (int i = 0; i < 15; i++) {
							this.f_19853_.m_7106_(ParticleTypes.f_123797_,
									entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 2, entity.m_20189_(),
									(this.f_19796_.m_188500_() - 0.5) * 0.5,
									this.f_19796_.m_188500_() * 0.5,
									(this.f_19796_.m_188500_() - 0.5) * 0.5);
						}
					}

					damagedEntities.put(entityId, ticksExisted);
					mobsHit++;
				}
			}
		}

		// Four or more accepted hits in one tick at a speed above 0.3 cost 2% of velocity on every
		// axis.
		if (mobsHit > 3 && speed > 0.3) {
			motion = motion.m_82490_(0.98);
		}

		// Drops entries older than 20 ticks. These are already past the 10-tick cooldown, so
		// pruning only bounds the map's size.
		if (ticksExisted % 20 == 0) {
			Iterator<Map.Entry<Integer, Integer>> iterator = damagedEntities.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, Integer> entry = iterator.next();
				if (ticksExisted - entry.getValue() > 20) {
					iterator.remove();
				}
			}
		}

		// With m_20096_ true, x and z keep 85% each tick and snap to zero below 0.01, so the ball
		// comes to a full stop.
		if (this.m_20096_()) {
			motion = new Vec3(
					motion.f_82479_ * FRICTION_GROUND,
					motion.f_82480_,
					motion.f_82481_ * FRICTION_GROUND
			);

			if (Math.abs(motion.f_82479_) < 0.01) {
				motion = new Vec3(0, motion.f_82480_, motion.f_82481_);
			}
			if (Math.abs(motion.f_82481_) < 0.01) {
				motion = new Vec3(motion.f_82479_, motion.f_82480_, 0);
			}

			// A drop faster than 0.2 rebounds at a tenth of its speed, so y -0.5 becomes 0.05 and
			// a sound plays. Slower downward motion is simply zeroed.
			if (motion.f_82480_ < -0.2) {
				motion = new Vec3(motion.f_82479_, -motion.f_82480_ * 0.1, motion.f_82481_);
				this.f_19853_.m_5594_(null, this.m_20183_(), SoundEvents.f_12445_, SoundSource.BLOCKS, 0.9F, 0.7F);
			} else if (motion.f_82480_ < 0) {
				motion = new Vec3(motion.f_82479_, 0, motion.f_82481_);
			}
		} else {
			motion = new Vec3(
					motion.f_82479_ * FRICTION_AIR,
					motion.f_82480_,
					motion.f_82481_ * FRICTION_AIR
			);
		}

		double horizontalSpeed = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
		// Grows by 30 per unit of horizontal speed and is never wrapped; a speed of 0.5 adds 15
		// each tick.
		this.rotationAngle += horizontalSpeed * 30.0;

		// Captured before the lift below, which changes only y, so the stall checks compare
		// against the planned x and z.
		Vec3 oldPos = this.m_20182_();
		Vec3 oldMotion = motion;

		this.m_20256_(motion);

		horizontalSpeed = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);

		// The probe point lies 2.6 blocks along the motion normalized in 3D, so vertical speed
		// shortens its horizontal reach. Its block row is taken at the ball's own y.
		if (horizontalSpeed > 0.05) {
			Vec3 moveDirection = motion.m_82541_();

			Vec3 checkPos = this.m_20182_().m_82549_(moveDirection.m_82490_(BALL_RADIUS * 1.3));
			BlockPos frontPos = new BlockPos(Mth.m_14107_(checkPos.f_82479_), Mth.m_14107_(this.m_20186_()), Mth.m_14107_(checkPos.f_82481_));

			BlockState frontBlock = this.f_19853_.m_8055_(frontPos);
			// A block counts when m_60795_ is false and m_76333_ is true. Walls one, two or three
			// blocks high raise y to at least 0.5, 0.8 or 1.1 respectively, and a stack of four
			// gives no lift.
			if (!frontBlock.m_60795_() && frontBlock.m_60767_().m_76333_()) {
				BlockPos above1 = frontPos.m_7494_();
				BlockState block1 = this.f_19853_.m_8055_(above1);

				if (!block1.m_60795_() && block1.m_60767_().m_76333_()) {
					BlockPos above2 = frontPos.m_6630_(2);
					BlockState block2 = this.f_19853_.m_8055_(above2);

					if (!block2.m_60795_() && block2.m_60767_().m_76333_()) {
						BlockPos above3 = frontPos.m_6630_(3);
						BlockState block3 = this.f_19853_.m_8055_(above3);

						if (block3.m_60795_() || !block3.m_60767_().m_76333_()) {
							motion = new Vec3(motion.f_82479_, Math.max(motion.f_82480_, 1.1), motion.f_82481_);
							this.m_20256_(motion);
						}
					} else {
						motion = new Vec3(motion.f_82479_, Math.max(motion.f_82480_, 0.8), motion.f_82481_);
						this.m_20256_(motion);
					}
				} else {
					motion = new Vec3(motion.f_82479_, Math.max(motion.f_82480_, 0.5), motion.f_82481_);
					this.m_20256_(motion);
				}
			}
		}

		this.m_6478_(MoverType.SELF, motion);

		Vec3 actualMovement = this.m_20182_().m_82546_(oldPos);
		final double threshold = 0.003;

		// If x was meant to move more than 0.003 but moved less, it reverses at 40%: 0.5 becomes
		// -0.2, with a sound only above 0.2. y and z are read back from the velocity m_6478_ left.
		if (Math.abs(oldMotion.f_82479_) > threshold && Math.abs(actualMovement.f_82479_) < threshold) {
			this.m_20256_(new Vec3(-oldMotion.f_82479_ * 0.4, this.m_20184_().f_82480_, this.m_20184_().f_82481_));
			if (Math.abs(oldMotion.f_82479_) > 0.2) {
				this.f_19853_.m_5594_(null, this.m_20183_(), SoundEvents.f_12446_, SoundSource.BLOCKS, 0.7F, 0.8F);
			}
		}
		// Reads the x just written, so a blocked corner reverses both axes.
		if (Math.abs(oldMotion.f_82481_) > threshold && Math.abs(actualMovement.f_82481_) < threshold) {
			this.m_20256_(new Vec3(this.m_20184_().f_82479_, this.m_20184_().f_82480_, -oldMotion.f_82481_ * 0.4));
			if (Math.abs(oldMotion.f_82481_) > 0.2) {
				this.f_19853_.m_5594_(null, this.m_20183_(), SoundEvents.f_12446_, SoundSource.BLOCKS, 0.7F, 0.8F);
			}
		}

		BlockPos pos = this.m_20183_();
		BlockState state = this.f_19853_.m_8055_(pos);
		// If the block at m_20183_ is solid after the move, the ball is set 1.5 above that block's
		// y and its vertical velocity is cleared.
		if (!state.m_60795_() && state.m_60767_().m_76333_()) {
			this.m_6034_(this.m_20185_(), pos.m_123342_() + 1.5, this.m_20189_());
			this.m_20256_(this.m_20184_().m_82542_(1.0, 0.0, 1.0));
		}

		if (this.f_19853_.f_46443_ && horizontalSpeed > 0.1) {
			// The trail point sits behind the ball at twice the velocity step and one block below
			// the center.
			Vec3 particlePos = this.m_20182_().m_82520_(
					-motion.f_82479_ * 2.0,
					-BALL_RADIUS * 0.5,
					-motion.f_82481_ * 2.0
			);

			for (int i = 0; i < 3; i++) {
				double offsetX = (this.f_19796_.m_188500_() - 0.5) * BALL_RADIUS * 0.25;
				double offsetZ = (this.f_19796_.m_188500_() - 0.5) * BALL_RADIUS * 0.25;
				this.f_19853_.m_7106_(
						new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50652_.m_49966_()),
						particlePos.f_82479_ + offsetX, particlePos.f_82480_, particlePos.f_82481_ + offsetZ,
						0, 0, 0
				);
			}

			if (horizontalSpeed > 0.5 && this.f_19796_.m_188501_() < 0.3F) {
				this.f_19853_.m_7106_(ParticleTypes.f_123759_,
						particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
						0, 0.05, 0);
			}
		}
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	@Override
	public boolean m_5829_() {
		return true;
	}

	@Override
	public boolean m_6087_() {
		return true;
	}

	@Override
	public boolean m_6097_() {
		return true;
	}

	@Override
	protected boolean m_7341_(Entity entity) {
		return false;
	}

	/**
	 * Returns false on every path. For a Player source on the non-f_46443_ side, velocity becomes
	 * the look x and z times 1.5 with y fixed at 1.2, so a look of (0.6, -0.8, 0) gives (0.9, 1.2,
	 * 0).
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (!this.f_19853_.f_46443_ && source.m_7639_() instanceof Player player) {
			// プレイヤーが見ている方向
			Vec3 kickDirection = player.m_20154_();

			// キックの強さ（調整可能）
			double forwardPower = 1.5;  // 前方向の力
			double upPower = 1.2;        // 上方向の力

			// キックの方向と強さを設定
			Vec3 kickVelocity = new Vec3(
					kickDirection.f_82479_ * forwardPower,
					upPower,  // 上方向に跳ね上げる
					kickDirection.f_82481_ * forwardPower
			);

			// 速度を適用
			this.m_20256_(kickVelocity);

			// 音を再生
			this.f_19853_.m_5594_(null, this.m_20183_(),
					SoundEvents.f_12314_, SoundSource.PLAYERS, 1.5F, 1.2F);

			// プレイヤーにメッセージ
			player.m_5661_(Component.m_237113_("§bKick Up!"), true);
		}

		// クライアント側でパーティクルを表示
		if (this.f_19853_.f_46443_ && source.m_7639_() instanceof Player player) {
			Vec3 kickDirection = player.m_20154_();
			for (int i = 0; i < 25; i++) {
				double offsetX = (this.f_19796_.m_188500_() - 0.5) * 2.0;
				double offsetY = (this.f_19796_.m_188500_() - 0.5) * 2.0;
				double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 2.0;

				this.f_19853_.m_7106_(ParticleTypes.f_123796_,
						this.m_20185_() + offsetX,
						this.m_20186_() + offsetY,
						this.m_20189_() + offsetZ,
						kickDirection.f_82479_ * 0.2,
						0.5,
						kickDirection.f_82481_ * 0.2);
			}
		}

		return false;
	}

	/**
	 * On the non-f_46443_ side, velocity becomes the look scaled by 6 horizontally and 1.5
	 * vertically, and the 15-tick cooldown is set. Sound plays on both sides.
	 */
	@Override
	public InteractionResult m_6096_(Player player, InteractionHand hand) {
		// The kick cooldown set below stops kicks until it runs out; the click is still taken.
		if (player.m_36335_().m_41519_(Items.f_41852_))
			return InteractionResult.CONSUME;
		if (!this.f_19853_.f_46443_) {
			Vec3 kickDirection = player.m_20154_();

			// キックの強さ
			double kickPower = 6.0;
			// A look of (0.8, 0.6, 0) gives (4.8, 0.9, 0), shown as Speed: 4.9; hits on the next
			// tick then deal about 30 × (1 + 9.6) = 318.
			Vec3 kickVelocity = kickDirection.m_82542_(kickPower, 1.5, kickPower);

			this.m_20256_(kickVelocity);

			player.m_5661_(Component.m_237113_("§e⚡ Kick! Speed: " + String.format("%.1f", kickVelocity.m_82553_())), true);

			player.m_36335_().m_41524_(Items.f_41852_, 15);
		}

		this.f_19853_.m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.5F, 0.5F);

		if (this.f_19853_.f_46443_) {
			Vec3 kickDirection = player.m_20154_();
			for (int i = 0; i < 40; i++) {
				double offsetX = (this.f_19796_.m_188500_() - 0.5) * 2.0;
				double offsetY = (this.f_19796_.m_188500_() - 0.5) * 2.0;
				double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 2.0;

				this.f_19853_.m_7106_(ParticleTypes.f_123813_,
						this.m_20185_() + offsetX,
						this.m_20186_() + offsetY,
						this.m_20189_() + offsetZ,
						kickDirection.f_82479_ * 0.7,
						0.4,
						kickDirection.f_82481_ * 0.7);

				this.f_19853_.m_7106_(ParticleTypes.f_123744_,
						this.m_20185_() + offsetX,
						this.m_20186_() + offsetY,
						this.m_20189_() + offsetZ,
						kickDirection.f_82479_ * 0.5,
						0.3,
						kickDirection.f_82481_ * 0.5);
			}
		}

		return InteractionResult.SUCCESS;
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		// Restores the lifetime count, so a reloaded ball keeps only its remaining part of the 800
		// ticks.
		this.ticksExisted = tag.m_128451_("TicksExisted");
		this.rotationAngle = tag.m_128457_("RotationAngle");
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128405_("TicksExisted", this.ticksExisted);
		tag.m_128350_("RotationAngle", this.rotationAngle);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	public float getRotationAngle() {
		return rotationAngle;
	}
}
