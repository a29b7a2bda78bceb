// Stand-in for the game's FMLCommonSetupEvent: only what this mod calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

// Fired on the mod bus during loading. Single-threaded here, so queued work runs at once.
public class FMLCommonSetupEvent extends Event {
	public FMLCommonSetupEvent() {
	}

	public CompletableFuture<Void> enqueueWork(Runnable work) {
		work.run();
		return CompletableFuture.completedFuture(null);
	}
}
