/*
 * Runs ChronisRightclickedProcedure.tickGrowthZones on every level tick that reaches this handler,
 * once per tick.
 */
package net.mcreator.legendaresweapons.events;

import net.mcreator.legendaresweapons.procedures.ChronisRightclickedProcedure;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ChronisEventHandler {
    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // LevelTickEvent fires in both the START and END phases, so this filter stops
        // tickGrowthZones from running twice per tick.
        if (event.phase == TickEvent.Phase.END) {
            ChronisRightclickedProcedure.tickGrowthZones(event.level);
        }
    }
}
