/*
 * Checks the mod once a Play world exists. It counts registered items and tab entries and reads
 * one item name. It then uses torchmeister, which must place a block at the feet and start an
 * 80-tick cooldown.
 */
package net.mcreator.legendaresweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void theModLoadsWithEveryItemAndItsTab() {
		new Play();
		// Counts registry keys whose namespace is legendaresweapons. Three of the fifty are not in
		// the mod tab.
		long items = ForgeRegistries.ITEMS.getKeys().stream().filter(id -> id.m_135827_().equals("legendaresweapons")).count();
		long inTab = ForgeRegistries.ITEMS.getValues().stream().filter(item -> item.m_41471_() == LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS).count();
		assertEquals(50, items);
		assertEquals(47, inTab);
		assertEquals("Torchmeister", new ItemStack(LegendaresweaponsModItems.TORCHMEISTER.get()).m_41786_().getString());
	}

	@Test
	void torchmeisterSetsATorchAtTheFeetAndCoolsDown() {
		Play play = new Play().run("give legendaresweapons:torchmeister", "use");
		Item torchmeister = LegendaresweaponsModItems.TORCHMEISTER.get();
		assertSame(Blocks.f_50081_, play.block(0, 64, 0).m_60734_());
		// Read right after the use. Any tick before this check lowers the 80.
		assertEquals(80, play.game.player.m_36335_().remaining(torchmeister));
	}
}
