/*
 * Drives the tenebrae, endivora and morbosphaera morph weapons through a new Play per test. Each
 * test sends launcher command lines and then checks live entities, the player's values, changed
 * blocks and lines in the game log. State moves from one Play to the next only when a test copies
 * it by hand, as the login case does with persistent data. The two helpers count live entities of
 * a type and list zombies in entityList order.
 */
package net.mcreator.legendaresweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.mcreator.legendaresweapons.procedures.EndivoraRightclickedProcedure;
import net.mcreator.legendaresweapons.procedures.TenebraeRightclickedProcedure;
import net.mcreator.legendaresweapons.procedures.TenebraeRightclickedProcedure.SyncMorphStatePacket;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

class MorphWeaponsTest {
	/**
	 * Uses isInstance, so subclasses of type count too. An entity counts only while m_213877_ is
	 * false for it.
	 */
	private static long count(Play play, Class<?> type) {
		return play.game.level.entityList().stream().filter(e -> type.isInstance(e) && !e.m_213877_()).count();
	}

	/**
	 * Unlike count, this applies no m_213877_ filter. The list keeps entityList order, so get(0)
	 * is the first zombie still listed.
	 */
	private static List<Zombie> zombies(Play play) {
		return play.game.level.entityList().stream().filter(e -> e instanceof Zombie).map(e -> (Zombie) e).toList();
	}

	@Test
	void tenebraeMorphsAndFiresFourSmallSkullsOnRightClickAndOneBigOnLeftClick() {
		// The first use both gives the morph and starts it. Skulls fly only from later uses.
		Play play = new Play().run("give legendaresweapons:tenebrae", "use");
		assertTrue(TenebraeRightclickedProcedure.isPlayerMorphed(play.game.player));
		assertEquals(150.0F, play.game.player.m_21233_());
		// The second use fires the small volley of exactly four CustomWitherSkull entities.
		play.run("use");
		assertEquals(4, count(play, TenebraeRightclickedProcedure.CustomWitherSkull.class));
		// A third use right away meets the small skull cooldown, which shows only in the log.
		play.run("use");
		assertTrue(play.logged("Small skulls cooldown"));
		// Left-click still fires after that refusal, and it fires exactly one big skull.
		play.run("left-click");
		assertEquals(1, count(play, TenebraeRightclickedProcedure.CustomBigWitherSkull.class));
	}

	@Test
	void tenebraeMorphBlocksFireExplosionAndWither() {
		// Forty-one ticks in fire while morphed must leave the value read by m_21223_ at the full
		// 150.
		Play play = new Play().run("give legendaresweapons:tenebrae", "use", "setblock 0 64 0 minecraft:fire", "tick 41");
		assertEquals(150.0F, play.game.player.m_21223_());
		// its own big skull, shot at its feet, breaks the floor and does it no harm
		play.run("tp 0 64 0 0 90", "left-click", "tick 2");
		assertTrue(play.block(0, 63, 0).m_60795_());
		assertEquals(150.0F, play.game.player.m_21223_());
		// The effect is applied straight to the player, not through a skull, and must not be held
		// afterwards.
		play.game.player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100));
		assertFalse(play.game.player.m_21023_(MobEffects.f_19615_));
	}

	@Test
	void tenebraeSkullsHitWhatStandsJustInFront() {
		// The zombie stands three blocks ahead of the start at 0 64 0. The big skull must kill it
		// and be gone within one tick.
		Play play = new Play().run("give legendaresweapons:tenebrae", "use", "spawn minecraft:zombie 0 64 3", "left-click", "tick 1");
		assertEquals(0, count(play, TenebraeRightclickedProcedure.CustomBigWitherSkull.class));
		assertFalse(zombies(play).get(0).m_6084_());
		// The explosion point is matched as exact text, so any change in how the hit point is
		// worked out or printed breaks this check.
		assertTrue(play.logged("explode at 0.0 65.62000000476837 2.89")); // at the zombie, not short of it

		// Same setup, but here the small volley from use must kill the zombie in one tick.
		play = new Play().run("give legendaresweapons:tenebrae", "use", "spawn minecraft:zombie 0 64 3", "use", "tick 1");
		assertFalse(zombies(play).get(0).m_6084_());
	}

	@Test
	void tenebraeMorphEndsOnTimeAndOnRespawnAndIsRestoredAtLogin() {
		// Still morphed after 599 ticks, and off on the next tick, so the morph runs 600 ticks
		// from the use.
		Play play = new Play().run("give legendaresweapons:tenebrae", "use", "tick 599");
		assertTrue(TenebraeRightclickedProcedure.isPlayerMorphed(play.game.player));
		play.run("tick 1");
		assertFalse(TenebraeRightclickedProcedure.isPlayerMorphed(play.game.player));
		assertEquals(20.0F, play.game.player.m_21233_());

		// Teleported far below the floor, 450 ticks must kill the player even with the morph's
		// 150.
		play = new Play().run("give legendaresweapons:tenebrae", "use", "tp 0 -140 0", "tick 450");
		assertFalse(play.game.player.m_6084_());
		// The persistent data is kept as saved before respawn, while the morph is still recorded
		// in it.
		CompoundTag saved = play.game.player.getPersistentData().m_6426_();
		play.run("respawn");
		assertFalse(TenebraeRightclickedProcedure.isPlayerMorphed(play.game.player));
		assertEquals(20.0F, play.game.player.m_21233_());

		// a player whose saved data holds a running morph logs in morphed
		play = new Play();
		// The saved keys are written one by one into a fresh player's persistent data. Then a
		// login event is posted, so the mod's handler must restore the morph from that data alone.
		CompoundTag data = play.game.player.getPersistentData();
		saved.m_128431_().forEach(key -> data.m_128365_(key, saved.m_128423_(key)));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(play.game.player));
		assertTrue(TenebraeRightclickedProcedure.isPlayerMorphed(play.game.player));
	}

	@Test
	void endivoraShootsFireballsBreathesFireIsFireproofAndTakesFlightBackAtTheEnd() {
		// One tick after use, the f_35936_ flag of m_150110_ is on.
		Play play = new Play().run("give legendaresweapons:endivora", "use", "tick 1");
		assertTrue(play.game.player.m_150110_().f_35936_);
		play.run("left-click");
		assertEquals(1, count(play, EndivoraRightclickedProcedure.CustomDragonFireball.class));
		// With a zombie five blocks ahead, use plus 20 ticks must record an f_50083_ state in the
		// level's setBlocks and bring the zombie below its starting 20.
		play.run("spawn minecraft:zombie 0 64 5", "use", "tick 20");
		assertTrue(play.game.level.setBlocks().containsValue(Blocks.f_50083_.m_49966_()));
		assertTrue(zombies(play).get(0).m_21223_() < 20.0F);
		// Forty-one ticks in fire must leave 200 and m_6060_ false.
		play.run("setblock 0 64 0 minecraft:fire", "tick 41");
		assertEquals(200.0F, play.game.player.m_21223_());
		assertFalse(play.game.player.m_6060_());
		// After 1200 more ticks the morph ends: the flag is cleared and m_21233_ reads 20 again.
		play.run("tick 1200");
		assertFalse(play.game.player.m_150110_().f_35936_);
		assertEquals(20.0F, play.game.player.m_21233_());
	}

	@Test
	void endivoraFireballThatHitsNothingFliesOnUntilItIsOutOfRange() {
		// With nothing in its path, the fireball is past z 500 after 300 ticks. After 300 more
		// ticks, none is counted.
		Play play = new Play().run("give legendaresweapons:endivora", "use", "tick 1", "left-click", "tick 300");
		assertTrue(play.game.level.entityList().stream().anyMatch(e -> e instanceof EndivoraRightclickedProcedure.CustomDragonFireball && e.m_20189_() > 500.0));
		play.run("tick 300");
		assertEquals(0, count(play, EndivoraRightclickedProcedure.CustomDragonFireball.class));
	}

	@Test
	void endivoraMorphIsNotHurtByTheCloudOfItsOwnFireball() {
		// The zombie at z 3 stops the fireball close by, so its cloud forms near the player. Forty
		// ticks later the cloud exists and the value is still 200.
		Play play = new Play().run("give legendaresweapons:endivora", "use", "tick 1", "spawn minecraft:zombie 0 64 3", "left-click", "tick 40");
		assertEquals(1, count(play, AreaEffectCloud.class));
		assertEquals(200.0F, play.game.player.m_21223_());
	}

	@Test
	void morbosphaeraDashesTwiceAndItsLandingStompsWhatIsAround() {
		// Pitch -90 aims straight up, so the dash left-click lifts the player above y 65 within
		// one tick.
		Play play = new Play().run("give legendaresweapons:morbosphaera", "use", "spawn minecraft:zombie 3 64 0", "spawn minecraft:zombie 9 64 0", "tp 0 64 0 0 -90",
				"left-click", "tick 1");
		assertTrue(play.game.player.m_20186_() > 65.0);
		// The 100 ticks include the landing. The stomp kills the zombie at x 3 but leaves the one
		// at x 9 untouched at 20.
		play.run("tick 100");
		assertTrue(play.logged("STOMP! §c1 enemies hit!"));
		assertEquals(1, zombies(play).size()); // the one stomped has died, the far one is untouched
		assertEquals(20.0F, zombies(play).get(0).m_21223_());
		// Two left-clicks in a row: the second meets the dash cooldown.
		play.run("left-click", "left-click");
		assertTrue(play.logged("Dash cooldown"));
		// a blast at its feet is absorbed
		play.game.level.m_46518_(null, 0, 64, 0, 3.0F, false, Explosion.BlockInteraction.NONE);
		assertEquals(80.0F, play.game.player.m_21223_());
		assertTrue(play.logged("Slime absorbed the explosion!"));
	}

	@Test
	void aSecondMorphWeaponIsRefusedWhileAMorphIsActive() {
		// Tenebrae's morph starts first, so the endivora use is refused and the log names the
		// active morph.
		Play play = new Play().run("give legendaresweapons:tenebrae", "use", "give legendaresweapons:endivora", "use", "tick 2");
		assertTrue(play.logged("You already have an active morph: §5Tenebrae (Wither Morph)"));
		assertFalse(EndivoraRightclickedProcedure.isPlayerMorphed(play.game.player));
		// Checks the item now in the main hand, the endivora: a refused use must not start its
		// cooldown on m_36335_.
		assertFalse(play.game.player.m_36335_().m_41519_(play.game.player.m_21205_().m_41720_()));
	}

	@Test
	void aPlayerWhoStartsTrackingAMorphedPlayerIsToldOfTheMorph() {
		Play play = new Play();
		List<String> told = new ArrayList<>();
		// Message id 2 is registered again with a decoder that records each id and flag as it is
		// read, so every SyncMorphStatePacket crossing the channel is captured. The finally block
		// restores the normal decode, so later tests are unaffected.
		SimpleChannel channel = TenebraeRightclickedProcedure.PACKET_HANDLER;
		channel.registerMessage(2, SyncMorphStatePacket.class, SyncMorphStatePacket::encode, buf -> {
			UUID id = buf.m_130259_();
			boolean morphed = buf.readBoolean();
			told.add(id + " " + morphed);
			return new SyncMorphStatePacket(id, morphed);
		}, SyncMorphStatePacket::handle);
		try {
			// A second server player five blocks away is morphed through execute before it joins
			// the level.
			ServerPlayer other = new ServerPlayer(play.game.server, play.game.level, new BlockPos(5, 64, 0), 0.0F);
			TenebraeRightclickedProcedure.execute(other);
			// Drops anything sent during execute, so only messages caused by the join are checked.
			told.clear();
			play.game.level.m_8834_(other); // joins near the player, who starts tracking it
			assertEquals(List.of(other.m_20148_() + " true"), told);
		} finally {
			channel.registerMessage(2, SyncMorphStatePacket.class, SyncMorphStatePacket::encode, SyncMorphStatePacket::decode, SyncMorphStatePacket::handle);
		}
	}

	@Test
	void eachMorphDrawsItsCreatureInsteadOfThePlayer() {
		// Each pair is a weapon id and the render line its morph must log. The scale is part of
		// the match.
		String[][] morphs = { { "tenebrae", "render WitherBossModel scale 3.0" }, { "morbosphaera", "render SlimeModel scale 8.0" }, { "endivora", "render DragonModel scale 1.0" } };
		for (String[] morph : morphs) {
			// Before any morph, one tick must log nothing containing render.
			Play play = new Play().run("tick 1");
			assertFalse(play.logged("render"));
			play.run("give legendaresweapons:" + morph[0], "use", "tick 2");
			// The weapon id is the failure message, so a failure names the morph.
			assertTrue(play.logged(morph[1]), morph[0]);
		}
	}
}
