/*
 * Exercises the mod's other weapons through Play command lines. The tests check inventory counts,
 * the held stack's tag values, mob health and flags, placed blocks, cooldowns and lines in the
 * game log. Random results, as in fishing, are run with enough repeats that failing by chance is
 * negligible. The helpers sum item counts over all slots, pick the n-th zombie in entityList order
 * and read the main-hand stack's tag through m_41784_.
 */
package net.mcreator.legendaresweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.mcreator.legendaresweapons.item.IgnarokItem;
import net.mcreator.legendaresweapons.item.SpinarcItem;
import net.mcreator.legendaresweapons.network.LegendaresweaponsModPackets;
import net.mcreator.legendaresweapons.network.ModeSwitchPacket;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class WeaponsTest {
	/**
	 * Sums the stack sizes of every slot holding any of the items. One cod and one salmon together
	 * give 2.
	 */
	private static int count(Play play, Item... items) {
		Inventory inventory = play.game.player.m_150109_();
		int n = 0;
		for (int i = 0; i < inventory.m_6643_(); i++)
			for (Item item : items)
				if (inventory.m_8020_(i).m_41720_() == item)
					n += inventory.m_8020_(i).m_41613_();
		return n;
	}

	// the n-th mob spawned in this world
	private static LivingEntity mob(Play play, int n) {
		return (LivingEntity) play.game.level.entityList().stream().filter(e -> e instanceof Zombie).toList().get(n);
	}

	private static CompoundTag held(Play play) {
		// The main-hand stack's tag. Tests read keys such as FireMode, KillCount and TurretType
		// from it.
		return play.game.player.m_21205_().m_41784_();
	}

	@Test
	void aquariaInTheMainHandAddsBonusFishToEachCatch() {
		Play play = new Play().run("give legendaresweapons:aquaria");
		// Twenty cod catches with aquaria in the main hand. Only fish beyond the twenty caught
		// show a bonus.
		for (int i = 0; i < 20; i++)
			play.run("fish minecraft:cod");
		// 85% twice per catch: no bonus fish in 20 catches has a chance of about 1e-33
		assertTrue(count(play, Items.f_42526_, Items.f_42527_, Items.f_42528_, Items.f_42529_) > 20);

		// Off-hand case: one cod given plus one salmon fished give exactly 2, so an off-hand
		// aquaria adds no bonus fish.
		play = new Play().run("give minecraft:cod", "give-off legendaresweapons:aquaria", "fish minecraft:salmon");
		assertEquals(1, count(play, Items.f_42527_));
		assertEquals(2, count(play, Items.f_42526_, Items.f_42527_, Items.f_42528_, Items.f_42529_));
	}

	@Test
	void aquariaTreasureBooksStoreTheirEnchantment() {
		Play play = new Play().run("give legendaresweapons:aquaria");
		Inventory inventory = play.game.player.m_150109_();
		int books = 0;
		// Fishes up to 300 times until three books are seen. Every slot but 0, where aquaria sits,
		// is scanned after each catch.
		for (int catches = 0; catches < 300 && books < 3; catches++) {
			play.run("fish");
			for (int slot = 1; slot < inventory.m_6643_(); slot++) {
				CompoundTag tag = inventory.m_8020_(slot).m_41783_();
				// Books are sought in the BlockEntityTag Items list of container stacks (tag type
				// 10, compound). A stack with no tag gives an empty list.
				ListTag items = tag == null ? new ListTag() : tag.m_128469_("BlockEntityTag").m_128437_("Items", 10);
				for (int i = 0; i < items.size(); i++) {
					ItemStack book = ItemStack.m_41712_(items.m_128728_(i));
					if (book.m_41720_() == Items.f_42690_) {
						// A book must hold exactly one enchantment through m_44831_ while m_41785_
						// is empty.
						assertEquals(1, EnchantmentHelper.m_44831_(book).size());
						assertTrue(book.m_41785_().isEmpty());
						books++;
					}
				}
				// Emptied after scanning, so the same loot is not counted on the next catch.
				inventory.m_6836_(slot, ItemStack.f_41583_);
			}
		}
		assertTrue(books >= 3, books + " books in 300 catches");
	}

	@Test
	void ignarokFireModeBurnsOnceAndTheThrownAxeHitsEachMobOnceAndReturns() {
		// The zombie at 3 64 0 is for the melee strike and the one at 1 64 9 for the thrown axe.
		// The first use turns FireMode on, and the second only logs the 25s cooldown.
		Play play = new Play().run("give legendaresweapons:ignarok", "spawn minecraft:zombie 3 64 0", "spawn minecraft:zombie 1 64 9", "use", "use");
		assertTrue(held(play).m_128471_("FireMode"));
		assertTrue(play.logged("Cooldown: 25s"));
		// A single attack in fire mode sets the first zombie on fire and turns FireMode off.
		play.run("attack " + mob(play, 0).m_19879_());
		assertTrue(mob(play, 0).m_6060_());
		assertFalse(held(play).m_128471_("FireMode"));

		// Holding N for one tick throws the axe and empties the main hand. A renderer for
		// THROWN_AXE must be registered.
		play.run("key N", "tick", "key-up N");
		assertTrue(play.game.player.m_21205_().m_41619_());
		assertTrue(EntityRenderers.PROVIDERS.containsKey(IgnarokItem.THROWN_AXE.get()));
		play.run("tick 80");
		// Eighty ticks later, the second zombie has lost 11.808 from its 20 and the axe is back in
		// the main hand.
		assertEquals(20 - 11.808, mob(play, 1).m_21223_(), 0.01);
		assertSame(LegendaresweaponsModItems.IGNAROK.get(), play.game.player.m_21205_().m_41720_());
		// Throwing again at once meets the throw cooldown.
		play.run("key N", "tick", "key-up N");
		assertTrue(play.logged("Throw cooldown: "));
	}

	@Test
	void ignarokKeyTypedIntoAScreenThrowsNothing() {
		// Sneak-using portacrate on the chest opens a screen. A click at 150 135 and N typed while
		// that screen is open must leave ignarok in hand.
		Play play = new Play().run("give legendaresweapons:portacrate", "setblock 2 64 2 minecraft:chest", "sneak on", "use-on 2 64 2", "sneak off",
				"give legendaresweapons:ignarok", "click 150 135", "key N", "tick", "key-up N");
		assertSame(LegendaresweaponsModItems.IGNAROK.get(), play.game.player.m_21205_().m_41720_());
		// Once the screen is closed, the same key throws.
		play.run("close", "tick", "key N", "tick", "key-up N");
		assertTrue(play.game.player.m_21205_().m_41619_());
	}

	@Test
	void ignarokAxeSeenOnTheClientStaysUntilTheServerDropsIt() {
		Play play = new Play();
		// the client's copy of a thrown axe, made as the spawn packet makes it: it knows no thrower
		Entity axe = IgnarokItem.THROWN_AXE.get().m_20615_(play.game.clientLevel);
		axe.m_6034_(0, 70, 0);
		axe.m_20242_(true);
		for (int i = 0; i < 10; i++) // still, it turns back after 5 ticks
			axe.m_8119_();
		assertFalse(axe.m_213877_());
	}

	@Test
	void ignarokFireModeLapsesAfter200Ticks() {
		// FireMode holds through 199 ticks and is gone on the 200th.
		Play play = new Play().run("give legendaresweapons:ignarok", "use", "tick 199");
		assertTrue(held(play).m_128471_("FireMode"));
		play.run("tick");
		assertFalse(held(play).m_128471_("FireMode"));
	}

	@Test
	void infernotouchTornadoBurnsLiftsAndMelts() {
		// Snow at 1 64 9 is there for the melt check. The two uses start the tornado, and the
		// zombie at 2 64 8 then needs one tick to drop from 20 to 14, burn and rise.
		Play play = new Play().run("give legendaresweapons:infernotouch", "setblock 1 64 9 minecraft:snow", "use", "use", "tick 14", "spawn minecraft:zombie 2 64 8", "tick");
		LivingEntity zombie = mob(play, 0);
		assertEquals(14.0F, zombie.m_21223_(), 0.01);
		assertTrue(zombie.m_6060_());
		assertTrue(zombie.m_20184_().f_82480_ > 0.1);
		// Must read exactly 1185 here, so any tick added above changes the expected number.
		assertEquals(1185, play.game.player.m_36335_().remaining(LegendaresweaponsModItems.INFERNOTOUCH.get()));
		play.run("tick 10");
		// Ten more ticks turn the snow at 1 64 9 into air.
		assertSame(Blocks.f_50016_, play.block(1, 64, 9).m_60734_());
	}

	@Test
	void spearXIKillsRaiseTheBonusDamage() {
		Play play = new Play().run("give legendaresweapons:spear_xi");
		// Five zombies at z 20, placed 4 apart: x = i*4-8 gives -8, -4, 0, 4, 8.
		for (int i = 0; i < 5; i++)
			play.run("spawn minecraft:zombie " + (i * 4 - 8) + " 64 20");
		List<LivingEntity> zombies = List.of(mob(play, 0), mob(play, 1), mob(play, 2), mob(play, 3), mob(play, 4));
		// Five rounds of attacks with 10 ticks between them, so every zombie dies and counts one
		// kill.
		for (int round = 0; round < 5; round++) {
			zombies.forEach(zombie -> play.run("attack " + zombie.m_19879_()));
			play.run("tick 10");
		}
		CompoundTag tag = held(play);
		// Five kills give UpgradeLevel 2 and BonusDamage 0.7. The attack modifier with that fixed
		// UUID must equal 0.7, and the off hand gets no modifiers.
		assertEquals(5, tag.m_128451_("KillCount"));
		assertEquals(2, tag.m_128451_("UpgradeLevel"));
		assertEquals(0.7F, tag.m_128457_("BonusDamage"), 1e-5);
		ItemStack spear = play.game.player.m_21205_();
		double bonus = spear.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_).stream().filter(m -> m.m_22209_().toString().equals("a3d5c6e7-8f9a-4b1c-2d3e-4f5a6b7c8d9e"))
				.mapToDouble(AttributeModifier::m_22218_).sum();
		assertEquals(0.7, bonus, 1e-5);
		assertTrue(spear.m_41638_(EquipmentSlot.OFFHAND).isEmpty());
	}

	@Test
	void spinarcSpinHitsMobsWithinSixEverySecond() {
		// The zombie at 3 is within six blocks and the one at 12 is not. Nothing lands in 19
		// ticks, and the 20th tick hits for 12.
		Play play = new Play().run("give legendaresweapons:spinarc", "spawn minecraft:zombie 3 64 0", "spawn minecraft:zombie 12 64 0", "use", "tick 19");
		assertEquals(20.0F, mob(play, 0).m_21223_());
		play.run("tick");
		// 20 minus 12 leaves 8, and the push sends the zombie along positive x faster than 0.5.
		assertEquals(8.0F, mob(play, 0).m_21223_(), 0.01);
		assertTrue(mob(play, 0).m_20184_().f_82479_ > 0.5);
		assertEquals(20.0F, mob(play, 1).m_21223_());
		assertTrue(play.game.player.m_21023_(net.minecraft.world.effect.MobEffects.f_19596_));
		// After 180 more ticks the spin is over and the cooldown reads 1000.
		play.run("tick 180");
		assertFalse(SpinarcItem.hasActiveEffect(play.game.player));
		assertEquals(1000, play.game.player.m_36335_().remaining(LegendaresweaponsModItems.SPINARC.get()));
	}

	@Test
	void trisenthraTurretsPlaceShootAndGo() {
		// Three sneak-uses cycle the turret type to Support, stored as TurretType 0.
		Play play = new Play().run("give legendaresweapons:trisenthra", "sneak on", "use", "use", "use", "sneak off");
		assertTrue(play.logged("Turret type: §aSupport"));
		assertEquals(0, held(play).m_128451_("TurretType"));
		// Stone on the fence spot makes placement fail with a message.
		play.run("setblock 0 64 3 minecraft:stone", "use");
		assertTrue(play.logged("Cannot place turret here!"));
		// With the spot cleared, the turret is a fence at y 64 under an f_50061_ block. With a
		// zombie eleven blocks off, it logs Arrows with 14 ammo within 40 ticks.
		play.run("setblock 0 64 3 minecraft:air", "spawn minecraft:zombie 0 64 14", "use", "tick 40");
		assertSame(Blocks.f_50132_, play.block(0, 64, 3).m_60734_());
		assertSame(Blocks.f_50061_, play.block(0, 65, 3).m_60734_());
		assertTrue(play.logged("[Turret] §eArrows §7| Ammo: §f14"));
		// One sneak-use changes the type, and a second turret at x 3 logs Fireball with 14 ammo.
		play.run("tick 360", "sneak on", "use", "sneak off", "tp 3 64 0", "use", "spawn minecraft:zombie 3 64 14", "tick 40");
		assertTrue(play.logged("[Turret] §cFireball §7| Ammo: §f14"));
		// The third turret logs the synergy bonus. A fourth use is refused because three are
		// active.
		play.run("tick 360", "tp 6 64 0", "use");
		assertTrue(play.logged("SYNERGY BONUS!"));
		play.run("tick 400", "tp 9 64 0", "use");
		assertTrue(play.logged("You already have 3 active turrets!"));
		// Breaking the top block also removes the fence below it.
		play.run("break 0 65 3");
		assertSame(Blocks.f_50016_, play.block(0, 64, 3).m_60734_());
		assertSame(Blocks.f_50016_, play.block(0, 65, 3).m_60734_());

		// A new Play is started, and then the old world's other two turrets are expected gone.
		new Play();
		assertSame(Blocks.f_50016_, play.block(3, 65, 3).m_60734_());
		assertSame(Blocks.f_50016_, play.block(6, 64, 3).m_60734_());
	}

	@Test
	void trisenthraLeavesABlockAboveTheFenceSpotAlone() {
		// A chest holding five diamonds stands where the turret's top block would go. Placement is
		// refused, no fence appears and the chest still holds all five.
		Play play = new Play().run("give legendaresweapons:trisenthra", "setblock 0 65 3 minecraft:chest", "/item replace block 0 65 3 container.0 with minecraft:diamond 5", "use");
		assertTrue(play.logged("Cannot place turret here!"));
		assertSame(Blocks.f_50016_, play.block(0, 64, 3).m_60734_());
		assertEquals(5, play.game.level.m_7702_(new net.minecraft.core.BlockPos(0, 65, 3)) instanceof net.minecraft.world.Container c ? c.m_8020_(0).m_41613_() : 0);
	}

	@Test
	void aModeSwitchMessageSetsTheMortyraInTheMainHand() {
		Play play = new Play().run("give legendaresweapons:mortyra");
		// Sent straight to the server, mode 2 is stored as MortyraMode on the main-hand mortyra
		// and its name is logged.
		LegendaresweaponsModPackets.sendToServer(new ModeSwitchPacket(2));
		assertEquals(2, held(play).m_128451_("MortyraMode"));
		assertTrue(play.logged("Mode: §6Ignite Strike"));

		// With spinarc in the main hand and mortyra in the off hand, a switch gives neither stack
		// a tag.
		play.run("give legendaresweapons:spinarc", "give-off legendaresweapons:mortyra");
		LegendaresweaponsModPackets.sendToServer(new ModeSwitchPacket(1));
		assertFalse(play.game.player.m_21206_().m_41782_());
		assertFalse(play.game.player.m_21205_().m_41782_());
	}
}
