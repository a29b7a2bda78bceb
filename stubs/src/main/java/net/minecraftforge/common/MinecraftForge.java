// Stand-in for the game's MinecraftForge: only what this mod calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
	// The FORGE bus: game events (ticks, entities, players, levels, server).
	public static final IEventBus EVENT_BUS = new EventBus("FORGE");
}
