/*
 * Keeps a player from starting a second morph by inspecting every right-click with an item. If the
 * item's name names one of the three morph items, the handler asks each of the three procedure
 * classes whether the player is morphed. Any active morph cancels the event and sends a single
 * message naming one active morph.
 */
package net.mcreator.legendaresweapons;

import net.mcreator.legendaresweapons.procedures.EndivoraRightclickedProcedure;
import net.mcreator.legendaresweapons.procedures.MorbosphaeraRightclickedProcedure;
import net.mcreator.legendaresweapons.procedures.TenebraeRightclickedProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

// Blocks using a morph item while any morph is active
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BlockClass {
   
   @SubscribeEvent
   public static void init(FMLCommonSetupEvent event) {
      new BlockClass();
   }

   @OnlyIn(Dist.CLIENT)
   @SubscribeEvent
   public static void clientLoad(FMLClientSetupEvent event) {
      // No client-side code needed
   }

   /**
    * With no bus argument, this handler is registered on the Forge event bus, where
    * PlayerInteractEvent is posted.
    */
   @Mod.EventBusSubscriber
   private static class BlockClassForgeBusEvents {
      
      @SubscribeEvent
      public static void serverLoad(ServerStartingEvent event) {
         // No server-side initialization needed
      }

      /**
       * HIGHEST priority runs this before listeners at lower priorities, so they already see the
       * event as canceled.
       */
      @SubscribeEvent(priority = EventPriority.HIGHEST)
      public static void onItemRightClick(PlayerInteractEvent.RightClickItem event) {
         Player player = event.getEntity();
         ItemStack itemStack = event.getItemStack();
         
         // The check matches the item's own name from the lang file, not a name given on an
         // anvil, so a renamed morph item is still caught and a renamed other item is not.
         String itemName = itemStack.m_41720_().m_7626_(itemStack).getString();
         // This is a case-sensitive substring test, so any item whose name contains one of these
         // words counts. A name containing two of them is handled only by the first matching
         // branch below.
         boolean isMorbosphaera = itemName.contains("Morbosphaera");
         boolean isTenebrae = itemName.contains("Tenebrae");
         boolean isEndivora = itemName.contains("Endivora");
         
         // When no morph is active nothing is canceled and the item use goes ahead.
         if (isMorbosphaera || isTenebrae || isEndivora) {
            // SEPARATELY check for active morph from each item
            boolean hasActiveWitherMorph = TenebraeRightclickedProcedure.isPlayerMorphed(player);
            boolean hasActiveSlimeMorph = MorbosphaeraRightclickedProcedure.isPlayerMorphed(player);
            boolean hasActiveDragonMorph = EndivoraRightclickedProcedure.isPlayerMorphed(player);
            
            // Any active morph cancels the use and names the active one
            if (isMorbosphaera && (hasActiveSlimeMorph || hasActiveWitherMorph || hasActiveDragonMorph)) {
               event.setCanceled(true);
               if (hasActiveSlimeMorph) {
                  // The § codes set chat colours: red for the prefix and a distinct colour for
                  // each morph name.
                  player.m_5661_(Component.m_237113_("§cYou already have an active morph: §aMorbosphaera (Slime Morph)"), true);
               } else if (hasActiveWitherMorph) {
                  player.m_5661_(Component.m_237113_("§cYou already have an active morph: §5Tenebrae (Wither Morph)"), true);
               } else {
                  player.m_5661_(Component.m_237113_("§cYou already have an active morph: §dEndivora (Dragon Morph)"), true);
               }
            }
            else if (isTenebrae && (hasActiveSlimeMorph || hasActiveWitherMorph || hasActiveDragonMorph)) {
               event.setCanceled(true);
               if (hasActiveWitherMorph) {
                  player.m_5661_(Component.m_237113_("§cYou already have an active morph: §5Tenebrae (Wither Morph)"), true);
               } else if (hasActiveSlimeMorph) {
                  player.m_5661_(Component.m_237113_("§cYou already have an active morph: §aMorbosphaera (Slime Morph)"), true);
               } else {
                  player.m_5661_(Component.m_237113_("§cYou already have an active morph: §dEndivora (Dragon Morph)"), true);
               }
            }
            else if (isEndivora && (hasActiveSlimeMorph || hasActiveWitherMorph || hasActiveDragonMorph)) {
               event.setCanceled(true);
               if (hasActiveDragonMorph) {
                  player.m_5661_(Component.m_237113_("§cYou already have an active morph: §dEndivora (Dragon Morph)"), true);
               } else if (hasActiveWitherMorph) {
                  player.m_5661_(Component.m_237113_("§cYou already have an active morph: §5Tenebrae (Wither Morph)"), true);
               } else {
                  player.m_5661_(Component.m_237113_("§cYou already have an active morph: §aMorbosphaera (Slime Morph)"), true);
               }
            }
         }
      }
   }
}
