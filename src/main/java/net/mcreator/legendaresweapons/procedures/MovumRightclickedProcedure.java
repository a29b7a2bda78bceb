/*
 * Captures the non-air blocks inside a box whose two corners are stored on a wand's tag, removes
 * them from the world, and holds them per player as tags with positions relative to the box while
 * a translucent preview follows the player's gaze. startTelekinesis fills a session,
 * updateTelekinesis moves its offset, and rotateTelekinesis turns its block tags;
 * confirmTelekinesis places them once every target cell is free, or cancelTelekinesis puts the
 * captured copy back. Each session change sends a GhostUpdatePacket to that player only. On the
 * client, ClientGhostRenderer draws one translucent cube per block from the latest packet until a
 * GhostClearPacket arrives or no update comes for five seconds.
 */
package net.mcreator.legendaresweapons.procedures;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Every member is static, so sessions, the channel and the client preview state each exist once
 * per running game side.
 */
public class MovumRightclickedProcedure {
	/**
	 * One session per player, held in a static map shared by every level. A player has at most one
	 * captured structure at a time; starting again puts the held one back and replaces the entry.
	 */
	private static final Map<Player, TelekinesisData> activeTelekinesis = new HashMap<>();
	/**
	 * Both predicates accept only this exact string, so a client and server with different values
	 * refuse the channel.
	 */
	private static final String PROTOCOL_VERSION = "1";
	public static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(
			new ResourceLocation("legendaresweapons", "movum_channel"),
			() -> PROTOCOL_VERSION,
			PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals
	);

	static {
		// Ids follow registration order, so both sides must register the two packets in this same
		// order or the packets get mismatched.
		int id = 0;
		NETWORK.registerMessage(id++, GhostUpdatePacket.class, GhostUpdatePacket::encode, GhostUpdatePacket::decode, GhostUpdatePacket::handle);
		NETWORK.registerMessage(id++, GhostClearPacket.class, GhostClearPacket::encode, GhostClearPacket::decode, GhostClearPacket::handle);
	}

	/**
	 * The body is empty; calling any static method loads the class, which runs the static block
	 * above and registers the packets.
	 */
	public static void registerPackets() {
	}

	/**
	 * Runs only on the server; the client call returns at once. The wand's tag must already hold
	 * both corners.
	 */
	public static void startTelekinesis(Player player, ItemStack wand) {
		if (!(player.f_19853_ instanceof ServerLevel serverLevel)) return;

		CompoundTag nbt = wand.m_41784_();
		BlockPos corner1 = new BlockPos(nbt.m_128451_("Corner0X"), nbt.m_128451_("Corner0Y"), nbt.m_128451_("Corner0Z"));
		BlockPos corner2 = new BlockPos(nbt.m_128451_("Corner1X"), nbt.m_128451_("Corner1Y"), nbt.m_128451_("Corner1Z"));

		// Taking min and max per axis lets the two corners be marked in any order.
		int minX = Math.min(corner1.m_123341_(), corner2.m_123341_());
		int maxX = Math.max(corner1.m_123341_(), corner2.m_123341_());
		int minY = Math.min(corner1.m_123342_(), corner2.m_123342_());
		int maxY = Math.max(corner1.m_123342_(), corner2.m_123342_());
		int minZ = Math.min(corner1.m_123343_(), corner2.m_123343_());
		int maxZ = Math.max(corner1.m_123343_(), corner2.m_123343_());

		BlockPos minPos = new BlockPos(minX, minY, minZ);

		// Both ends are included: corners (10,64,5) and (12,64,2) give sizes 3, 1 and 4.
		int sizeX = maxX - minX + 1;
		int sizeY = maxY - minY + 1;
		int sizeZ = maxZ - minZ + 1;

		// A side of 33 fails here. The cancel call also resets the wand, and it puts back any
		// structure this player still holds.
		if (sizeX > 32 || sizeY > 32 || sizeZ > 32) {
			player.m_5661_(Component.m_237113_("§c§l Area too large! Maximum 32x32x32"), false);
			cancelTelekinesis(player, wand);
			return;
		}

		ListTag blocksList = new ListTag();
		// Holds positions already captured, so a door or bed half added by handleMultiblock is
		// skipped when the loop reaches it.
		Set<BlockPos> processedBlocks = new HashSet<>();
		int blockCount = 0;

		for (BlockPos pos : BlockPos.m_121940_(minPos, new BlockPos(maxX, maxY, maxZ))) {
			if (processedBlocks.contains(pos)) continue;

			BlockState state = serverLevel.m_8055_(pos);
			// Air is neither stored nor cleared, so a cancel or confirm leaves those cells as they
			// are.
			if (state.m_60795_()) continue;

			CompoundTag blockTag = new CompoundTag();
			blockTag.m_128365_("State", NbtUtils.m_129202_(state));
			// Positions are stored relative to the box's minimum corner, so each one lies in
			// 0..size - 1 on its axis.
			blockTag.m_128405_("X", pos.m_123341_() - minX);
			blockTag.m_128405_("Y", pos.m_123342_() - minY);
			blockTag.m_128405_("Z", pos.m_123343_() - minZ);

			// The block entity's data is saved before the cell is cleared, so confirm and cancel
			// can load it back into the placed block.
			BlockEntity be = serverLevel.m_7702_(pos);
			if (be != null) {
				blockTag.m_128365_("BlockEntity", be.m_187482_());
				serverLevel.m_46747_(pos);
			}

			blocksList.add(blockTag);
			processedBlocks.add(pos.m_7949_());

			// A bed or door half is cleared without updating its neighbours' shapes (flag 16), or the
			// partner half would be removed along with it before handleMultiblock reads it.
			serverLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), state.m_60734_() instanceof BedBlock || state.m_60734_() instanceof DoorBlock ? 19 : 3);
			blockCount++;

			// Runs after this half is cleared, and adds the partner half using the same
			// minPos-relative coordinates.
			handleMultiblock(serverLevel, state, pos, minPos, blocksList, processedBlocks);
		}

		TelekinesisData data = new TelekinesisData();
		data.blocks = blocksList;
		// A copy as captured: rotating changes the tags in data.blocks, and cancel puts back these.
		data.originalBlocks = blocksList.m_6426_();
		data.sizeX = sizeX;
		data.sizeY = sizeY;
		data.sizeZ = sizeZ;
		// Until the first updateTelekinesis call, the preview sits five blocks above where the
		// structure was.
		data.offsetX = 0;
		data.offsetY = 5;
		data.offsetZ = 0;
		data.originalMinPos = minPos;
		data.rotation = 0;
		// A structure still held from another wand is put back first, so replacing the entry
		// loses none of its blocks.
		TelekinesisData previous = activeTelekinesis.get(player);
		if (previous != null) restoreOriginalBlocks(serverLevel, previous);
		activeTelekinesis.put(player, data);

		sendGhostUpdate((ServerPlayer) player, data);

		player.m_5661_(Component.m_237113_("§a§l §aCopied §f" + blockCount + " §ablocks! §7(" +
				sizeX + "x" + sizeY + "x" + sizeZ + ")"), false);
	}

	/**
	 * Finds the other half of a bed from its part and facing: a head looks behind its facing, a
	 * foot looks ahead. For a door, a lower half looks up and an upper half looks down. The
	 * partner can lie outside the box, so its relative coordinates can fall outside 0..size - 1.
	 */
	private static void handleMultiblock(ServerLevel level, BlockState state, BlockPos pos, BlockPos minPos,
										 ListTag list, Set<BlockPos> processed) {
		if (state.m_60734_() instanceof BedBlock) {
			var part = state.m_61143_(BedBlock.f_49440_);
			var facing = state.m_61143_(BedBlock.f_54117_);
			BlockPos other = part == BedPart.HEAD ? pos.m_121945_(facing.m_122424_()) : pos.m_121945_(facing);
			addIfNotProcessed(level, other, minPos, list, processed);
		}

		if (state.m_60734_() instanceof DoorBlock) {
			var half = state.m_61143_(DoorBlock.f_52730_);
			BlockPos other = half == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
			addIfNotProcessed(level, other, minPos, list, processed);
		}
	}

	/**
	 * Stores only the block state, not block entity data, and clears the cell with flag 3.
	 */
	private static void addIfNotProcessed(ServerLevel level, BlockPos pos, BlockPos minPos, ListTag list, Set<BlockPos> processed) {
		if (processed.contains(pos)) return;

		BlockState state = level.m_8055_(pos);
		if (state.m_60795_()) return;

		CompoundTag tag = new CompoundTag();
		tag.m_128365_("State", NbtUtils.m_129202_(state));
		tag.m_128405_("X", pos.m_123341_() - minPos.m_123341_());
		tag.m_128405_("Y", pos.m_123342_() - minPos.m_123342_());
		tag.m_128405_("Z", pos.m_123343_() - minPos.m_123343_());

		list.add(tag);
		processed.add(pos.m_7949_());
		level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	/**
	 * Aims the structure at a point along the player's look direction. The distance grows as the
	 * pitch falls: a pitch of 0 gives 15 + 1.0 * 10 = 25, a pitch of 90 gives 15 + 0.5 * 10 = 20,
	 * and a pitch of -90 gives 30. The result is always clamped to 8..30.
	 */
	public static void updateTelekinesis(Player player) {
		TelekinesisData data = activeTelekinesis.get(player);
		if (data == null) return;

		if (!(player.f_19853_ instanceof ServerLevel)) return;

		Vec3 eyePos = player.m_20299_(1.0F);
		Vec3 lookVec = player.m_20154_();

		double baseDistance = 15.0;
		double pitch = player.m_146909_();
		double distanceMultiplier = 1.0 - (pitch / 180.0);
		double distance = Math.max(8.0, Math.min(30.0, baseDistance + (distanceMultiplier * 10.0)));

		Vec3 targetVec = eyePos.m_82520_(lookVec.f_82479_ * distance, lookVec.f_82480_ * distance, lookVec.f_82481_ * distance);

		// The sizes are already swapped by each rotation, so they are the current X and Z extents.
		double centerX = data.sizeX / 2.0;
		double centerZ = data.sizeZ / 2.0;
		double centerY = data.sizeY / 2.0;

		// The offset puts the box's centre on the target: a target X of 105.0, a minimum X of 100
		// and a sizeX of 4 give 105 - 100 - 2 = 3.
		double newOffsetX = targetVec.f_82479_ - data.originalMinPos.m_123341_() - centerX;
		double newOffsetY = targetVec.f_82480_ - data.originalMinPos.m_123342_() - centerY;
		double newOffsetZ = targetVec.f_82481_ - data.originalMinPos.m_123343_() - centerZ;

		// Each call closes 85% of the gap to the new offset: a gap of 10 moves 8.5, and the next
		// call moves 85% of the remaining 1.5.
		double smoothing = 0.85;

		data.offsetX += (newOffsetX - data.offsetX) * smoothing;
		data.offsetY += (newOffsetY - data.offsetY) * smoothing;
		data.offsetZ += (newOffsetZ - data.offsetZ) * smoothing;

		// Keeps the vertical offset between 30 blocks below and 100 blocks above the captured
		// box's minimum corner.
		data.offsetY = Math.max(-30.0, Math.min(100.0, data.offsetY));

		sendGhostUpdate((ServerPlayer) player, data);
	}

	public static void rotateTelekinesis(Player player) {
		TelekinesisData data = activeTelekinesis.get(player);
		if (data == null) return;

		if (!(player.f_19853_ instanceof ServerLevel serverLevel)) return;

		// Stays in 0, 90, 180 or 270 and is used only in the chat message; the turn itself is
		// applied to the tags below.
		data.rotation = (data.rotation + 90) % 360;

		for (int i = 0; i < data.blocks.size(); i++) {
			CompoundTag blockTag = data.blocks.m_128728_(i);
			BlockState state = NbtUtils.m_129241_(blockTag.m_128469_("State"));
			// Block states are turned the same way as the positions below, so stairs, doors and
			// similar blocks keep facing the right way.
			BlockState rotatedState = state.m_60717_(Rotation.COUNTERCLOCKWISE_90);

			int oldX = blockTag.m_128451_("X");
			int oldZ = blockTag.m_128451_("Z");

			// A quarter turn counter-clockwise seen from above that keeps the footprint at 0..size - 1:
			// the new X runs along the old Z, and the new Z runs back along the old X.
			int newX = oldZ;
			// With sizeX 3 and sizeZ 2, a block at (0, 0) moves to (0, 2) and one at (2, 1) moves
			// to (1, 0).
			int newZ = data.sizeX - 1 - oldX;

			blockTag.m_128405_("X", newX);
			blockTag.m_128405_("Z", newZ);
			blockTag.m_128365_("State", NbtUtils.m_129202_(rotatedState));
		}

		// Every quarter turn swaps the X and Z extents.
		int temp = data.sizeX;
		data.sizeX = data.sizeZ;
		data.sizeZ = temp;

		serverLevel.m_5594_(null, player.m_20183_(),
				SoundEvents.f_11897_, SoundSource.PLAYERS, 1.0F, 1.5F);
		player.m_5661_(Component.m_237113_("§d§l §dRotated 90° §7(" + data.rotation + "° total)"), true);

		sendGhostUpdate((ServerPlayer) player, data);
	}

	/**
	 * Checks every target cell before placing any block, so a collision places nothing and keeps
	 * the session for another try.
	 */
	public static void confirmTelekinesis(Player player, ItemStack wand) {
		TelekinesisData data = activeTelekinesis.get(player);
		if (data == null) return;

		if (!(player.f_19853_ instanceof ServerLevel serverLevel)) return;

		// The casts truncate toward zero, so an offset of -2.7 becomes -2. GhostUpdatePacket
		// truncates the same way, so the preview shows the cells used here.
		BlockPos targetPos = data.originalMinPos.m_7918_((int) data.offsetX, (int) data.offsetY, (int) data.offsetZ);

		int collisions = 0;
		for (int i = 0; i < data.blocks.size(); i++) {
			CompoundTag tag = data.blocks.m_128728_(i);
			BlockPos pos = targetPos.m_7918_(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));

			BlockState existingState = serverLevel.m_8055_(pos);
			if (!canBlockBeReplaced(existingState)) {
				collisions++;
				serverLevel.m_8767_(ParticleTypes.f_123792_,
						pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
						3, 0.3, 0.3, 0.3, 0.0);
			}
		}

		// The session stays active and the wand keeps its state, so the player can move the
		// structure and confirm again.
		if (collisions > 0) {
			player.m_5661_(Component.m_237113_("§c§l Collision with " + collisions + " blocks!"), false);
			player.m_5661_(Component.m_237113_("§eMove the structure or cancel (right click)"), false);

			serverLevel.m_5594_(null, player.m_20183_(),
					SoundEvents.f_12507_, SoundSource.PLAYERS, 1.0F, 0.8F);
			return;
		}

		// The preview is removed before placing, so the client does not draw it over the real
		// blocks.
		clearGhost((ServerPlayer) player);

		int placed = 0;
		for (int i = 0; i < data.blocks.size(); i++) {
			CompoundTag blockTag = data.blocks.m_128728_(i);
			BlockState state = NbtUtils.m_129241_(blockTag.m_128469_("State"));
			BlockPos pos = targetPos.m_7918_(blockTag.m_128451_("X"), blockTag.m_128451_("Y"), blockTag.m_128451_("Z"));

			serverLevel.m_7731_(pos, state, 3);

			// The saved data gets the new coordinates before it is loaded, so the block entity
			// does not keep the position it had when captured.
			if (blockTag.m_128441_("BlockEntity")) {
				BlockEntity be = serverLevel.m_7702_(pos);
				if (be != null) {
					CompoundTag beNBT = blockTag.m_128469_("BlockEntity");
					beNBT.m_128405_("x", pos.m_123341_());
					beNBT.m_128405_("y", pos.m_123342_());
					beNBT.m_128405_("z", pos.m_123343_());
					be.m_142466_(beNBT);
					be.m_6596_();
				}
			}
			placed++;
		}

		serverLevel.m_5594_(null, targetPos,
				SoundEvents.f_11852_, SoundSource.PLAYERS, 2.0F, 1.0F);
		// Fifty spawn calls spread over the whole placed box, centred on it with half its size on
		// each axis.
		for (int i = 0; i < 50; i++) {
			serverLevel.m_8767_(ParticleTypes.f_123760_,
					targetPos.m_123341_() + data.sizeX / 2.0,
					targetPos.m_123342_() + data.sizeY / 2.0,
					targetPos.m_123343_() + data.sizeZ / 2.0,
					1, data.sizeX / 2.0, data.sizeY / 2.0, data.sizeZ / 2.0, 0.1);
		}

		player.m_5661_(Component.m_237113_("§a§l SUCCESS! §aPlaced §f" + placed + " §ablocks!"), false);
		player.m_36335_().m_41524_(LegendaresweaponsModItems.MOVUM.get(), 800);

		// The session ends only after a successful placement, and the wand goes back to its
		// marking state.
		activeTelekinesis.remove(player);
		resetWand(wand);
	}

	/**
	 * Resets the wand even when no session exists, which is how the size check in startTelekinesis
	 * uses it.
	 */
	public static void cancelTelekinesis(Player player, ItemStack wand) {
		TelekinesisData data = activeTelekinesis.get(player);
		if (data != null) {
			if (player.f_19853_ instanceof ServerLevel serverLevel) {
				clearGhost((ServerPlayer) player);
				restoreOriginalBlocks(serverLevel, data);
				activeTelekinesis.remove(player);
			}
		}
		if (!wand.m_41619_()) resetWand(wand);
	}

	/**
	 * Writes the blocks back over whatever now fills those cells, with no collision check.
	 */
	private static void restoreOriginalBlocks(ServerLevel level, TelekinesisData data) {
		for (int i = 0; i < data.originalBlocks.size(); i++) {
			CompoundTag tag = data.originalBlocks.m_128728_(i);
			BlockState state = NbtUtils.m_129241_(tag.m_128469_("State"));
			// Uses the blocks as captured, with no offset, so a rotation does not change where or
			// how they come back.
			BlockPos pos = data.originalMinPos.m_7918_(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
			level.m_7731_(pos, state, 3);
			if (tag.m_128441_("BlockEntity")) {
				BlockEntity be = level.m_7702_(pos);
				if (be != null) {
					CompoundTag beNBT = tag.m_128469_("BlockEntity");
					beNBT.m_128405_("x", pos.m_123341_());
					beNBT.m_128405_("y", pos.m_123342_());
					beNBT.m_128405_("z", pos.m_123343_());
					be.m_142466_(beNBT);
					be.m_6596_();
				}
			}
		}
	}

	/**
	 * Counts as free space: air, the listed blocks, or a replaceable material.
	 */
	private static boolean canBlockBeReplaced(BlockState state) {
		// Air and the block types listed below count as free space; anything else falls through to
		// the material test.
		if (state.m_60795_()) return true;
		if (state.m_60713_(Blocks.f_50034_)) return true;
		if (state.m_60713_(Blocks.f_50359_)) return true;
		if (state.m_60713_(Blocks.f_50035_)) return true;
		if (state.m_60713_(Blocks.f_50360_)) return true;
		if (state.m_60713_(Blocks.f_50111_)) return true;
		if (state.m_60713_(Blocks.f_50112_)) return true;
		if (state.m_60713_(Blocks.f_50113_)) return true;
		if (state.m_60713_(Blocks.f_50114_)) return true;
		if (state.m_60713_(Blocks.f_50115_)) return true;
		if (state.m_60713_(Blocks.f_50116_)) return true;
		if (state.m_60713_(Blocks.f_50117_)) return true;
		if (state.m_60713_(Blocks.f_50118_)) return true;
		if (state.m_60713_(Blocks.f_50119_)) return true;
		if (state.m_60713_(Blocks.f_50120_)) return true;
		if (state.m_60713_(Blocks.f_50121_)) return true;
		if (state.m_60713_(Blocks.f_50071_)) return true;
		if (state.m_60713_(Blocks.f_50036_)) return true;
		if (state.m_60713_(Blocks.f_50037_)) return true;
		if (state.m_60713_(Blocks.f_50038_)) return true;
		if (state.m_60713_(Blocks.f_50575_)) return true;
		if (state.m_60713_(Blocks.f_50576_)) return true;
		if (state.m_60713_(Blocks.f_50191_)) return true;
		if (state.m_60713_(Blocks.f_50125_)) return true;
		if (state.m_60713_(Blocks.f_49990_)) return true;
		if (state.m_60713_(Blocks.f_49991_)) return true;
		if (state.m_60713_(Blocks.f_50083_)) return true;
		if (state.m_60713_(Blocks.f_50084_)) return true;
		// Any other block counts as free only when its material is replaceable.
		return state.m_60767_().m_76336_();
	}

	/**
	 * Returns the wand to marking with no corners, so the next capture needs both corners marked
	 * again.
	 */
	private static void resetWand(ItemStack wand) {
		if (wand.m_41619_()) return;
		CompoundTag nbt = wand.m_41784_();
		nbt.m_128359_("MovumState", "marking");
		nbt.m_128405_("CornerCount", 0);
		nbt.m_128473_("Corner0X");
		nbt.m_128473_("Corner0Y");
		nbt.m_128473_("Corner0Z");
		nbt.m_128473_("Corner1X");
		nbt.m_128473_("Corner1Y");
		nbt.m_128473_("Corner1Z");
	}

	public static boolean isInTelekinesis(Player player) {
		return activeTelekinesis.containsKey(player);
	}

	/**
	 * Sent only to this player, so other players never see the preview.
	 */
	private static void sendGhostUpdate(ServerPlayer player, TelekinesisData data) {
		NETWORK.send(PacketDistributor.PLAYER.with(() -> player), new GhostUpdatePacket(data));
	}

	private static void clearGhost(ServerPlayer player) {
		NETWORK.send(PacketDistributor.PLAYER.with(() -> player), new GhostClearPacket());
	}

	/**
	 * Carries the whole-block base position as doubles, the current block tags and the sizes.
	 * Built from a session, it holds the same ListTag as data.blocks.
	 */
	public static class GhostUpdatePacket {
		final double baseX, baseY, baseZ;
		final ListTag blocks;
		final int sizeX, sizeY, sizeZ;

		GhostUpdatePacket(TelekinesisData data) {
			BlockPos base = data.originalMinPos.m_7918_((int) data.offsetX, (int) data.offsetY, (int) data.offsetZ);
			this.baseX = base.m_123341_();
			this.baseY = base.m_123342_();
			this.baseZ = base.m_123343_();
			this.blocks = data.blocks;
			this.sizeX = data.sizeX;
			this.sizeY = data.sizeY;
			this.sizeZ = data.sizeZ;
		}

		GhostUpdatePacket(double bx, double by, double bz, ListTag blocks, int sx, int sy, int sz) {
			this.baseX = bx;
			this.baseY = by;
			this.baseZ = bz;
			this.blocks = blocks;
			this.sizeX = sx;
			this.sizeY = sy;
			this.sizeZ = sz;
		}

		/**
		 * The write order must match decode exactly: base, sizes, block count, then one tag per
		 * block.
		 */
		public static void encode(GhostUpdatePacket msg, FriendlyByteBuf buf) {
			buf.writeDouble(msg.baseX);
			buf.writeDouble(msg.baseY);
			buf.writeDouble(msg.baseZ);
			buf.writeInt(msg.sizeX);
			buf.writeInt(msg.sizeY);
			buf.writeInt(msg.sizeZ);
			buf.writeInt(msg.blocks.size());
			for (int i = 0; i < msg.blocks.size(); i++) {
				buf.m_130079_(msg.blocks.m_128728_(i));
			}
		}

		public static GhostUpdatePacket decode(FriendlyByteBuf buf) {
			double bx = buf.readDouble();
			double by = buf.readDouble();
			double bz = buf.readDouble();
			int sx = buf.readInt();
			int sy = buf.readInt();
			int sz = buf.readInt();
			int count = buf.readInt();
			ListTag list = new ListTag();
			for (int i = 0; i < count; i++) {
				list.add(buf.m_130260_());
			}
			return new GhostUpdatePacket(bx, by, bz, list, sx, sy, sz);
		}

		/**
		 * The preview state is changed in the queued work, not directly on the network thread.
		 */
		public static void handle(GhostUpdatePacket msg, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> {
				ClientGhostRenderer.update(msg);
			});
			ctx.get().setPacketHandled(true);
		}
	}

	public static class GhostClearPacket {
		public static void encode(GhostClearPacket msg, FriendlyByteBuf buf) {
		}

		public static GhostClearPacket decode(FriendlyByteBuf buf) {
			return new GhostClearPacket();
		}

		/**
		 * The packet has no fields; its arrival alone removes the preview.
		 */
		public static void handle(GhostClearPacket msg, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> {
				ClientGhostRenderer.clear();
			});
			ctx.get().setPacketHandled(true);
		}
	}

	@Mod.EventBusSubscriber(modid = "legendaresweapons", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
	public static class ClientGhostRenderer {

		/**
		 * Holds one preview only: each update replaces it, and clear or a five-second timeout
		 * drops it.
		 */
		private static double baseX, baseY, baseZ;
		private static ListTag ghostBlocks = null;
		private static long lastUpdateTime = 0;

		@OnlyIn(Dist.CLIENT)
		static void update(GhostUpdatePacket msg) {
			baseX = msg.baseX;
			baseY = msg.baseY;
			baseZ = msg.baseZ;
			ghostBlocks = msg.blocks;
			// The render handler compares against this time to drop a preview that stopped
			// receiving updates.
			lastUpdateTime = System.currentTimeMillis();
		}

		@OnlyIn(Dist.CLIENT)
		static void clear() {
			ghostBlocks = null;
		}

		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public static void onRenderLevel(RenderLevelStageEvent event) {
			// Draws once per frame, at one stage only, and only while a preview is present.
			if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
			if (ghostBlocks == null || ghostBlocks.isEmpty()) return;

			// Drop the preview if the server stopped sending updates
			if (System.currentTimeMillis() - lastUpdateTime > 5000) {
				ghostBlocks = null;
				return;
			}

			Minecraft mc = Minecraft.m_91087_();
			Camera camera = mc.f_91063_.m_109153_();
			double camX = camera.m_90583_().f_82479_;
			double camY = camera.m_90583_().f_82480_;
			double camZ = camera.m_90583_().f_82481_;

			PoseStack poseStack = event.getPoseStack();

			RenderSystem.m_157427_(GameRenderer::m_172811_);
			RenderSystem.m_69478_();
			RenderSystem.m_69453_();
			RenderSystem.m_69465_();
			RenderSystem.m_69458_(false);
			RenderSystem.m_69832_(2.0f);

			Tesselator tesselator = Tesselator.m_85913_();
			BufferBuilder buffer = tesselator.m_85915_();

			buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

			for (int i = 0; i < ghostBlocks.size(); i++) {
				CompoundTag tag = ghostBlocks.m_128728_(i);

				// Each cube is placed relative to the camera, because the pose stack draws in
				// camera-relative space.
				double wx = baseX + tag.m_128451_("X") - camX;
				double wy = baseY + tag.m_128451_("Y") - camY;
				double wz = baseZ + tag.m_128451_("Z") - camZ;

				poseStack.m_85836_();
				poseStack.m_85837_(wx, wy, wz);

				Matrix4f matrix = poseStack.m_85850_().m_85861_();

				// Each block is drawn in the same light blue at alpha 60 of 255, with faces inset
				// 0.001 from the edges of its cell.
				int r = 100, g = 200, b = 255, alpha = 60;
				float mn = 0.001f, mx = 0.999f;

				// 6 faces do cubo
				addFace(buffer, matrix, mn, mn, mn, mx, mn, mn, mx, mn, mx, mn, mn, mx, r, g, b, alpha);
				addFace(buffer, matrix, mn, mx, mx, mx, mx, mx, mx, mx, mn, mn, mx, mn, r, g, b, alpha);
				addFace(buffer, matrix, mx, mn, mn, mn, mn, mn, mn, mx, mn, mx, mx, mn, r, g, b, alpha);
				addFace(buffer, matrix, mn, mn, mx, mx, mn, mx, mx, mx, mx, mn, mx, mx, r, g, b, alpha);
				addFace(buffer, matrix, mn, mn, mn, mn, mn, mx, mn, mx, mx, mn, mx, mn, r, g, b, alpha);
				addFace(buffer, matrix, mx, mn, mx, mx, mn, mn, mx, mx, mn, mx, mx, mx, r, g, b, alpha);

				poseStack.m_85849_();
			}

			// All cubes go into one buffer and are drawn in a single call. The render state set
			// above is then put back.
			tesselator.m_85914_();

			RenderSystem.m_69482_();
			RenderSystem.m_69458_(true);
			RenderSystem.m_69461_();
		}

		/**
		 * Adds one quad: four corners in order, each with the same colour, moved by the current
		 * pose matrix.
		 */
		private static void addFace(BufferBuilder buf, Matrix4f m,
									float x1, float y1, float z1, float x2, float y2, float z2,
									float x3, float y3, float z3, float x4, float y4, float z4,
									int r, int g, int b, int alpha) {
			buf.m_85982_(m, x1, y1, z1).m_6122_(r, g, b, alpha).m_5752_();
			buf.m_85982_(m, x2, y2, z2).m_6122_(r, g, b, alpha).m_5752_();
			buf.m_85982_(m, x3, y3, z3).m_6122_(r, g, b, alpha).m_5752_();
			buf.m_85982_(m, x4, y4, z4).m_6122_(r, g, b, alpha).m_5752_();
		}
	}

	/**
	 * Holds one player's session: blocks holds the tags as rotated now and originalBlocks holds
	 * them as captured. The offsets are fractional block distances from originalMinPos, and the
	 * sizes are the current X, Y and Z extents.
	 */
	private static class TelekinesisData {
		ListTag blocks;
		ListTag originalBlocks;
		int sizeX, sizeY, sizeZ;
		double offsetX, offsetY, offsetZ;
		BlockPos originalMinPos;
		int rotation;
	}
}
