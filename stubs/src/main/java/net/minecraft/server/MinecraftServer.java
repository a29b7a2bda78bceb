// Stand-in for the game's MinecraftServer: only what this mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

// The server: one level (the overworld), its players, the command dispatcher, and the tasks
// queued with execute/tell, run between ticks.
public class MinecraftServer implements CommandSource {
	private final ServerLevel overworld;
	private final List<ServerLevel> levels = new ArrayList<>();
	private final PlayerList playerList = new PlayerList();
	private final Commands commands = new Commands();
	private final LootTables lootTables = new LootTables();
	private final List<TickTask> pendingTasks = new ArrayList<>();
	private int tickCount;

	public MinecraftServer() {
		this.overworld = new ServerLevel(this, Level.f_46428_);
		levels.add(overworld);
	}

	// overworld
	public ServerLevel m_129783_() {
		return overworld;
	}

	// getAllLevels
	public Iterable<ServerLevel> m_129785_() {
		return levels;
	}

	// getPlayerList
	public PlayerList m_6846_() {
		return playerList;
	}

	// getCommands
	public Commands m_129892_() {
		return commands;
	}

	// createCommandSourceStack: the server itself, at the world's origin in the overworld
	public CommandSourceStack m_129893_() {
		return new CommandSourceStack(this, new Vec3(0, 64, 0), Vec2.f_82462_, overworld, 4, "Server", Component.m_237113_("Server"), this, null);
	}

	// getLootTables
	public LootTables m_129898_() {
		return lootTables;
	}

	// getTickCount
	public int m_129921_() {
		return tickCount;
	}

	// execute: the work runs as a task of the current tick count, between ticks
	public void execute(Runnable work) {
		// Unlike the game, which runs the work at once when called on the server thread, this
		// always queues it.
		m_6937_(new TickTask(tickCount, work));
	}

	// tell: queues a task; it runs between ticks once the tick count reaches the task's tick
	public void m_6937_(TickTask task) {
		pendingTasks.add(task);
	}

	// One server tick: the due tasks queued before it, then ServerTickEvent START, per level
	// LevelTickEvent START, the level's tick (entities, then each player within its
	// PlayerTickEvent), LevelTickEvent END, and ServerTickEvent END.
	public void tick() {
		runDueTasks();
		tickCount++;
		// Always true here; the game's answers whether time is left in the tick's budget.
		BooleanSupplier haveTime = () -> true;
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, haveTime, this));
		for (ServerLevel level : levels) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level, haveTime));
			level.m_8793_(haveTime);
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level, haveTime));
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, haveTime, this));
	}

	// the tasks queued so far whose tick has come; tasks they queue wait for the next round
	private void runDueTasks() {
		List<TickTask> due = new ArrayList<>();
		for (TickTask task : new ArrayList<>(pendingTasks))
			if (task.getTick() <= tickCount) {
				due.add(task);
				pendingTasks.remove(task);
			}
		for (TickTask task : due)
			task.run();
	}
}
