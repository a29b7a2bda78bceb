/*
 * Scenario tests for area-effect items. Each test builds a Play, drives it with text commands such
 * as give, spawn, use, tp and tick, then checks mobs, blocks, cooldowns and the shared GameLog
 * lines. The static helpers read state back from that Play: the newest spawned entity, an item's
 * remaining cooldown, how many log lines hold a text, and how many blocks of one kind fill a
 * square layer. Several tests call use once before any target exists and expect the cooldown to
 * stay 0, so an empty use costs nothing; they then repeat the use with targets in place.
 */
package net.mcreator.legendaresweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModBlocks;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.Item;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.GameLog;

class AreaWeaponsTest {
	/**
	 * Returns the entity just spawned, taken as the last in the level's list. This relies on a
	 * spawn appending to the end of that list, and the cast throws if the newest entity is not
	 * living.
	 */
	private static LivingEntity spawn(Play play, String type, int x, int y, int z) {
		play.run("spawn minecraft:" + type + " " + x + " " + y + " " + z);
		List<Entity> all = play.game.level.entityList();
		return (LivingEntity) all.get(all.size() - 1);
	}

	/**
	 * Ticks left on the item's cooldown for the Play's player; 0 means the item can be used again.
	 */
	private static int cooldown(Play play, RegistryObject<Item> item) {
		return play.game.player.m_36335_().remaining(item.get());
	}

	/**
	 * Counts lines that contain the text anywhere, so a line that matches twice still counts once.
	 */
	private static long count(String part) {
		return GameLog.LINES.stream().filter(line -> line.contains(part)).count();
	}

	/**
	 * Scans the square from -r to r on both x and z at height y, which is (2r + 1)² cells; r = 10
	 * checks 441 cells and r = 4 checks 81.
	 */
	private static int blocks(Play play, Block block, int y, int r) {
		int n = 0;
		for (int x = -r; x <= r; x++)
			for (int z = -r; z <= r; z++)
				n += play.block(x, y, z).m_60734_() == block ? 1 : 0;
		return n;
	}

	@Test
	void voidbreakerLiftsWhatIsWithin5AndFlingsItAtTick50() {
		// The first use comes with only the zombie at x = 12 nearby, which is out of reach, so the
		// cooldown stays 0 and the second use is free to fire.
		Play play = new Play().run("give legendaresweapons:voidbreaker");
		LivingEntity far = spawn(play, "zombie", 12, 64, 0);
		play.run("use");
		assertEquals(0, cooldown(play, LegendaresweaponsModItems.VOIDBREAKER));
		LivingEntity zombie = spawn(play, "zombie", 3, 64, 0);
		LivingEntity creeper = spawn(play, "creeper", -2, 64, 2);
		play.run("use");
		// Both mobs within reach carry the same two effects with the same values; the 50 matches
		// the tick at which the fling is expected.
		for (LivingEntity e : List.of(zombie, creeper)) {
			assertEquals(2, e.m_21124_(MobEffects.f_19620_).m_19564_());
			assertEquals(50, e.m_21124_(MobEffects.f_19619_).m_19557_());
		}
		// Neither the far zombie nor the user is touched.
		assertNull(far.m_21124_(MobEffects.f_19620_));
		assertNull(play.game.player.m_21124_(MobEffects.f_19620_));
		assertEquals(1200, cooldown(play, LegendaresweaponsModItems.VOIDBREAKER));
		// 51 ticks carries the test past tick 50. Two laser sound lines are expected, one for each
		// caught mob, and both mobs must end beyond x = 15.
		play.run("tick 51");
		assertEquals(2, count("sound legendaresweapons:lasersoundeffect"));
		assertTrue(zombie.m_20185_() > 15 && creeper.m_20185_() > 15);
	}

	@Test
	void terraBiteDigsUnderTheMobsStrikesThemAndPutsTheGroundBack() {
		// A use with no mob nearby leaves the cooldown at 0.
		Play play = new Play().run("give legendaresweapons:terra_bite", "use");
		assertEquals(0, cooldown(play, LegendaresweaponsModItems.TERRA_BITE));
		LivingEntity zombie = spawn(play, "zombie", 4, 64, 0);
		LivingEntity creeper = spawn(play, "creeper", -3, 64, 3);
		// 1340 is the cooldown left 60 ticks after the use, which fits 1400 set at the moment of
		// use. By then (1, 60, 2) is air, and the zombie carries an effect and has sunk below y =
		// 58.
		play.run("use", "tick 60");
		assertEquals(1340, cooldown(play, LegendaresweaponsModItems.TERRA_BITE));
		assertTrue(play.block(1, 60, 2).m_60795_());
		assertTrue(zombie.m_21124_(MobEffects.f_19597_) != null && zombie.m_20186_() < 58);
		// At tick 140 the strikes have run: 250 thunder lines are logged, each mob is either dead
		// or burning with less than 15 health, and the dug block is stone again.
		play.run("tick 80");
		assertEquals(250, count("lightning_bolt.thunder"));
		for (LivingEntity e : List.of(zombie, creeper))
			assertTrue(!e.m_6084_() || e.m_21223_() < 15 && e.m_6060_());
		assertSame(Blocks.f_50069_, play.block(1, 60, 2).m_60734_());
	}

	@Test
	void terraBitePutsAChestBackWithWhatItHeld() {
		// A chest holding 5 diamonds lies under the zombie's spot, inside the ground that is dug
		// out.
		Play play = new Play().run("give legendaresweapons:terra_bite", "setblock 4 57 1 minecraft:chest", "/item replace block 4 57 1 container.0 with minecraft:diamond 5");
		spawn(play, "zombie", 4, 64, 0);
		play.run("use", "tick 60");
		assertTrue(play.block(4, 57, 1).m_60795_());
		play.run("tick 80");
		// Once the ground is put back, the block entity there must be a container with 5 items in
		// slot 0; any other block entity reads as 0 and fails the check.
		assertEquals(5, play.game.level.m_7702_(new BlockPos(4, 57, 1)) instanceof net.minecraft.world.Container c ? c.m_8020_(0).m_41613_() : 0);
	}

	@Test
	void tormentorLiftsHoldsAndSlamsWhatIsInItsBoxThenSetsItDown() {
		// The first use has no target, so no cooldown is started.
		Play play = new Play().run("give legendaresweapons:tormentor", "use");
		assertEquals(0, cooldown(play, LegendaresweaponsModItems.TORMENTOR));
		LivingEntity warden = spawn(play, "warden", 3, 64, 0);
		// The second warden at x = 8 stands outside the reach and must keep y 64 and all 500 of
		// its health.
		LivingEntity outside = spawn(play, "warden", 8, 64, 0);
		play.run("use", "tick 20");
		assertEquals(1980, cooldown(play, LegendaresweaponsModItems.TORMENTOR));
		// 20 ticks in, the caught warden is held above y = 75 in the sleeping pose; 1980 is 2000
		// less those 20 ticks.
		assertTrue(warden.m_20186_() > 75);
		assertSame(Pose.SLEEPING, warden.m_20089_());
		assertEquals(64.0, outside.m_20186_());
		play.run("tick 250");
		assertSame(Pose.STANDING, warden.m_20089_());
		assertEquals(64.0, warden.m_20186_());
		// At tick 270 it stands at y 64 again, having lost more than 40 of its 500 health.
		assertTrue(warden.m_21223_() < 500 - 4 * 10);
		assertEquals(500, outside.m_21223_());
	}

	@Test
	void carethiumHealsThePlayerAndPushesMonstersAway() {
		// The drop from y 74 over 30 ticks hurts the player, so the heal that follows can be
		// measured against that health.
		Play play = new Play().run("give legendaresweapons:carethium", "tp 0 74 0", "tick 30");
		float hurt = play.game.player.m_21223_();
		LivingEntity zombie = spawn(play, "zombie", 3, 64, 0);
		play.run("use", "tick 10");
		assertTrue(play.game.player.m_21223_() > hurt && play.game.player.m_21124_(MobEffects.f_19605_) != null);
		assertTrue(zombie.m_20185_() > 7 && zombie.m_21124_(MobEffects.f_19597_) != null);
		// 1990 is what is left 10 ticks after the first use, so the second use did not restart the
		// cooldown.
		play.run("use");
		assertEquals(1990, cooldown(play, LegendaresweaponsModItems.CARETHIUM));
	}

	@Test
	void carethiumFieldTakesOneStepATickWithoutHoldingUpTheServer() {
		Play play = new Play().run("give legendaresweapons:carethium", "use");
		// Wall-clock time is measured across 90 ticks with the field active.
		long start = System.nanoTime();
		play.run("tick 90");
		// steps that each waited 50 ms on the server thread would take 4.45 s of these 90 ticks
		assertTrue(System.nanoTime() - start < 4_000_000_000L);
		// A zombie spawned after those 90 ticks still gets the effect within 5 ticks, so the field
		// keeps working; 20 ticks later the effect is gone.
		LivingEntity zombie = spawn(play, "zombie", 3, 64, 0);
		play.run("tick 5");
		assertTrue(zombie.m_21124_(MobEffects.f_19597_) != null);
		play.run("tick 20");
		assertNull(zombie.m_21124_(MobEffects.f_19597_));
	}

	@Test
	void tesserumLaysAPlusOf41BlocksBelowTheFeet() {
		Play play = new Play().run("give legendaresweapons:tesserum", "use");
		// 41 fits two crossing lines of 21 cells that share the centre; (0, 63, -10) is the end of
		// one line, 10 blocks from the origin.
		assertEquals(41, blocks(play, LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get(), 63, 10));
		assertSame(LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get(), play.block(0, 63, -10).m_60734_());
		assertEquals(150, cooldown(play, LegendaresweaponsModItems.TESSERUM));
	}

	@Test
	void pyrrathBurnsMonstersOnTheTrailAndHurtsThem12Later() {
		Play play = new Play().run("give legendaresweapons:pyrrath");
		// Only this creeper lies on the player's path along z = 0 through x 3, 6 and 20; the other
		// one stands 6 blocks off to the side.
		LivingEntity onTrail = spawn(play, "creeper", 6, 64, 0);
		LivingEntity offTrail = spawn(play, "creeper", 6, 64, 6);
		play.run("use", "tick 5", "tp 3 64 0", "tick 5", "tp 6 64 0", "tick 5", "tp 20 64 0", "tick 5");
		assertTrue(onTrail.m_6060_());
		assertFalse(offTrail.m_6060_());
		// Health is read once the fire has caught. 80 ticks later it must have dropped by at least
		// 12, while the creeper off the path keeps all 20.
		float before = onTrail.m_21223_();
		play.run("tick 80");
		assertTrue(onTrail.m_21223_() <= before - 12);
		assertEquals(20, offTrail.m_21223_());
		assertEquals(800, cooldown(play, LegendaresweaponsModItems.PYRRATH));
	}

	@Test
	void bigJumpWandHeldTakesNoFallDamage() {
		// A fall from y 74 while holding the wand leaves full health; the same fall after tesserum
		// is given leaves 13 of 20.
		Play play = new Play().run("give legendaresweapons:big_jump_wand", "tp 0 74 0", "tick 20");
		assertEquals(20, play.game.player.m_21223_());
		play.run("give legendaresweapons:tesserum", "tp 0 74 0", "tick 20");
		assertEquals(13, play.game.player.m_21223_());
	}

	@Test
	void magmoraPoursLavaWhereItsShotHitsABlock() {
		// Pitch 30 aims down toward the ground ahead. 27 lava blocks must lie in the 9 × 9 × 3 box
		// around the origin, and only one entity may remain, so the shot itself is gone.
		Play play = new Play().run("give legendaresweapons:magmora", "tp 0 64 0 0 30", "use", "tick 20");
		Block lava = LegendaresweaponsModBlocks.MAGMORA_LAVA.get();
		int n = 0;
		for (int y = 63; y <= 65; y++)
			n += blocks(play, lava, y, 4);
		assertEquals(27, n);
		assertEquals(1, play.game.level.entityList().size());
	}

	@Test
	void planarionSetsTheLevelThenClearsAndFillsAroundThePlayer() {
		// 1000 ticks let any cooldown pass. While looking up (pitch -60) the use only asks for a
		// block; looking down, it sets the item's state tag to active.
		Play play = new Play().run("give legendaresweapons:planarion", "tick 1000", "tp 0 64 0 0 -60", "use");
		assertTrue(play.logged("Point at a block"));
		play.run("tp 0 64 0 0 60", "use");
		assertEquals("active", play.game.player.m_21205_().m_41783_().m_128461_("PlanarionState"));
		// Once active, stepping to (0, 64, 3) for one tick clears the stone placed above the level
		// and fills the air gap below it with stone.
		play.run("use", "setblock 3 65 4 minecraft:stone", "setblock 2 63 5 minecraft:air", "tp 0 64 3", "tick 1");
		assertTrue(play.block(3, 65, 4).m_60795_());
		assertSame(Blocks.f_50069_, play.block(2, 63, 5).m_60734_());
		// A sneaking use cancels the leveling, and a plain use right after is refused with 49 s
		// left. The stone placed afterwards then stays, so the leveling has stopped.
		play.run("sneak on", "use", "sneak off", "use");
		assertTrue(play.logged("Terrain Leveling CANCELLED") && play.logged("Cooldown: 49s remaining"));
		play.run("setblock 3 65 4 minecraft:stone", "tp 0 64 0", "tick 1");
		assertSame(Blocks.f_50069_, play.block(3, 65, 4).m_60734_());
	}

	@Test
	void planarionFillsAPoolWithGroundInsteadOfItsWater() {
		// The three water cells at (1, 61..63, 4) are placed after the item is active; one tick
		// near them leaves none of them holding fluid.
		Play play = new Play().run("give legendaresweapons:planarion", "tick 1000", "tp 0 64 0 0 60", "use", "use");
		for (int y = 61; y <= 63; y++)
			play.run("setblock 1 " + y + " 4 minecraft:water");
		play.run("tp 0 64 3", "tick 1");
		for (int y = 61; y <= 63; y++)
			assertTrue(play.block(1, y, 4).m_60819_().m_76178_());
	}

	@Test
	void reliquorEmptiesChestsAndBarrelsInRangeOntoMatchingStacks() {
		// The first use finds no chest at all. Two chests within reach plus one at x = 20, all
		// empty, then give the empty message once the 150-tick cooldown has passed.
		Play play = new Play().run("give legendaresweapons:reliquor", "use");
		assertTrue(play.logged("No chests found nearby!"));
		play.run("setblock 3 64 0 minecraft:chest", "setblock -5 65 8 minecraft:barrel", "setblock 20 64 0 minecraft:chest", "tick 150", "use");
		assertTrue(play.logged("Nearby chests are empty."));
		// The player already holds 60 diamonds, so 4 of the chest's 5 fill that stack to 64 and
		// the last one ends up in slot 3; the 10 iron land in slot 2. 15 items come from 2 chests,
		// and the gold at x = 20 is out of range and stays.
		play.run("tick 150", "/give @p minecraft:diamond 60", "/item replace block 3 64 0 container.0 with minecraft:diamond 5",
				"/item replace block -5 65 8 container.2 with minecraft:iron_ingot 10", "/item replace block 20 64 0 container.0 with minecraft:gold_ingot 7", "use");
		assertTrue(play.logged("Collected §e15 §aitems from §e2 §achests!"));
		Inventory inv = play.game.player.m_150109_();
		assertEquals("64 diamond 10 iron_ingot 1 diamond", inv.m_8020_(1) + " " + inv.m_8020_(2) + " " + inv.m_8020_(3));
		assertEquals(7, play.game.level.m_7702_(new BlockPos(20, 64, 0)) instanceof net.minecraft.world.Container c ? c.m_8020_(0).m_41613_() : 0);
	}

	@Test
	void reliquorLeavesWhatAFullInventoryCannotTake() {
		// The item plus 35 swords fill all 36 main slots, so nothing can be moved, yet the
		// 150-tick cooldown is still set.
		Play play = new Play().run("give legendaresweapons:reliquor", "/give @p minecraft:iron_sword 35", "setblock 3 64 0 minecraft:chest",
				"/item replace block 3 64 0 container.0 with minecraft:diamond 5", "use");
		assertTrue(play.logged("Your inventory is full! Cannot transfer any items."));
		assertEquals(150, cooldown(play, LegendaresweaponsModItems.RELIQUOR));
	}
}
