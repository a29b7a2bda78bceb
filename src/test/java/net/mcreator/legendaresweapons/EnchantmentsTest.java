/*
 * Checks the mod's four enchantments in scripted Play sessions. armageddonis, destinatus and
 * ricochet act on arrows shot from a bow, and ocean_miner acts on digging tools. Each test gives
 * and enchants an item, sets up mobs and blocks, shoots or digs, then reads mob health, live
 * arrows, logged lines and GameLog.LINES. The last test reads the enchantment registry and expects
 * run to throw IllegalArgumentException for a wrong item or a level above the maximum.
 */
package net.mcreator.legendaresweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.GameLog;

class EnchantmentsTest {
	/**
	 * Every arrow test starts with these two commands and then enchants the bow it was given.
	 */
	private static final String BOW = "give minecraft:bow", ARROWS = "give-off minecraft:arrow 16";

	/**
	 * Tests index the result in spawn order, for example get(0) as the first zombie spawned.
	 */
	private static List<LivingEntity> mobs(Play play) {
		return play.game.level.entityList().stream().filter(e -> e instanceof LivingEntity && !(e instanceof Player)).map(e -> (LivingEntity) e).toList();
	}

	/**
	 * Arrows that report m_213877_ are dropped from the list, so a replaced or finished arrow no
	 * longer counts.
	 */
	private static List<AbstractArrow> arrows(Play play) {
		return play.game.level.entityList().stream().filter(e -> e instanceof AbstractArrow && !e.m_213877_()).map(e -> (AbstractArrow) e).toList();
	}

	@Test
	void armageddonisArrowStrikesEveryMobWithin100BlocksThenCoolsDown() {
		// The zombies stand 10, about 47 and 150 blocks from the player.
		Play play = new Play().run(BOW, ARROWS, "enchant legendaresweapons:armageddonis 1", "spawn minecraft:zombie 0 64 10",
				"spawn minecraft:zombie -40 64 25", "spawn minecraft:zombie 150 64 0", "tp 0 64 0 0 20");
		// The list is taken before shooting so the killed mobs can still be checked afterwards.
		List<LivingEntity> mobs = mobs(play);
		play.run("shoot", "tick 5");
		assertTrue(play.logged("ARMAGEDDON ACTIVATED") && play.logged("sound minecraft:entity.lightning_bolt.thunder"));
		assertFalse(mobs.get(0).m_6084_());
		assertFalse(mobs.get(1).m_6084_());
		assertEquals(20.0F, mobs.get(2).m_21223_()); // 150 blocks away
		assertEquals(20.0F, play.game.player.m_21223_());
		play.run("tick 120"); // the animation runs to its end (the flash at tick 55)
		assertTrue(play.logged("particles minecraft:flash"));
		// A second shot while cooling down must log the cooldown and not a second activation.
		play.run("shoot", "tick 5");
		assertTrue(play.logged("actionbar ⚡ Armageddon cooldown: 1"));
		assertEquals(1, GameLog.LINES.stream().filter(line -> line.contains("ARMAGEDDON ACTIVATED")).count());
		assertEquals(1, arrows(play).size()); // the blocked arrow lands as any other
	}

	@Test
	void destinatusArrowSteersToTheNearestMobInSight() {
		// The zombie at 7,64,9 is about 11 blocks off but hidden behind the stone wall at x 4. The
		// one at -9,64,14 is about 17 off and in sight.
		Play play = new Play().run(BOW, ARROWS, "enchant legendaresweapons:destinatus 1", "spawn minecraft:zombie 7 64 9", "spawn minecraft:zombie -9 64 14");
		for (int y = 64; y < 68; y++)
			for (int z = 3; z < 13; z++)
				play.run("setblock 4 " + y + " " + z + " minecraft:stone");
		List<LivingEntity> mobs = mobs(play);
		play.run("shoot", "tick 10");
		assertEquals(20.0F, mobs.get(0).m_21223_()); // nearer, behind the wall
		assertTrue(mobs.get(1).m_21223_() < 20.0F); // farther, in sight, off the line of fire
	}

	@Test
	void destinatusSteersNoHarderWithASecondPlayerNear() {
		// Holds the x velocity after one steering step, first with one player in the level and
		// then with two, so the results can be compared.
		double[] turn = new double[2];
		for (int players = 1; players <= 2; players++) {
			Play play = new Play().run(BOW, ARROWS, "enchant legendaresweapons:destinatus 1", "spawn minecraft:creeper -9 64 14");
			if (players == 2)
				play.game.level.m_8834_(new ServerPlayer(play.game.server, play.game.level, new BlockPos(5, 64, 0), 0.0F));
			play.run("shoot");
			AbstractArrow arrow = arrows(play).get(0);
			arrow.m_20256_(new Vec3(0, 0, 3)); // due south, whatever the bow's spread
			play.run("tick 2"); // one steering step, at age 2
			turn[players - 1] = arrow.m_20184_().f_82479_;
		}
		assertTrue(turn[0] < -0.3); // toward the mob
		assertEquals(turn[0], turn[1], 1e-9);
	}

	@Test
	void ricochetArrowBouncesOffABlockOnce() {
		// The pitch of 45 aims the shot down at the floor. The stone roof at y 68 over z 2 to 8
		// stops the bounce.
		Play play = new Play().run(BOW, ARROWS, "enchant legendaresweapons:ricochet 1", "tp 0 64 0 0 45");
		for (int x = -1; x < 1; x++)
			for (int z = 2; z < 9; z++)
				play.run("setblock " + x + " 68 " + z + " minecraft:stone");
		play.run("shoot");
		AbstractArrow shot = arrows(play).get(0);
		play.run("tick 1");
		// The shot arrow is replaced by a new one, which is why the two are checked as different
		// objects.
		AbstractArrow bounced = arrows(play).get(0);
		assertTrue(shot.m_213877_());
		assertNotSame(shot, bounced);
		assertTrue(bounced.m_20184_().f_82480_ > 0); // up, off the floor
		play.run("tick 20");
		assertEquals(List.of(bounced), arrows(play)); // stuck under the ceiling, no second bounce
		assertTrue(bounced.m_20186_() > 67 && bounced.m_20186_() < 68);
	}

	@Test
	void ricochetLeavesHitsOnMobsAlone() {
		// The arrow that hits the zombie must leave no arrow behind.
		Play play = new Play().run(BOW, ARROWS, "enchant legendaresweapons:ricochet 1", "spawn minecraft:zombie 0 64 6");
		LivingEntity zombie = mobs(play).get(0);
		play.run("shoot", "tick 3");
		assertTrue(zombie.m_21223_() < 20.0F);
		assertTrue(arrows(play).isEmpty());
	}

	@Test
	void oceanMinerDigsUnderWaterFiveTimesOnePlusLevelFaster() {
		// The same stone is dug twice: once with the plain pickaxe under water, and again after
		// ocean_miner 2 is added.
		Play play = new Play().run("tick 2", "setblock 0 64 0 minecraft:water", "setblock 0 65 0 minecraft:water", "give minecraft:iron_pickaxe",
				"left-click-on 0 63 1", "enchant legendaresweapons:ocean_miner 2", "left-click-on 0 63 1");
		assertTrue(play.logged("dig 0 63 1: breaks in 38 ticks")); // 6 / 5 under water / 1.5 hardness / 30
		assertTrue(play.logged("dig 0 63 1: breaks in 3 ticks")); // 15 times as fast
	}

	@Test
	void oceanMinerNeedsWaterAndTheRightTool() {
		// Three cases are logged: a pickaxe on dry stone, a shovel on stone under water, and the
		// shovel on dirt under water.
		Play play = new Play().run("tick 2", "give minecraft:iron_pickaxe", "enchant legendaresweapons:ocean_miner 1", "left-click-on 0 63 1",
				"setblock 0 64 0 minecraft:water", "setblock 0 65 0 minecraft:water", "give minecraft:iron_shovel", "enchant legendaresweapons:ocean_miner 1",
				"left-click-on 0 63 1", "setblock 1 63 1 minecraft:dirt", "left-click-on 1 63 1");
		assertTrue(play.logged("dig 0 63 1: breaks in 8 ticks")); // dry land: the plain pace
		assertTrue(play.logged("dig 0 63 1: breaks in 750 ticks")); // a shovel on stone: no bonus (1 / 5 / 1.5 / 100)
		assertTrue(play.logged("dig 1 63 1: breaks in 2 ticks")); // on dirt: 10 times 13 ticks' pace
	}

	@Test
	void theFourAreRegisteredAndGoOnlyWhereTheirCategoriesAllow() {
		Play play = new Play();
		// Exactly four enchantments carry the mod's namespace.
		assertEquals(4, ForgeRegistries.ENCHANTMENTS.getKeys().stream().filter(id -> id.m_135827_().equals("legendaresweapons")).count());
		for (String id : new String[] {"armageddonis", "destinatus", "ricochet"}) {
			// Each bow enchantment must go on a bow and a crossbow but make run throw on an iron
			// pickaxe.
			play.run(BOW, "enchant legendaresweapons:" + id + " 1", "give minecraft:crossbow", "enchant legendaresweapons:" + id + " 1", "give minecraft:iron_pickaxe");
			assertThrows(IllegalArgumentException.class, () -> play.run("enchant legendaresweapons:" + id + " 1"));
		}
		// Level 2 must be accepted on a pickaxe, an axe and a shovel of different materials.
		for (String tool : new String[] {"wooden_pickaxe", "golden_axe", "netherite_shovel"})
			play.run("give minecraft:" + tool, "enchant legendaresweapons:ocean_miner 2");
		assertThrows(IllegalArgumentException.class, () -> play.run("enchant legendaresweapons:ocean_miner 3")); // above its maximum
		for (String other : new String[] {"bow", "diamond_sword"})
			assertThrows(IllegalArgumentException.class, () -> play.run("give minecraft:" + other, "enchant legendaresweapons:ocean_miner 1"));
	}
}
