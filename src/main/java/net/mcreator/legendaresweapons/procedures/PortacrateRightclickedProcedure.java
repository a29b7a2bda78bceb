/*
 * Handles use of the Portacrate item. execute makes the m_41524_ call with PORTACRATE and 400 for
 * any player. executeOnBlock acts only when the entity's m_6144_() is true and the clicked block
 * is Blocks.f_50087_ with a ChestBlockEntity. Where world.m_5776_() is true it opens PortacrateGUI
 * for that chest; on the other side it repeats the 400 call and stores the chest position under
 * PortacrateSystem.CHEST_TAG in the player's persistent data. teleportChest moves the chest's
 * block entity data to a target position, and runs only where m_5776_() is false.
 */
package net.mcreator.legendaresweapons.procedures;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class PortacrateRightclickedProcedure {

	public static void execute(Entity entity) {
		if (entity == null) {
			return;
		}
		if (entity instanceof Player _player)
			_player.m_36335_().m_41524_(LegendaresweaponsModItems.PORTACRATE.get(), 400);
	}

	public static void executeOnBlock(Level world, double x, double y, double z, Entity entity) {
		if (entity == null || world == null) return;
		
		// Срабатывает только при клике с зажатым shift
		if (!entity.m_6144_()) {
			return;
		}
		
		// The doubles are cast straight to int, and both the block lookup and the block entity
		// lookup below use this one position.
		BlockPos chestPos = new BlockPos((int) x, (int) y, (int) z);
		Block clickedBlock = world.m_8055_(chestPos).m_60734_();
		
		if (clickedBlock != Blocks.f_50087_) {
			// The message is sent only where m_5776_() is false, so the player gets one message
			// even though this method can run on both sides.
			if (entity instanceof Player p && !world.m_5776_()) {
				p.m_5661_(Component.m_237113_("§cYou must click on a chest!"), true);
			}
			return;
		}
		
		BlockEntity chestEntity = world.m_7702_(chestPos);
		if (!(chestEntity instanceof ChestBlockEntity)) return;
		
		// Открываем GUI
		if (world.m_5776_() && entity instanceof Player player) {
			// Both checks must pass before the screen code is touched: a true m_5776_() alone is
			// not enough, and the loaded distribution must also be CLIENT.
			if (FMLEnvironment.dist == Dist.CLIENT) {
				openGui(player, chestPos);
			}
		}
		
		// Даем кулдаун и запоминаем сундук для пакета телепортации
		if (!world.m_5776_() && entity instanceof Player player) {
			player.m_36335_().m_41524_(LegendaresweaponsModItems.PORTACRATE.get(), 400);
			// Stored as the single long from m_121878_(). A later click on another chest
			// overwrites it, so only the most recently clicked chest is remembered.
			player.getPersistentData().m_128356_(PortacrateSystem.CHEST_TAG, chestPos.m_121878_());
		}
	}

	/**
	 * Looks the screen class up by name at run time and builds it through its (Player, BlockPos)
	 * constructor, so this class holds no compile-time reference to it. A missing class, a missing
	 * constructor, a constructor failure or a failed cast all land in the catch, which messages
	 * the player and prints the stack trace.
	 */
	private static void openGui(Player player, BlockPos chestPos) {
		try {
			Class<?> guiClass = Class.forName("net.mcreator.legendaresweapons.client.gui.PortacrateGUI");
			Object screen = guiClass.getConstructor(Player.class, BlockPos.class).newInstance(player, chestPos);
			Minecraft.m_91087_().m_91152_((Screen) screen);
		} catch (Exception e) {
			player.m_5661_(Component.m_237113_("§cError opening GUI!"), false);
			e.printStackTrace();
		}
	}

	// Перемещение сундука на сервере
	public static void teleportChest(Level world, BlockPos chestPos, BlockPos targetPos, Player player) {
		// Every rejection below returns before anything at chestPos is changed, so a failed
		// attempt leaves the original chest as it was.
		if (world.m_5776_()) return;
		
		// Проверка сундука
		Block chestBlock = world.m_8055_(chestPos).m_60734_();
		if (chestBlock != Blocks.f_50087_) {
			player.m_5661_(Component.m_237113_("§cChest no longer exists!"), false);
			return;
		}
		
		BlockEntity chestEntity = world.m_7702_(chestPos);
		if (!(chestEntity instanceof ChestBlockEntity oldChest)) return;
		
		// Сохраняем данные сундука
		CompoundTag chestData = oldChest.m_187482_();
		
		// Вне высоты мира новый сундук не ставится, и данные пропали бы
		if (world.m_151570_(targetPos)) {
			player.m_5661_(Component.m_237113_("§cInvalid height!"), false);
			return;
		}
		
		// Проверка целевой позиции: сундук с предметами тоже занимает её
		if (!world.m_8055_(targetPos).m_60795_() && (world.m_8055_(targetPos).m_60734_() != Blocks.f_50087_
				|| !targetPos.equals(chestPos) && world.m_7702_(targetPos) instanceof ChestBlockEntity targetChest && !targetChest.m_7983_())) {
			// Reached when the target is not air and is either a different block, or a chest at
			// another position whose ChestBlockEntity gives m_7983_() false. An air target, the
			// chest's own position, or a chest whose m_7983_() is true all pass.
			player.m_5661_(Component.m_237113_("§cTarget position is occupied!"), false);
			return;
		}
		
		// Удаляем старый сундук БЕЗ дропа предметов и опыта
		oldChest.m_6211_();
		// m_6211_() runs on the old block entity before the block is removed, and chestData was
		// taken from m_187482_() before any check. The new chest receives only what chestData
		// holds.
		world.m_7471_(chestPos, false);
		
		// Ставим новый сундук
		world.m_7731_(targetPos, Blocks.f_50087_.m_49966_(), 3);
		
		// Восстанавливаем данные сундука
		BlockEntity newChestEntity = world.m_7702_(targetPos);
		if (newChestEntity instanceof ChestBlockEntity newChest) {
			// Loads the tag captured before removal. If no ChestBlockEntity stands at targetPos
			// after placement, that data is applied nowhere.
			newChest.m_142466_(chestData);
			newChest.m_6596_();
		}
		
		// Эффекты
		world.m_46796_(2001, chestPos, 0);
		world.m_46796_(2001, targetPos, 0);
		
		player.m_5661_(Component.m_237113_("§aChest teleported to position: " + 
			targetPos.m_123341_() + ", " + targetPos.m_123342_() + ", " + targetPos.m_123343_()), false);
	}
}
