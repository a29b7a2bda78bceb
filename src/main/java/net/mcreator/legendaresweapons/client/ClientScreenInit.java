/*
 * Binds the custom smithing menu type to its screen during client setup, so that when a menu of
 * that type opens, the client builds a CustomSmithingScreen for it.
 */
package net.mcreator.legendaresweapons.client;

import net.mcreator.legendaresweapons.init.CustomSmithingMenus;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "legendaresweapons", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientScreenInit {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Setup events can run in parallel with other mods, so enqueueWork puts the registration
        // on the main thread.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(CustomSmithingMenus.CUSTOM_SMITHING, CustomSmithingScreen::new);
        });
    }
}
