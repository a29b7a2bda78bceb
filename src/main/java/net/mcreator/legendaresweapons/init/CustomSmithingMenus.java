package net.mcreator.legendaresweapons.init;

import net.mcreator.legendaresweapons.menu.CustomSmithingMenu;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Registers the 'custom_smithing' menu type so that
 * both server and client can handle CustomSmithingMenu container logic.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomSmithingMenus {

    // Holds the MenuType for the "Custom Smithing" container
    public static MenuType<CustomSmithingMenu> CUSTOM_SMITHING = null;

    /**
     * Called by Forge at the proper time to register new menu types.
     */
    @SubscribeEvent
    public static void registerMenus(RegisterEvent event) {
        // Menu types are created inside the registration callback, so CUSTOM_SMITHING stays null
        // until the RegisterEvent for MENU_TYPES has fired; reading it earlier yields null.
        event.register(
            ForgeRegistries.Keys.MENU_TYPES, 
            helper -> {
                // Create the MenuType with a lambda that constructs CustomSmithingMenu
                CUSTOM_SMITHING = IForgeMenuType.create((windowId, inventory, data) -> 
                    new CustomSmithingMenu(windowId, inventory)
                );

                // Register under the ID "legendaresweapons:custom_smithing"
                helper.register(new ResourceLocation("legendaresweapons", "custom_smithing"), CUSTOM_SMITHING);
            }
        );
    }
}
