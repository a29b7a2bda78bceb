package net.mcreator.legendaresweapons.init;

import net.mcreator.legendaresweapons.entity.CrazyCowEntity;
import net.mcreator.legendaresweapons.entity.MagmoraProjectileEntity;
import net.mcreator.legendaresweapons.entity.SupplyCaseEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * REGISTRY is attached to the mod bus by the main mod class; the entity types exist only after its
 * registry event. The attributes of the two mobs are handed to the game on the mod bus.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class LegendaresweaponsModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "legendaresweapons");
	/**
	 * MISC, so the case is not counted as a creature. It has a 0.8 by 0.8 hitbox, and clients are
	 * updated every 3 ticks within tracking range 64.
	 */
	public static final RegistryObject<EntityType<SupplyCaseEntity>> SUPPLY_CASE = register("supply_case",
			EntityType.Builder.<SupplyCaseEntity>m_20704_(SupplyCaseEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).m_20699_(0.8f, 0.8f));
	/**
	 * 0.9 wide and 1.4 tall, the vanilla cow's hitbox. CREATURE places it under the passive mob
	 * spawn cap.
	 */
	public static final RegistryObject<EntityType<CrazyCowEntity>> CRAZY_COW = register("crazy_cow",
			EntityType.Builder.<CrazyCowEntity>m_20704_(CrazyCowEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).m_20699_(0.9f, 1.4f));
	/**
	 * Update interval 1, so clients see the projectile's flight every tick.
	 */
	public static final RegistryObject<EntityType<MagmoraProjectileEntity>> MAGMORA_PROJECTILE = register("magmora_projectile",
			EntityType.Builder.<MagmoraProjectileEntity>m_20704_(MagmoraProjectileEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));

	/**
	 * The builder is only built inside the supplier, when the registry event asks for the type.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// The registry name is also the string passed to m_20712_.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Only the two mobs are listed: the projectile is not a living entity and needs no
		// attributes. A living type left out here cannot be created.
		event.put(SUPPLY_CASE.get(), SupplyCaseEntity.createAttributes().m_22265_());
		event.put(CRAZY_COW.get(), CrazyCowEntity.createAttributes().m_22265_());
	}
}
