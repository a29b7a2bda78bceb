/*
 * Registers the mod's network packets once, during Forge common setup on the mod event bus.
 */
package net.mcreator.legendaresweapons.init;

import net.mcreator.legendaresweapons.network.LegendaresweaponsModPackets;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CheckersGameInitializer {
    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent event) {
        // enqueueWork defers registration to the main thread after the parallel setup stage, so
        // packet registration does not run concurrently with other mods' setup.
        event.enqueueWork(() -> {
            LegendaresweaponsModPackets.register();
        });
    }
}
