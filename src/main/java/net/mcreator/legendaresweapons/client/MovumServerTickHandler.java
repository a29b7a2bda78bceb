/*
 * On the server, at the end of each player tick, keeps the Movum's telekinesis running. While a
 * Movum is in either hand and its tag state is telekinesis, the procedure's update runs every
 * tick. Once neither hand holds one, any active telekinesis is cancelled. The main hand is checked
 * first, so it wins when both hands hold a Movum.
 */
package net.mcreator.legendaresweapons.client;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.mcreator.legendaresweapons.procedures.MovumRightclickedProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "legendaresweapons")
class MovumServerTickHandler {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;
        // Client-side player ticks fail this pattern match, so only server players are handled.
        if (event.player instanceof ServerPlayer player) {
            ItemStack mainHand = player.m_21205_();
            ItemStack offHand = player.m_21206_();
            boolean holdingMovum = false;
            ItemStack movumStack = null;
            if (mainHand.m_41720_() == LegendaresweaponsModItems.MOVUM.get()) {
                holdingMovum = true;
                movumStack = mainHand;
            } else if (offHand.m_41720_() == LegendaresweaponsModItems.MOVUM.get()) {
                holdingMovum = true;
                movumStack = offHand;
            }

            if (holdingMovum && movumStack != null) {
                // A missing MovumState key does not read as telekinesis, so such a stack takes no
                // action.
                CompoundTag nbt = movumStack.m_41784_();
                String state = nbt.m_128461_("MovumState");
                // A Movum held in any other state neither updates nor cancels telekinesis.
                if (state.equals("telekinesis")) {
                    MovumRightclickedProcedure.updateTelekinesis(player);
                }
            } else {
                if (MovumRightclickedProcedure.isInTelekinesis(player)) {
                    // An empty stack is passed because no Movum is in either hand.
                    MovumRightclickedProcedure.cancelTelekinesis(player, ItemStack.f_41583_);
                }
            }
        }
    }
}
