package net.mcreator.legendaresweapons.init;

import net.mcreator.legendaresweapons.entity.MaterialBallEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Central place to register all your custom Entities.
 * Adjust the EntityType.Builder settings (size, tracking range, etc.) as needed.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomEntities {

    // Create a DeferredRegister for EntityTypes
    public static final DeferredRegister<EntityType<?>> REGISTRY = 
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "legendaresweapons");

    // Register your "Material Ball" entity
    public static final RegistryObject<EntityType<MaterialBallEntity>> MATERIAL_BALL = 
            REGISTRY.register("material_ball", () -> EntityType.Builder.<MaterialBallEntity>m_20704_(MaterialBallEntity::new, MobCategory.MISC) 
                            .setShouldReceiveVelocityUpdates(true) 

                            .setTrackingRange(64)
                            .setUpdateInterval(3) 
                            // Hitbox size
                           .m_20699_(4.0F, 4.0F)
                            .m_20712_("material_ball")); 

    // This static block allows the entity to register itself
    static {
        // Actually add the DeferredRegister to the mod event bus
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Runs when the class is first loaded; if nothing loads this class during mod
        // construction, the registry is never attached and the entity type is never created.
        REGISTRY.register(bus);
    }
}
