/*
 * Runs after every level tick and passes only server levels to OreusRightclickedProcedure.tick, so
 * that per-tick work never runs for client levels.
 */
package net.mcreator.legendaresweapons.procedures;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = "legendaresweapons")
public class OreusTickHandler {

	@SubscribeEvent
	public static void onLevelTick(LevelTickEvent.Post event) {
		if (event.getLevel() instanceof ServerLevel serverLevel) {
			OreusRightclickedProcedure.tick(serverLevel);
		}
	}
}
