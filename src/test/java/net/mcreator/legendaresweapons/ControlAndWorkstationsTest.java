/*
 * Drives scripted play sessions to check four things: the controlaerha item, the aio workstation
 * picker with its portable cooking and brewing menus, the movum area mover, and a custom smithing
 * menu. Each test builds a fresh Play and feeds it command strings such as give, spawn, use, slot,
 * key and tick. It then inspects the level, the slots of the player's open menu, or the logged
 * lines. Where timing or hidden state matters, tests reach the static maps in
 * ControlaerhaRightclickedProcedure and BaseCookingMenu by reflection and read or change their
 * fields directly.
 */
package net.mcreator.legendaresweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.mcreator.legendaresweapons.client.CustomSmithingScreen;
import net.mcreator.legendaresweapons.init.CustomSmithingMenus;
import net.mcreator.legendaresweapons.procedures.ControlaerhaRightclickedProcedure;
import net.mcreator.legendaresweapons.procedures.AIORightclickedProcedure;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class ControlAndWorkstationsTest {
	/**
	 * Passes a box spanning x and z from -50 to 50 and y from 60 to 70, with an accept-all
	 * predicate. Every spawn at y 64 in these tests falls inside it. Callers that take get(0) rely
	 * on there being just one mob of that type.
	 */
	private static <T extends Mob> List<T> mobs(Play play, Class<T> type) {
		return play.game.level.m_6443_(type, new AABB(-50, 60, -50, 50, 70, 50), e -> true);
	}

	/**
	 * Matches on summed x and z distance under 1, because spawned mobs stand at block centres. A
	 * spawn at 3 64 0 is found with 3.5, 0.5. orElseThrow fails the test when no zombie matches.
	 */
	private static Zombie zombieAt(Play play, double x, double z) {
		return mobs(play, Zombie.class).stream().filter(e -> Math.abs(e.m_20185_() - x) + Math.abs(e.m_20189_() - z) < 1).findFirst().orElseThrow();
	}

	/**
	 * Reads slot i of the player's current menu, the same object other tests check as a
	 * SelectionMenu. Tests compare the result with text such as "1 iron_ingot", or "0 air" for an
	 * empty slot.
	 */
	private static String slot(Play play, int i) {
		return play.game.player.f_36096_.m_38853_(i).m_7993_().toString();
	}

	/**
	 * The scanned box runs from z -8 to 40, so it covers both the picked-up spots near z 3 and the
	 * placements beyond z 20. Returning null on a miss lets the caller's assertEquals fail instead
	 * of this helper throwing.
	 */
	private static BlockPos find(Play play, Block block) {
		for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-8, 64, -8), new BlockPos(8, 72, 40)))
			if (play.block(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_60713_(block))
				return pos.m_7949_();
		return null;
	}

	@Test
	void controlaerhaTakesTheHostilesWithinTenAndTheyKillAnotherHostile() {
		// The zombie at 3,0 and the creeper at -4,2 lie about 3 and 4.5 blocks from the origin,
		// inside ten. The zombie at 0,-12 is 12 away, which is why exactly 2 are reported.
		Play play = new Play().run("give legendaresweapons:controlaerha", "spawn minecraft:zombie 3 64 0", "spawn minecraft:creeper -4 64 2",
				"spawn minecraft:zombie 0 64 -12", "use");
		assertTrue(play.logged("Controlled 2 mobs!"));
		// The tests treat the f_19619_ effect as the mark of a controlled mob, so the far zombie
		// must lack it.
		assertTrue(zombieAt(play, 3.5, 0.5).m_21023_(MobEffects.f_19619_));
		assertTrue(mobs(play, Creeper.class).get(0).m_21023_(MobEffects.f_19619_));
		assertFalse(zombieAt(play, 0.5, -11.5).m_21023_(MobEffects.f_19619_));
		// This zombie arrives after the use, so it stays uncontrolled, and 200 ticks give the two
		// controlled mobs time to kill it.
		play.run("spawn minecraft:zombie 0 64 8");
		Zombie intruder = zombieAt(play, 0.5, 8.5);
		play.run("tick 200");
		assertFalse(intruder.m_6084_());
	}

	@Test
	void controlaerhaWithNoHostileNearSaysSo() {
		assertTrue(new Play().run("give legendaresweapons:controlaerha", "use").logged("No hostile mobs found nearby!"));
	}

	@Test
	void teamMatesControllerAndMobsDoNotHurtOrTargetEachOtherFollowAndGoAfterThirtySeconds() throws Exception {
		Play play = new Play().run("give legendaresweapons:controlaerha", "spawn minecraft:zombie 3 64 0", "spawn minecraft:zombie -3 64 0", "use");
		Zombie a = zombieAt(play, 3.5, 0.5), b = zombieAt(play, -2.5, 0.5);
		// A player hit, a mob-on-mob hit and a mob-on-player hit must all leave health at 20.
		// Setting the player as target must not stick either.
		play.run("attack " + a.m_19879_());
		b.m_7327_(a);
		a.m_7327_(play.game.player);
		a.m_6710_(play.game.player);
		assertEquals(20.0F, a.m_21223_());
		assertEquals(20.0F, play.game.player.m_21223_());
		assertNull(a.m_5448_());
		// Teleporting 30 blocks off and waiting 200 ticks checks that the controlled mob follows
		// to within 15 blocks.
		play.run("tp 30 64 0", "tick 200");
		assertTrue(a.m_20270_(play.game.player) < 15);
		// the control is timed by the wall clock: 30 s are taken off its start
		Field mobs = ControlaerhaRightclickedProcedure.class.getDeclaredField("controlledMobs");
		mobs.setAccessible(true);
		// Each entry's start time is pushed back by 30001 ms, one past the 30 s span, so the very
		// next tick must end the control for both zombies.
		for (Object data : ((Map<?, ?>) mobs.get(null)).values()) {
			Field start = data.getClass().getDeclaredField("startTime");
			start.setAccessible(true);
			start.setLong(data, start.getLong(data) - 30_001);
		}
		play.run("tick");
		assertTrue(a.m_213877_() && b.m_213877_());
	}

	@Test
	void controlledCreeperBlastingABossItCannotTakeSurvivesItsBlastsAndBreaksNoBlocks() {
		// The warden stands within ten blocks but is not taken, so only the creeper counts.
		// Teleporting to -8 moves the player out of the blast.
		Play play = new Play().run("give legendaresweapons:controlaerha", "spawn minecraft:creeper 3 64 0", "spawn minecraft:warden 6 64 0", "use", "tp -8 64 0");
		assertTrue(play.logged("Controlled 1 mobs!"));
		Warden warden = mobs(play, Warden.class).get(0);
		assertFalse(warden.m_21023_(MobEffects.f_19619_));
		play.run("tick 100");
		// After 100 ticks the creeper must still exist and be hurt, and the warden must be below
		// its maximum health. So the blasts hit both without killing the creeper.
		List<Creeper> creepers = mobs(play, Creeper.class);
		assertEquals(1, creepers.size());
		assertTrue(creepers.get(0).m_21223_() < 20.0F && warden.m_21223_() < warden.m_21233_());
		// Every floor position at y 63 under the fight, x 0 to 12 and z -3 to 3, must still hold
		// Blocks.f_50069_.
		for (BlockPos pos : BlockPos.m_121940_(new BlockPos(0, 63, -3), new BlockPos(12, 63, 3)))
			assertSame(Blocks.f_50069_, play.block(pos.m_123341_(), 63, pos.m_123343_()).m_60734_());
	}

	@Test
	void aControlledMobThatDiesIsNoLongerHeld() throws Exception {
		Play play = new Play().run("give legendaresweapons:controlaerha", "spawn minecraft:zombie 3 64 0", "use");
		Zombie zombie = zombieAt(play, 3.5, 0.5);
		// 100 damage is far above a zombie's 20 health. One tick gives the procedure a chance to
		// drop the dead mob's m_20148_ key from controlledMobs.
		zombie.m_6469_(DamageSource.f_19317_, 100.0F);
		play.run("tick");
		Field mobs = ControlaerhaRightclickedProcedure.class.getDeclaredField("controlledMobs");
		mobs.setAccessible(true);
		assertFalse(((Map<?, ?>) mobs.get(null)).containsKey(zombie.m_20148_()));
	}

	@Test
	void aioPickerOpensEachOfTheNineWorkstations() {
		Play play = new Play().run("give legendaresweapons:aio");
		Class<?>[] menus = {AIORightclickedProcedure.MagicCraftingMenu.class, AIORightclickedProcedure.MagicSmeltingMenu.class, AIORightclickedProcedure.MagicAnvilMenu.class,
				AIORightclickedProcedure.MagicEnchantingMenu.class, AIORightclickedProcedure.MagicSmokingMenu.class, AIORightclickedProcedure.MagicBlastingMenu.class,
				AIORightclickedProcedure.MagicSmithingMenu.class, AIORightclickedProcedure.MagicGrindstoneMenu.class, AIORightclickedProcedure.MagicBrewingMenu.class};
		// Each round reopens the picker, chooses slot i and expects the menu class at the same
		// index of menus. It then closes and waits 40 ticks before the next use.
		for (int i = 0; i < 9; i++) {
			play.run("use");
			assertInstanceOf(AIORightclickedProcedure.SelectionMenu.class, play.game.player.f_36096_);
			play.run("slot " + i, "tick");
			assertSame(menus[i], play.game.player.f_36096_.getClass());
			play.run("close", "tick 40");
		}
	}

	@Test
	void portableBlastFurnaceCooksWhileOpenKeepsItsItemsAndStopsAtAFullStack() {
		// Slot 5 opens the blast furnace. The 65 raw iron split into a 64 stack in menu slot 31
		// and a single one in 32, with coal in 33. Clicking 31 then 0 fills the input, and 33 then
		// 1 fills the fuel. One blast furnace cook takes 100 ticks, so 101 ticks yield exactly one
		// ingot.
		Play play = new Play().run("give legendaresweapons:aio", "/give @p minecraft:raw_iron 65", "/give @p minecraft:coal 9",
				"use", "slot 5", "tick", "slot 31", "slot 0", "slot 33", "slot 1", "tick 101");
		assertEquals("1 iron_ingot", slot(play, 2));
		// Closing and reopening must show the raw iron and the ingot still in place.
		play.run("close", "tick 40", "use", "slot 5", "tick");
		assertTrue(slot(play, 0).endsWith("raw_iron") && slot(play, 2).endsWith("iron_ingot"));
		// After 6500 ticks the single raw iron from slot 32 is added. With 64 ingots the output is
		// full, so 200 more ticks leave that raw iron uncooked.
		play.run("tick 6500", "slot 32", "slot 0", "tick 200");
		assertEquals("64 iron_ingot", slot(play, 2));
		assertEquals("1 raw_iron", slot(play, 0));
	}

	@Test
	void portableFurnaceGivesTheEmptyBucketOfItsLavaBucketBack() {
		// Slot 1 opens the plain furnace, and the lava bucket from menu slot 32 goes into fuel
		// slot 1. After one tick the fuel slot must hold the empty bucket.
		Play play = new Play().run("give legendaresweapons:aio", "/give @p minecraft:raw_iron", "/give @p minecraft:lava_bucket",
				"use", "slot 1", "tick", "slot 31", "slot 0", "slot 32", "slot 1", "tick");
		assertEquals("1 bucket", slot(play, 1));
	}

	@Test
	void closedPortableFurnaceGoesOnCookingOnTheServerTicksOnly() throws Exception {
		Play play = new Play().run("give legendaresweapons:aio", "/give @p minecraft:raw_iron", "/give @p minecraft:coal",
				"use", "slot 1", "tick", "slot 31", "slot 0", "slot 32", "slot 1", "tick", "close");
		// containerStates is keyed by the player's m_20148_ followed by ":furnace". litTime must
		// not change over 300 ms of wall time but must drop after one tick, so burning follows
		// server ticks.
		Field states = AIORightclickedProcedure.BaseCookingMenu.class.getDeclaredField("containerStates");
		states.setAccessible(true);
		Object state = ((Map<?, ?>) states.get(null)).get(play.game.player.m_20148_() + ":furnace");
		Field litTime = state.getClass().getDeclaredField("litTime");
		litTime.setAccessible(true);
		int lit = litTime.getInt(state);
		Thread.sleep(300);
		assertEquals(lit, litTime.getInt(state));
		play.run("tick");
		assertTrue(litTime.getInt(state) < lit);
	}

	@Test
	void portableBrewingStandBrews() {
		// The brewing menu has five slots before the inventory, so the hotbar starts at 32. That
		// puts the aio at 32, the unstackable water potions at 33 and 34, the wart at 35 and the
		// powder at 36. They go into bottle slots 0 and 1, ingredient slot 3 and fuel slot 4.
		Play play = new Play().run("give legendaresweapons:aio", "/give @p minecraft:potion{Potion:\"minecraft:water\"} 2", "/give @p minecraft:nether_wart",
				"/give @p minecraft:blaze_powder", "use", "slot 8", "tick", "slot 33", "slot 0", "slot 34", "slot 1", "slot 35", "slot 3", "slot 36", "slot 4", "tick 400");
		assertSame(Potions.f_43602_, PotionUtils.m_43579_(play.game.player.f_36096_.m_38853_(0).m_7993_()));
		assertSame(Potions.f_43602_, PotionUtils.m_43579_(play.game.player.f_36096_.m_38853_(1).m_7993_()));
		// The ingredient is used up by the brew, leaving slot 3 empty.
		assertEquals("0 air", slot(play, 3));
	}

	@Test
	void movumLiftsTheAreaShowsTheGhostTurnsItAndPlacesItWhereThePlayerLooks() {
		// Using the wand on two corner blocks selects the area. Twenty ticks later both positions
		// must pass m_60795_, as the lifted blocks have left them.
		Play play = new Play().run("give legendaresweapons:movum", "setblock 2 64 3 minecraft:obsidian", "setblock 3 64 3 minecraft:gold_block",
				"use-on 2 64 3", "use-on 3 64 3", "tick 20");
		assertTrue(play.block(2, 64, 3).m_60795_() && play.block(3, 64, 3).m_60795_());
		assertTrue(play.logged("render 12 quads"));
		// N turns the held area a quarter turn and K places it. Each key is released after one
		// tick.
		play.run("key N", "tick", "key-up N", "key K", "tick", "key-up K");
		assertTrue(play.logged("Rotated 90°") && play.logged("Placed §f2 §ablocks!"));
		// The pair that lay along x now lies along z, with obsidian one block further in +z than
		// gold. It is placed beyond z 20, in the look direction.
		BlockPos obsidian = find(play, Blocks.f_50080_), gold = find(play, Blocks.f_50074_);
		assertEquals(gold.m_7918_(0, 0, 1), obsidian);
		assertTrue(gold.m_123343_() > 20);
	}

	@Test
	void movumRefusesTooLargeAreasReportsCollisionsAndPutsTheBlocksBackOnCancelOrLettingGo() {
		// Corners 40 blocks apart are refused, and the floor block at the first corner stays where
		// it was.
		Play play = new Play().run("give legendaresweapons:movum", "setblock 2 64 3 minecraft:gold_block", "use-on 0 63 0", "use-on 40 63 0");
		assertTrue(play.logged("Area too large!"));
		assertFalse(play.block(0, 63, 0).m_60795_());
		// Obsidian put at 0,65,24, where the placement would land, makes K report a collision and
		// keeps the gold lifted. The following use then puts it back.
		play.run("use-on 2 64 3", "use-on 2 64 3", "tick 20", "setblock 0 65 24 minecraft:obsidian", "key K", "tick", "key-up K");
		assertTrue(play.logged("Collision with 1 blocks!"));
		assertTrue(play.block(2, 64, 3).m_60795_());
		play.run("use");
		assertSame(Blocks.f_50074_, play.block(2, 64, 3).m_60734_());
		// Switching the held item to a sword lets go of the wand, which also has to return the
		// gold.
		play.run("use-on 2 64 3", "use-on 2 64 3", "tick", "give minecraft:diamond_sword", "tick");
		assertSame(Blocks.f_50074_, play.block(2, 64, 3).m_60734_());
	}

	@Test
	void movumTurnedThreeTimesLiesAlongTheLineOfSightWithItsChestFacingAsTurned() {
		// The row from x 2 to 6 holds a chest, three gold blocks and obsidian. The chest at the
		// west end shows where the turned row's end and facing go.
		Play play = new Play().run("give legendaresweapons:movum", "setblock 2 64 3 minecraft:chest", "setblock 3 64 3 minecraft:gold_block", "setblock 4 64 3 minecraft:gold_block",
				"setblock 5 64 3 minecraft:gold_block", "setblock 6 64 3 minecraft:obsidian", "use-on 2 64 3", "use-on 6 64 3", "tick 20");
		for (int i = 0; i < 3; i++)
			play.run("key N", "tick", "key-up N", "tick");
		play.run("tick 20", "key K", "tick", "key-up K");
		// three quarter turns one way are one the other way: the west end goes north, a chest facing north faces east
		assertSame(Blocks.f_50087_, play.block(0, 65, 22).m_60734_());
		assertEquals(Direction.EAST, play.block(0, 65, 22).m_61143_(BlockStateProperties.f_61374_));
		for (int z = 23; z <= 25; z++)
			assertSame(Blocks.f_50074_, play.block(0, 65, z).m_60734_());
		assertSame(Blocks.f_50080_, play.block(0, 65, 26).m_60734_());
	}

	@Test
	void movumCancelAfterATurnPutsTheBlocksBackAsTheyWereAndLeavesTheirNeighbours() {
		// The cobblestone beside the obsidian is not selected. Cancelling after a turn must
		// restore the two lifted blocks at their old spots and leave it untouched.
		Play play = new Play().run("give legendaresweapons:movum", "setblock 2 64 3 minecraft:obsidian", "setblock 3 64 3 minecraft:gold_block", "setblock 2 64 4 minecraft:cobblestone",
				"use-on 2 64 3", "use-on 3 64 3", "tick", "key N", "tick", "key-up N", "use");
		assertSame(Blocks.f_50080_, play.block(2, 64, 3).m_60734_());
		assertSame(Blocks.f_50074_, play.block(3, 64, 3).m_60734_());
		assertSame(Blocks.f_50652_, play.block(2, 64, 4).m_60734_());
	}

	@Test
	void movumStartingWithASecondWandPutsTheFirstOnesBlocksBack() {
		// Starting a second wand's selection must return the first wand's gold. The final use
		// cancels the second wand and returns its obsidian.
		Play play = new Play().run("give legendaresweapons:movum", "setblock 2 64 3 minecraft:gold_block", "use-on 2 64 3", "use-on 2 64 3", "tick",
				"give legendaresweapons:movum", "setblock 5 64 3 minecraft:obsidian", "use-on 5 64 3", "use-on 5 64 3", "tick", "use");
		assertSame(Blocks.f_50074_, play.block(2, 64, 3).m_60734_());
		assertSame(Blocks.f_50080_, play.block(5, 64, 3).m_60734_());
	}

	@Test
	void movumTakesBothHalvesOfADoorAndPutsThemBack() {
		// The upper door half is written straight into the level above the setblock lower half.
		// After lift and cancel, both states must be equal to the originals.
		BlockState upper = Blocks.f_50154_.m_49966_().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER);
		Play play = new Play().run("give legendaresweapons:movum", "setblock 2 64 3 minecraft:oak_door");
		play.game.level.m_7731_(new BlockPos(2, 65, 3), upper, 3);
		play.run("use-on 2 64 3", "use-on 2 64 3", "tick", "use");
		assertEquals(Blocks.f_50154_.m_49966_(), play.block(2, 64, 3));
		assertEquals(upper, play.block(2, 65, 3));
	}

	@Test
	void movumCountsAChestInTheWayAsACollisionAndKeepsItsContents() {
		// A filled chest at the landing spot counts as one collision, and its five diamonds must
		// stay. The final use puts the lifted gold back.
		Play play = new Play().run("give legendaresweapons:movum", "setblock 2 64 3 minecraft:gold_block", "use-on 2 64 3", "use-on 2 64 3", "tick 20",
				"setblock 0 65 24 minecraft:chest", "/item replace block 0 65 24 container.0 with minecraft:diamond 5", "key K", "tick", "key-up K");
		assertTrue(play.logged("Collision with 1 blocks!"));
		assertEquals("5 diamond", ((Container) play.game.level.m_7702_(new BlockPos(0, 65, 24))).m_8020_(0).toString());
		play.run("use");
	}

	@Test
	void movumKeysTypedIntoAnOpenScreenNeitherTurnNorPlace() {
		Play play = new Play().run("give legendaresweapons:movum", "setblock 2 64 3 minecraft:gold_block", "use-on 2 64 3", "use-on 2 64 3", "tick 20");
		// While this screen is open, N and K must be ignored. Once it is closed, K must place the
		// single block.
		play.game.minecraft.m_91152_(new Screen(Component.m_237113_("Chat")) {
		});
		play.run("key N", "key K", "tick", "key-up N", "key-up K", "close", "tick");
		assertFalse(play.logged("Rotated") || play.logged("Placed"));
		play.run("key K", "tick", "key-up K");
		assertTrue(play.logged("Placed §f1 §ablocks!"));
	}

	@Test
	void customSmithingMenuUpgradesADiamondSwordOnlyAndGivesTheInputsBackOnClose() {
		Play play = new Play().run("/give @p minecraft:diamond_sword", "/give @p minecraft:netherite_ingot", "/give @p minecraft:iron_ingot");
		// The menu is opened through a SimpleMenuProvider, and the client must show a
		// CustomSmithingScreen. Inventory slots start at 3, so the hotbar starts at 30: sword at
		// 30, netherite at 31, iron ingot at 32.
		play.game.player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> CustomSmithingMenus.CUSTOM_SMITHING.m_39985_(id, inventory), Component.m_237113_("Upgrade")));
		assertInstanceOf(CustomSmithingScreen.class, play.game.minecraft.f_91080_);
		// Pairing the sword with an iron ingot must give no result.
		play.run("slot 30", "slot 0", "slot 32", "slot 1");
		assertEquals("0 air", slot(play, 2));
		// The iron ingot is swapped back out and netherite put in. The result is taken from slot 2
		// into menu slot 33, consuming the base sword.
		play.run("slot 1", "slot 32", "slot 31", "slot 1", "slot 2", "slot 33");
		assertEquals("1 netherite_sword", slot(play, 33));
		assertEquals("0 air", slot(play, 0));
		// The new iron sword and netherite fill the freed hotbar places 30 and 31. An iron sword
		// must give no result, and closing must return both inputs to inventory slots 0 and 1.
		play.run("/give @p minecraft:iron_sword", "/give @p minecraft:netherite_ingot", "slot 30", "slot 0", "slot 31", "slot 1");
		assertEquals("0 air", slot(play, 2));
		play.run("close");
		assertEquals("1 iron_sword", play.game.player.m_150109_().m_8020_(0).toString());
		assertEquals("1 netherite_ingot", play.game.player.m_150109_().m_8020_(1).toString());
	}
}
