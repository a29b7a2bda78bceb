/*
 * Scenario tests for items and mobs whose effects play out over many ticks: a field around
 * farmland, a paged menu of chests, paired mobs slammed together, a damage chain, wall climbing,
 * and the supply case, crazy cow and material ball mobs. Each test drives a Play by commands and
 * finds entities through nth, which indexes the level's entities in order and skips players, so
 * the spawn order within a test decides the indices. Some tests start a second Play partway
 * through to check another case in a fresh world.
 */
package net.mcreator.legendaresweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.legendaresweapons.client.renderer.CrazyCowRenderer;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.mcreator.legendaresweapons.procedures.NexusRightclickedProcedure.NexusMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.junit.jupiter.api.Test;
import standin.GameLog;

class CompanionsAndFieldsTest {
	// the n-th entity spawned in this game (ids go on from game to game)
	private static <T extends Entity> T nth(Play play, int n) {
		@SuppressWarnings("unchecked")
		T e = (T) play.game.level.entityList().stream().filter(x -> !(x instanceof Player)).toList().get(n);
		return e;
	}

	private static String id(Play play, int n) {
		// Starts with a space so it can be appended straight to a command such as attack.
		return " " + nth(play, n).m_19879_();
	}

	private static int cooldown(Play play, net.minecraft.world.item.Item item) {
		return play.game.player.m_36335_().remaining(item);
	}

	@Test
	void chronisDomeWatersFarmlandAndAgesCropsAndRefusesAnOverlap() {
		Play play = new Play();
		for (int x = 2; x <= 4; x++)
			for (int z = -1; z <= 1; z++)
				play.run("setblock " + x + " 63 " + z + " minecraft:farmland", "setblock " + x + " 64 " + z + " minecraft:wheat");
		// The farmland at x = 30 is far from the use and serves as a control: after 1000 ticks the
		// 3 × 3 plot reads 7 on the property and this block reads 0.
		play.run("setblock 30 63 0 minecraft:farmland", "give legendaresweapons:chronis", "use", "tick 1000");
		assertEquals(7, play.block(3, 63, 0).m_61143_(BlockStateProperties.f_61423_));
		assertEquals(0, play.block(30, 63, 0).m_61143_(BlockStateProperties.f_61423_));
		// Only one of the nine wheat blocks needs to have grown past 0.
		boolean aged = false;
		for (int x = 2; x <= 4; x++)
			for (int z = -1; z <= 1; z++)
				aged |= play.block(x, 64, z).m_61143_(BlockStateProperties.f_61409_) > 0;
		assertTrue(aged);
		// A use from (5, 64, 0) overlaps the first and is refused, so no cooldown is set.
		play.run("tp 5 64 0", "use");
		assertTrue(play.logged("There is already a dome at this location!"));
		assertEquals(0, cooldown(play, LegendaresweaponsModItems.CHRONIS.get()));
	}

	@Test
	void nexusListsOwnChestsInPagesAndWritesMovesBack() {
		// The three chests made with place are the ones counted; the chest at x = 5 is made with
		// setblock, and its bread must stay out.
		Play play = new Play().run("place 2 64 0 minecraft:chest", "place 3 64 0 minecraft:chest", "place 2 65 0 minecraft:chest",
				"setblock 5 64 0 minecraft:chest", "/item replace block 5 64 0 container.0 with minecraft:bread",
				"/item replace block 2 65 0 container.3 with minecraft:bread");
		for (int i = 0; i < 27; i++)
			play.run("/item replace block 2 64 0 container." + i + " with minecraft:diamond", "/item replace block 3 64 0 container." + i + " with minecraft:coal");
		play.run("give legendaresweapons:nexus", "use", "scroll 100 100 -1");
		NexusMenu menu = (NexusMenu) play.game.player.f_36096_;
		// 55 = 27 diamonds + 27 coal + 1 bread from (2, 65, 0). The scroll moved the menu to page
		// 1, and the click at (328, 43) goes back to page 0.
		assertEquals(55, menu.getTotalItems());
		assertEquals(1, menu.getCurrentPage());
		play.run("click 328 43");
		assertEquals(0, menu.getCurrentPage());
		// Taking menu slot 0 and putting it in menu slot 60 empties slot 0 of (2, 64, 0) and
		// leaves that item in inventory slot 15.
		play.run("slot 0", "slot 60");
		assertTrue(((ChestBlockEntity) play.game.level.m_7702_(new BlockPos(2, 64, 0))).m_8020_(0).m_41619_());
		assertEquals(Items.f_42415_, play.game.player.m_150109_().m_8020_(15).m_41720_());
		// what leaves a chest elsewhere while the menu is open stays gone when it closes
		play.run("/item replace block 3 64 0 container.0 with minecraft:air", "close");
		assertTrue(((ChestBlockEntity) play.game.level.m_7702_(new BlockPos(3, 64, 0))).m_8020_(0).m_41619_());
	}

	@Test
	void impactumSlamsPairsTogetherButNotALoneMob() {
		// A lone zombie has no partner, so the use does nothing and costs no cooldown.
		Play play = new Play().run("give legendaresweapons:impactum", "spawn minecraft:zombie 6 64 0", "use");
		assertEquals(0, cooldown(play, LegendaresweaponsModItems.IMPACTUM.get()));
		// With a second zombie, both die within 70 ticks and an explosion shows; f_36078_ reaches
		// at least 5, and 1930 is 2000 less 70.
		play.run("spawn minecraft:zombie -6 64 2", "use", "tick 70");
		assertTrue(CompanionsAndFieldsTest.<LivingEntity>nth(play, 0).m_21224_() && CompanionsAndFieldsTest.<LivingEntity>nth(play, 1).m_21224_());
		assertTrue(play.logged("particles minecraft:explosion"));
		assertTrue(play.game.player.f_36078_ >= 5);
		assertEquals(1930, cooldown(play, LegendaresweaponsModItems.IMPACTUM.get()));

		// with two pairs each keeps its own steps: the first collides 60 ticks after its start
		play = new Play().run("give legendaresweapons:impactum", "spawn minecraft:zombie 6 64 0", "spawn minecraft:zombie -6 64 2",
				"spawn minecraft:zombie 6 64 6", "spawn minecraft:zombie -6 64 8", "use", "tick 61");
		// At tick 61 the first pair, indices 0 and 1, is dead, while index 2 from the second pair
		// still lives.
		assertTrue(CompanionsAndFieldsTest.<LivingEntity>nth(play, 0).m_21224_() && CompanionsAndFieldsTest.<LivingEntity>nth(play, 1).m_21224_());
		assertTrue(!CompanionsAndFieldsTest.<LivingEntity>nth(play, 2).m_21224_());
	}

	@Test
	void sicariusPassesDamageAlongItsChainUntilTheMarkExpires() {
		Play play = new Play().run("spawn minecraft:zombie 3 64 0", "spawn minecraft:zombie -3 64 2", "spawn minecraft:zombie 30 64 0",
				"give legendaresweapons:sicarius", "use");
		assertEquals(2400, cooldown(play, LegendaresweaponsModItems.SICARIUS.get()));
		LivingEntity chained = nth(play, 1), far = nth(play, 2);
		// Hitting zombie 0 hurts the chained zombie at x = -3 but not the one at x = 30.
		play.run("give minecraft:diamond_sword", "attack" + id(play, 0), "tick 12");
		assertTrue(chained.m_21223_() < 20);
		assertEquals(20, far.m_21223_());
		// After 301 ticks the same hit leaves the second zombie at full health.
		play = new Play().run("spawn minecraft:zombie 3 64 0", "spawn minecraft:zombie -3 64 2", "give legendaresweapons:sicarius", "use", "tick 301");
		chained = nth(play, 1);
		play.run("give minecraft:diamond_sword", "attack" + id(play, 0), "tick 12");
		assertEquals(20, chained.m_21223_());

		// a passed-on hit is not passed on again
		play = new Play().run("spawn minecraft:zombie 8 64 0", "spawn minecraft:zombie -8 64 0", "spawn minecraft:zombie 0 64 12",
				"give legendaresweapons:sicarius", "use");
		LivingEntity hit = nth(play, 0), second = nth(play, 1), third = nth(play, 2);
		// The player moves 200 blocks away so only the chain can pass damage on. Equal health on
		// all three, within 1e-4, shows each took the single hit once.
		play.run("give minecraft:diamond_sword", "attack" + id(play, 0), "tp 0 64 -200", "tick 100");
		assertTrue(hit.m_21223_() < 20 && hit.m_21223_() > 10); // one sword hit
		assertEquals(hit.m_21223_(), second.m_21223_(), 1e-4);
		assertEquals(hit.m_21223_(), third.m_21223_(), 1e-4);
	}

	@Test
	void scalarisClimbsWallsOnBothSidesAndEndsWithFallProtection() {
		// Three stacked stones at z = 1 form a wall just ahead; the player faces it sneaking,
		// looking up at pitch -45.
		Play play = new Play().run("setblock 0 64 1 minecraft:stone", "setblock 0 65 1 minecraft:stone", "setblock 0 66 1 minecraft:stone",
				"give legendaresweapons:scalaris", "use", "sneak on", "tp 0.5 64 0.5 0 -45");
		play.game.tick();
		assertEquals(0.2, play.game.localPlayer.m_20184_().f_82480_, 1e-9); // the client moves its own player
		play.run("tick 9");
		// Nine more ticks climb past y 65.5.
		assertTrue(play.game.player.m_20186_() > 65.5);
		// A second use ends the climb. A fall from y 80 then costs no health, and after 60 ticks
		// 740 of the 800-tick cooldown remain.
		play.run("use", "sneak off", "tp 0 80 0", "tick 60");
		assertEquals(800 - 60, cooldown(play, LegendaresweaponsModItems.SCALARIS.get()));
		assertEquals(20, play.game.player.m_21223_());
		play.game.tick();
		assertTrue(play.game.localPlayer.m_20184_().f_82480_ <= 0);

		// a death while wall-walking ends it on the client too
		play = new Play().run("setblock 0 64 1 minecraft:stone", "setblock 0 65 1 minecraft:stone", "setblock 0 66 1 minecraft:stone",
				"give legendaresweapons:scalaris", "use", "tp 0 -140 0", "tick 100", "respawn", "sneak on", "tp 0.5 64 0.5 0 -45");
		// The log is cleared so that only the next 40 ticks are checked, and they must log
		// nothing.
		GameLog.LINES.clear();
		play.run("tick 40");
		assertEquals(64, play.game.localPlayer.m_20186_(), 1e-9);
		assertTrue(GameLog.LINES.isEmpty(), GameLog.LINES.toString());
	}

	@Test
	void supplyCaseDriftsDownAndRollsItsLootOnDeath() {
		// One case spawns at y 70 and the other comes from the egg on the ground at (0, 63, 4);
		// both carry the effect from the start.
		Play play = new Play().run("spawn legendaresweapons:supply_case 2 70 0", "give legendaresweapons:supply_case_spawn_egg", "use-on 0 63 4");
		LivingEntity drifting = nth(play, 0);
		assertTrue(CompanionsAndFieldsTest.<LivingEntity>nth(play, 1).m_21023_(MobEffects.f_19591_));
		play.run("tick 20");
		assertTrue(drifting.m_21023_(MobEffects.f_19591_) && drifting.m_20186_() > 68);
		// Two hits 11 ticks apart kill the drifting case.
		play.run("give minecraft:netherite_sword", "attack" + id(play, 0), "tick 11", "attack" + id(play, 0), "tick 1");
		// Loot counts either as dropped item entities or as potions picked up into the inventory,
		// each with custom effects; at least 4 are needed in total.
		long items = play.game.level.entityList().stream().filter(e -> e instanceof ItemEntity).count();
		int potions = 0;
		for (int i = 0; i < play.game.player.m_150109_().m_6643_(); i++)
			if (play.game.player.m_150109_().m_8020_(i).m_41720_() == Items.f_42589_) {
				potions++;
				assertTrue(play.game.player.m_150109_().m_8020_(i).m_41783_().m_128441_("CustomPotionEffects"));
			}
		assertTrue(drifting.m_21224_() && items + potions >= 4);
	}

	@Test
	void crazyCowLivesTakesDamageDiesAndHasItsRenderer() {
		// The egg's cow and the one spawned at (0, 64, -4) are separate, and only the first is
		// attacked.
		Play play = new Play().run("give legendaresweapons:crazy_cow_spawn_egg", "use-on 2 63 2", "spawn legendaresweapons:crazy_cow 0 64 -4");
		LivingEntity cow = nth(play, 0), other = nth(play, 1);
		// The dispatcher must return CrazyCowRenderer, and rendering through it must log the
		// model's name.
		assertInstanceOf(CrazyCowRenderer.class, Minecraft.m_91087_().m_91290_().m_114382_(cow));
		Minecraft.m_91087_().m_91290_().m_114384_(cow, 0, 0, 0, 0, 1, new PoseStack(), t -> null, 0);
		assertTrue(play.logged("render ModelCrazyCow"));
		play.run("give minecraft:diamond_sword", "attack" + id(play, 0));
		// One sword hit leaves 3 health. A second hit 11 ticks later kills the cow, and it is
		// removed within 20 ticks while the other cow stays at 10.
		assertEquals(3, cow.m_21223_());
		play.run("tick 11", "attack" + id(play, 0), "tick 20");
		assertTrue(cow.m_213877_());
		assertEquals(10, other.m_21223_());
	}

	@Test
	void materialBallIsKickedRollsHitsMobsAndVanishes() {
		// The ball at z 4 and the zombie at z 12 stand on one line; two ticks let them settle.
		Play play = new Play().run("spawn legendaresweapons:material_ball 0 64 4", "spawn minecraft:zombie 0 64 12", "tick 2");
		Entity ball = nth(play, 0);
		// Interacting sends the ball along +z: within 4 ticks it passes z 20, and the zombie in
		// its path is dead.
		play.run("interact" + id(play, 0), "tick 4");
		assertTrue(CompanionsAndFieldsTest.<LivingEntity>nth(play, 1).m_21224_());
		assertTrue(ball.m_20189_() > 20);
		double z = ball.m_20189_();
		// 60 ticks later its z speed is 0, yet it has moved further along than before.
		play.run("tick 60");
		assertEquals(0, ball.m_20184_().f_82481_);
		assertTrue(ball.m_20189_() > z);
		// An attack knocks it up above y 65.
		play.run("attack" + id(play, 0), "tick 1");
		assertTrue(ball.m_20186_() > 65);
		// It is still present after 733 more ticks and gone after one more, so its removal falls
		// on exactly that tick.
		play.run("tick 733");
		assertTrue(!ball.m_213877_());
		play.run("tick 1");
		assertTrue(ball.m_213877_());
	}
}
