package net.mcreator.legendaresweapons;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModBlocks;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModEnchantments;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModEntities;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModFluidTypes;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModFluids;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModSounds;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.mcreator.legendaresweapons.item.IgnarokItem;
import net.mcreator.legendaresweapons.procedures.NexusRightclickedProcedure;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("legendaresweapons")
public class LegendaresweaponsMod {
	public static final String MODID = "legendaresweapons";

	public LegendaresweaponsMod() {
		// Puts this instance on the Forge bus; without it, tick never receives ServerTickEvent.
		MinecraftForge.EVENT_BUS.register(this);
		// The tab must exist before any item is built, since the items read it in their
		// constructors.
		LegendaresweaponsModTabs.load();
		// Each DeferredRegister must be attached to this mod bus during construction, or its
		// entries are never registered.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		LegendaresweaponsModSounds.REGISTRY.register(bus);
		LegendaresweaponsModBlocks.REGISTRY.register(bus);
		LegendaresweaponsModItems.REGISTRY.register(bus);
		LegendaresweaponsModEntities.REGISTRY.register(bus);
		LegendaresweaponsModEnchantments.REGISTRY.register(bus);
		LegendaresweaponsModFluids.REGISTRY.register(bus);
		LegendaresweaponsModFluidTypes.REGISTRY.register(bus);
		NexusRightclickedProcedure.MENUS.register(bus);
		IgnarokItem.ENTITIES.register(bus);
		// CustomEntities.REGISTRY is not attached here: that class attaches itself when it loads.
	}

	/**
	 * Each entry holds an action and the server ticks still to wait for it.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * Runs the action on the server after the given number of server ticks; a delay of 0 or 1
	 * runs it at the end of the next server tick.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		// The delay is counted down in tick, not here. The concurrent queue lets any thread add
		// work.
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// The event fires at START and at END of every tick; counting only END keeps one step per
		// tick.
		if (event.phase == TickEvent.Phase.END) {
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			// Due entries leave the queue before any of them runs, so work queued by a running
			// action stays in the queue and waits for the next tick.
			Iterator<AbstractMap.SimpleEntry<Runnable, Integer>> iterator = workQueue.iterator();
			while (iterator.hasNext()) {
				AbstractMap.SimpleEntry<Runnable, Integer> work = iterator.next();
				// Example: a delay of 3 becomes 2, then 1, then 0, and the action runs on the
				// third tick. A delay of 0 or below runs on the first.
				work.setValue(work.getValue() - 1);
				if (work.getValue() <= 0) {
					actions.add(work);
					iterator.remove();
				}
			}
			// Due actions run in the order they were queued.
			actions.forEach(e -> e.getKey().run());
		}
	}
}
