package net.mcreator.legendaresweapons.entity;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModEntities;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.mcreator.legendaresweapons.procedures.MagmoraProjectileProjectileHitsBlockProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * Magmora's shot. ThrownItemRenderer draws it as the item it supplies (the Magmora itself). It is
 * spent on the first thing it hits; a block hit runs the Magmora procedure at that block.
 */
public class MagmoraProjectileEntity extends ThrowableItemProjectile {
	/**
	 * Used by the registered entity type, for instance when a saved level or the client recreates
	 * the shot.
	 */
	public MagmoraProjectileEntity(EntityType<? extends MagmoraProjectileEntity> type, Level world) {
		super(type, world);
	}

	/**
	 * Starts at the shooter's eyes with the shooter as owner; the caller aims and adds it to the
	 * level.
	 */
	public MagmoraProjectileEntity(Level world, LivingEntity shooter) {
		// The type comes from its registry object, so this works only after entity registration.
		super(LegendaresweaponsModEntities.MAGMORA_PROJECTILE.get(), shooter, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected Item m_7881_() {
		return LegendaresweaponsModItems.MAGMORA.get();
	}

	@Override
	protected void m_8060_(BlockHitResult blockHitResult) {
		super.m_8060_(blockHitResult);
		// There is no side check here, unlike the removal below. The coordinates are those of the
		// block hit, not of the shot.
		MagmoraProjectileProjectileHitsBlockProcedure.execute(this.f_19853_, blockHitResult.m_82425_().m_123341_(), blockHitResult.m_82425_().m_123342_(), blockHitResult.m_82425_().m_123343_());
	}

	/**
	 * Removed on the server after any hit, as a snowball is; the client copy follows.
	 */
	@Override
	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
		if (!this.f_19853_.f_46443_) {
			this.m_146870_();
		}
	}
}
