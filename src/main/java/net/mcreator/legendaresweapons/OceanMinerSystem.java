/*
 * Raises break speed for a player who passes the m_5842_ check and holds a main-hand item with
 * legendaresweapons:ocean_miner at level 1 or more. The held item must also pass the m_41735_
 * check against the targeted block's state. The handler reads the level through getOceanMinerLevel
 * and multiplies the event's original speed. On a server level it also adds particles and a sound
 * on every tenth tick of the player.
 */
package net.mcreator.legendaresweapons;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class OceanMinerSystem {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		new OceanMinerSystem();
	}

	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
	}

	@Mod.EventBusSubscriber
	private static class OceanMinerSystemForgeBusEvents {
		@SubscribeEvent
		public static void serverLoad(ServerStartingEvent event) {
		}

		@SubscribeEvent
		public static void onBlockBreakSpeed(PlayerEvent.BreakSpeed event) {
			Player player = event.getEntity();
			BlockPos pos = event.getPosition().orElse(null);

			// Break-speed events can come without a position, and those keep their speed
			// unchanged.
			if (pos == null)
				return;

			// Check if player is underwater
			boolean isUnderwater = player.m_5842_();

			if (!isUnderwater)
				return;

			// Check if player has Ocean Miner enchantment
			ItemStack heldItem = player.m_21205_();
			if (heldItem.m_41619_())
				return;

			int enchantLevel = getOceanMinerLevel(heldItem);
			if (enchantLevel <= 0)
				return;

			// Only when the held item is the correct tool for the block
			BlockState blockState = player.f_19853_.m_8055_(pos);
			if (!heldItem.m_41735_(blockState))
				return;

			// Apply speed bonus when working in water (5x base multiplier, scaled by level)
			float speedMultiplier = 1.0f + enchantLevel * 1.0f;

			// Multiply the new break speed
			float newSpeed = event.getOriginalSpeed() * 5.0f * speedMultiplier;
			// The total factor is 5 × (1 + level); level 2 with an original speed of 4.0 gives 4 ×
			// 5 × 3 = 60.
			event.setNewSpeed(newSpeed);

			// Spawn particles for visual feedback
			if (player.f_19853_ instanceof ServerLevel serverLevel) {
				// Throttling to every tenth player tick (ticks 0, 10, 20 and so on) keeps the
				// effects from firing on every speed query.
				if (player.f_19797_ % 10 == 0) {
					// Both bursts centre on the middle of the block, with 5 and 2 particles
					// respectively.
					serverLevel.m_8767_(ParticleTypes.f_123795_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
							pos.m_123343_() + 0.5, 5, 0.3, 0.3, 0.3, 0.1);
					serverLevel.m_8767_(ParticleTypes.f_123776_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
							pos.m_123343_() + 0.5, 2, 0.2, 0.2, 0.2, 0.05);

					// Play mining sound
					serverLevel.m_5594_(null, pos, SoundEvents.f_11774_, SoundSource.BLOCKS, 0.3f,
							1.5f);
				}
			}
		}

		/**
		 * Returns the stored level of the first entry whose registry name matches, or 0 for an
		 * empty stack or when there is no match. A stored level of 0 or less comes back as is, and
		 * the caller's <= 0 test rejects it.
		 */
		private static int getOceanMinerLevel(ItemStack stack) {
			if (stack.m_41619_())
				return 0;

			Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);

			for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
				ResourceLocation enchantKey = Registry.f_122825_.m_7981_(entry.getKey());
				if (enchantKey != null && enchantKey.toString().equals("legendaresweapons:ocean_miner")) {
					return entry.getValue();
				}
			}

			return 0;
		}
	}
}
