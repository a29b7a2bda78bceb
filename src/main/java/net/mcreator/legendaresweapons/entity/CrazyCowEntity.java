/*
 * A mob type with only the behaviour its PathfinderMob base gives it, plus the attribute values
 * the game needs before such a mob can exist.
 */
package net.mcreator.legendaresweapons.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * A plain mob: nothing of its behaviour is known, so it has no goals and no procedures.
 */
public class CrazyCowEntity extends PathfinderMob {
	public CrazyCowEntity(EntityType<CrazyCowEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Forge's spawn packet lets the client create this mod entity type.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Starts from the shared mob defaults and sets five attribute values. registerAttributes in
	 * LegendaresweaponsModEntities builds the result and hands it to the game. The numbers equal
	 * those of SupplyCaseEntity.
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
