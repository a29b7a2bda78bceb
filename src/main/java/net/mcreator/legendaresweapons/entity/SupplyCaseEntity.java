package net.mcreator.legendaresweapons.entity;

import javax.annotation.Nullable;

import net.mcreator.legendaresweapons.procedures.SupplyCaseOnInitialEntitySpawnProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.NetworkHooks;

/**
 * A supply case with no goals of its own. Its death is not handled here: SupplyCaseEntityDiesProcedure
 * subscribes to LivingDeathEvent itself and picks this entity out, so calling it again from die
 * would roll the drops twice.
 */
public class SupplyCaseEntity extends PathfinderMob {
	/**
	 * The factory the registered entity type uses to create the case.
	 */
	public SupplyCaseEntity(EntityType<SupplyCaseEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Forge's spawn packet, so the client can create this modded entity type.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Runs once when the game first places the case (spawn egg, summon, natural spawn), not when a
	 * saved case is loaded again.
	 */
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		// Vanilla setup runs first, so the procedure sees the case already initialised. The group
		// data is passed on unchanged.
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		SupplyCaseOnInitialEntitySpawnProcedure.execute(this);
		return retval;
	}

	/**
	 * Registered in LegendaresweaponsModEntities.registerAttributes; a living type without
	 * attributes there cannot be spawned. The values match CrazyCowEntity's.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}
}
