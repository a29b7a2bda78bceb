/*
 * Handles a right-click with the turret item: it either checks the status of the clicked turret or
 * places a new one. Placement runs a series of checks (turret count, free space, spacing from
 * other turrets). It then sets a fence with the turret block on top, verifies the turret block and
 * registers it with TurretManager, which holds the turret state this class reads. The turret type
 * comes from the held item's TurretType tag, which cycleTurretType steps through 0, 1 and 2.
 */
package net.mcreator.legendaresweapons.procedures;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class TrisenthraRightclickedProcedure {

	/**
	 * Returns true when a status check ran or a turret was placed, and false when any check fails.
	 */
	public static boolean execute(Entity entity, Level world, double x, double y, double z) {
		if (entity == null || world == null) return false;
		if (!(entity instanceof Player player)) return false;

		// The coordinates are floored, as the game's block positions are, also when negative.
		BlockPos clickedPos = new BlockPos(x, y, z);

		// Clicking the same block type this method places as the turret, when m_6047_ holds, leads
		// to a status check instead of a placement.
		if (player.m_6047_() && world.m_8055_(clickedPos).m_60734_() == Blocks.f_50061_) {
			TurretManager.checkTurretStatus(clickedPos, player);
			return true;
		}

		// Read before the limit check only so the refusal message can show it.
		int currentTurrets = TurretManager.countPlayerTurrets(player.m_20148_());
		if (!TurretManager.canPlaceTurret(player.m_20148_())) {
			player.m_5661_(Component.m_237113_("§cYou already have 3 active turrets! §7(§f" + currentTurrets + "§7/§f3§7)"), true);
			return false;
		}

		ItemStack heldItem = player.m_21205_();
		CompoundTag tag = heldItem.m_41783_();
		// A missing tag is replaced only locally; nothing is written back to the item here.
		if (tag == null) tag = new CompoundTag();

		int turretType = tag.m_128451_("TurretType");

		// Turret goes three blocks ahead in the look direction
		Vec3 lookVec = player.m_20154_();
		// Only the horizontal look direction is used. For example, with lookVec.x = 0.7 at x =
		// 10.5, the turret goes to block x 12, the floor of 12.6.
		BlockPos spawnPos = new BlockPos(x + lookVec.f_82479_ * 3, y, z + lookVec.f_82481_ * 3);

		// Needs an air block to hold the fence, an air block above it for the turret and a block
		// below it with a sturdy full top face.
		if (!world.m_8055_(spawnPos).m_60795_() || !world.m_8055_(spawnPos.m_7494_()).m_60795_() || !world.m_8055_(spawnPos.m_7495_()).m_60815_()) {
			player.m_5661_(Component.m_237113_("§cCannot place turret here!"), true);
			return false;
		}

		// The test is strict, so a turret at a distance of exactly 2 is allowed.
		if (isTurretTooClose(spawnPos, 2)) {
			player.m_5661_(Component.m_237113_("§cToo close to another turret! (min 2 blocks)"), true);
			return false;
		}

		// Counted before the new turret is registered, so only existing turrets count: two within
		// 10 blocks give 20 ammo instead of 15.
		int nearbyTurrets = countNearbyTurrets(world, spawnPos, 10);
		boolean hasSynergyBonus = nearbyTurrets >= 2;

		BlockPos fencePos = spawnPos;
		BlockPos turretPos = spawnPos.m_7494_();
		world.m_7731_(fencePos, Blocks.f_50132_.m_49966_(), 3);

		BlockState turretBlockState = Blocks.f_50061_.m_49966_();
		world.m_7731_(turretPos, turretBlockState, 3);

		// Reads the block back; if the turret block did not take, the fence placed under it is
		// removed, so no bare fence is left.
		BlockState checkState = world.m_8055_(turretPos);
		if (checkState.m_60734_() != Blocks.f_50061_) {
			player.m_5661_(Component.m_237113_("§cERROR: Failed to place turret!"), true);
			world.m_46961_(fencePos, false);
			return false;
		}

		int turretMaxAmmo = hasSynergyBonus ? 20 : 15;
		TurretManager.registerTurretImmediately(turretPos, turretType, turretMaxAmmo, player.m_20148_(), world);

		if (hasSynergyBonus) {
			player.m_5661_(Component.m_237113_("§6SYNERGY BONUS! §e+5 ammo!"), false);
			applySynergyBonus(world, spawnPos, 10);
		}

		int newCount = TurretManager.countPlayerTurrets(player.m_20148_());
		// Any type other than 0 or 1 is shown as Support.
		String typeName = turretType == 0 ? "§bArrows" : (turretType == 1 ? "§cFireball" : "§aSupport");
		player.m_5661_(Component.m_237113_("§7Turret placed! Type: " + typeName + " §7| Ammo: §e" + turretMaxAmmo + " §7| Active: §f" + newCount + "§7/§f3"), false);

		return true;
	}

	private static boolean isTurretTooClose(BlockPos pos, int minDistance) {
		for (String key : TurretManager.getActiveTurretKeys()) {
			BlockPos turretPos = TurretManager.getTurretPos(key);
			if (turretPos != null) {
				// Distance is the square root of the result of m_123331_, compared with
				// minDistance; keys with no position are skipped.
				double distance = Math.sqrt(turretPos.m_123331_(pos));
				if (distance < minDistance) return true;
			}
		}
		return false;
	}

	private static int countNearbyTurrets(Level world, BlockPos pos, int range) {
		int count = 0;
		for (String key : TurretManager.getActiveTurretKeys()) {
			BlockPos turretPos = TurretManager.getTurretPos(key);
			// A turret at the spawn position itself is not counted.
			if (turretPos != null && !turretPos.equals(pos)) {
				double distance = Math.sqrt(turretPos.m_123331_(pos));
				if (distance <= range) count++;
			}
		}
		return count;
	}

	private static void applySynergyBonus(Level world, BlockPos pos, int range) {
		TurretManager.applySynergyBonus(pos, range);
	}

	public static void cycleTurretType(Player player) {
		ItemStack heldItem = player.m_21205_();
		if (heldItem.m_41720_() != LegendaresweaponsModItems.TRISENTHRA.get()) return;

		CompoundTag tag = heldItem.m_41783_();
		if (tag == null) tag = new CompoundTag();

		int currentType = tag.m_128451_("TurretType");
		// Steps 0 to 1, 1 to 2, and 2 back to 0.
		int newType = (currentType + 1) % 3;

		tag.m_128405_("TurretType", newType);
		// Unlike execute, this writes the tag back, so the new type stays on the item.
		heldItem.m_41751_(tag);

		String typeName = switch (newType) {
			case 0 -> "§bArrows";
			case 1 -> "§cFireball";
			case 2 -> "§aSupport";
			default -> "§7Unknown";
		};

		player.m_5661_(Component.m_237113_("§7Turret type: " + typeName), true);
	}
}
