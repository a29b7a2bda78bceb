/*
 * Runs a usable item that places a fire tornado about eight blocks ahead of the player, on the
 * server side only, and then puts the item on a 1200-tick cooldown. Each tornado is an entry in a
 * static map keyed by block position and shared by every instance. One tick handler, registered by
 * the first item constructed, advances every entry at the end of each server tick. While a tornado
 * lives it draws flame particles, drags and periodically burns non-player living entities, and
 * breaks two kinds of blocks near its base. When its 120 ticks run out it ends in a particle burst
 * and a sound.
 */
package net.mcreator.legendaresweapons.item;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class InfernotouchItem extends Item {

	/**
	 * Keyed by the tornado's base position, so placing a second tornado on an occupied position
	 * overwrites that entry and restarts its countdown. The concurrent map tolerates new entries
	 * being put while the handler is iterating.
	 */
	private static final Map<BlockPos, TornadoData> activeTornados = new ConcurrentHashMap<>();
	/**
	 * Static, so only the first constructed item registers a handler; each extra handler would
	 * advance every tornado one more time per tick.
	 */
	private static boolean eventRegistered = false;

	public InfernotouchItem() {
		super(new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS).m_41487_(1).m_41497_(Rarity.EPIC));
		if (!eventRegistered) {
			MinecraftForge.EVENT_BUS.register(new TornadoTickHandler());
			eventRegistered = true;
		}
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		// The branch runs only when the f_46443_ flag is false, so the tornado, its sound and the
		// cooldown come from one side only.
		if (!world.f_46443_) {
			Vec3 lookVec = player.m_20154_();
			// The look vector's X and Z are scaled by 8 and truncated toward zero, and Y is
			// ignored, so the tornado sits at the player's height; a look of (0.6, y, -0.8) gives
			// an offset of (4, 0, -6).
			BlockPos tornadoPos = player.m_20183_().m_7918_((int)(lookVec.f_82479_ * 8), 0, (int)(lookVec.f_82481_ * 8));
			createFireTornado(world, tornadoPos);
			// The cooldown of 1200 ticks is set on this item, not on the stack, so it covers every
			// copy of it the player holds.
			player.m_36335_().m_41524_(this, 1200);
		}
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}

	private void createFireTornado(Level level, BlockPos pos) {
		if (level instanceof ServerLevel serverLevel) {
			// The level is stored with the entry so the tick handler can spawn particles and reach
			// entities without looking the world up again.
			activeTornados.put(pos, new TornadoData(serverLevel, 120));
			level.m_6263_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_11705_, SoundSource.HOSTILE, 2.0F, 0.5F);
		}
	}

	/**
	 * Mutable per-tornado state that only the tick handler changes: ticksLeft counts down, while
	 * currentTick and rotation drive the timing and the spin.
	 */
	private static class TornadoData {
		final ServerLevel level;
		int ticksLeft;
		int currentTick = 0;
		double rotation = 0;

		TornadoData(ServerLevel level, int duration) {
			this.level = level;
			this.ticksLeft = duration;
		}
	}

	public static class TornadoTickHandler {
		@SubscribeEvent
		public void onServerTick(TickEvent.ServerTickEvent event) {
			// Acting only in the END phase makes each tornado advance once per server tick rather
			// than twice.
			if (event.phase != TickEvent.Phase.END) return;
			
			Iterator<Map.Entry<BlockPos, TornadoData>> iterator = activeTornados.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<BlockPos, TornadoData> entry = iterator.next();
				BlockPos pos = entry.getKey();
				TornadoData data = entry.getValue();
				// A tornado of a world that was closed goes with that world's server.
				if (data.level.m_7654_() != event.getServer()) {
					iterator.remove();
					continue;
				}
				
				data.ticksLeft--;
				data.currentTick++;
				data.rotation += 0.8;
				
				// Starting from 120, the count reaches zero on the 120th handled tick, so
				// tickTornado runs 119 times with currentTick from 1 to 119, and the final tick
				// only makes the burst.
				if (data.ticksLeft <= 0) {
					iterator.remove();
					// Explosion final épica
					for (int i = 0; i < 20; i++) {
						// Each of the 20 burst points falls within ±3 blocks in X and Z and up to
						// 8 blocks above the base.
						double offsetX = (Math.random() - 0.5) * 6;
						double offsetY = Math.random() * 8;
						double offsetZ = (Math.random() - 0.5) * 6;
						data.level.m_8767_(ParticleTypes.f_123744_, 
							pos.m_123341_() + offsetX, pos.m_123342_() + offsetY, pos.m_123343_() + offsetZ, 
							3, 0.2, 0.2, 0.2, 0.1);
					}
					data.level.m_6263_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 
						SoundEvents.f_11913_, SoundSource.HOSTILE, 1.5F, 1.0F);
					continue;
				}
				
				tickTornado(pos, data);
			}
		}
		
		private void tickTornado(BlockPos center, TornadoData data) {
			// X and Z move to the middle of the block, but Y stays at the block's bottom face,
			// which is the floor of every effect.
			double centerX = center.m_123341_() + 0.5;
			double centerZ = center.m_123343_() + 0.5;
			double baseY = center.m_123342_();
			double maxHeight = 20;
			double maxRadius = 8;
			
			// Efeitos sonoros dinâmicos
			if (data.currentTick % 20 == 0) {
				data.level.m_6263_(null, centerX, baseY, centerZ, 
					SoundEvents.f_11936_, SoundSource.HOSTILE, 1.5F, 0.8F);
			}
			
			// Espiral principal de fogo
			int totalPoints = 150;
			for (int point = 0; point < totalPoints; point++) {
				// Dividing by totalPoints - 1 makes the first point 0 and the last exactly 1, so
				// the spiral reaches from the base to the full 20-block height.
				double heightProgress = (double) point / (totalPoints - 1);
				double height = baseY + heightProgress * maxHeight;
				
				// Raio cresce com a altura
				double currentRadius = maxRadius * (0.2 + heightProgress * 0.8);
				
				double spiralTurns = 6;
				// Six full turns are spread over the height, and the shared rotation, which grows
				// by 0.8 radians each tick, spins the whole spiral.
				double spiralAngle = data.rotation + heightProgress * spiralTurns * Math.PI * 2;
				
				// Adiciona ondulação à espiral
				double wobble = Math.sin(data.currentTick * 0.08 + heightProgress * Math.PI * 4) * 0.15;
				// The radius grows from 1.6 at the base to 8 at the top, and the sine ripple adds
				// at most ±0.15.
				double finalRadius = currentRadius + wobble;
				
				double x = centerX + Math.cos(spiralAngle) * finalRadius;
				double z = centerZ + Math.sin(spiralAngle) * finalRadius;
				
				// Velocidade tangencial e para cima
				double velAngle = spiralAngle + Math.PI / 2;
				// The value goes from 0.3 at the base to 0.6 at the top; it is passed along the
				// tangent, a quarter turn from the radius.
				double rotSpeed = 0.3 * (1 + heightProgress);
				double velX = Math.cos(velAngle) * rotSpeed;
				double velZ = Math.sin(velAngle) * rotSpeed;
				double velY = 0.05 + heightProgress * 0.2;
				
				data.level.m_8767_(ParticleTypes.f_123744_, 
					x, height, z, 1,
					velX, velY, velZ, 0.2);
			}
			
			// Espiral interna mais rápida
			int corePoints = 80;
			for (int point = 0; point < corePoints; point++) {
				double heightProgress = (double) point / (corePoints - 1);
				double height = baseY + heightProgress * maxHeight;
				// The core's radius runs from 0.8 to 4 over four turns and spins 1.5 times as fast
				// as the outer spiral.
				double coreRadius = maxRadius * (0.1 + heightProgress * 0.4);
				double coreAngle = data.rotation * 1.5 + heightProgress * 4 * Math.PI * 2;
				
				double x = centerX + Math.cos(coreAngle) * coreRadius;
				double z = centerZ + Math.sin(coreAngle) * coreRadius;
				
				data.level.m_8767_(ParticleTypes.f_123744_,
					x, height, z, 1,
					Math.cos(coreAngle + Math.PI/2) * 0.4, 0.3,
					Math.sin(coreAngle + Math.PI/2) * 0.4, 0.15);
			}
			
			// Partículas em camadas para mais profundidade
			if (data.currentTick % 2 == 0) {
				for (int layer = 0; layer < 15; layer++) {
					double layerHeight = baseY + (layer / 14.0) * maxHeight;
					double layerRadius = maxRadius * (0.2 + (layer / 14.0) * 0.8);
					
					for (int i = 0; i < 8; i++) {
						// Every layer has its own spin factor, 1 + 0.1 per layer, so the top layer
						// turns 2.4 times as fast as the bottom one.
						double angle = (i / 8.0) * Math.PI * 2 + data.rotation * (1 + layer * 0.1);
						double x = centerX + Math.cos(angle) * layerRadius;
						double z = centerZ + Math.sin(angle) * layerRadius;
						
						data.level.m_8767_(ParticleTypes.f_123744_,
							x, layerHeight, z, 1,
							Math.cos(angle + Math.PI/2) * 0.2, 0.1,
							Math.sin(angle + Math.PI/2) * 0.2, 0.1);
					}
				}
			}
			
			// Base de chamas turbulenta
			for (int i = 0; i < 20; i++) {
				double angle = (i / 20.0) * Math.PI * 2 + data.rotation * 0.8;
				// The 20 base points keep fixed angles but take a random radius below 6.4 blocks
				// and a random height below 3 blocks.
				double radius = Math.random() * maxRadius * 0.8;
				double x = centerX + Math.cos(angle) * radius;
				double z = centerZ + Math.sin(angle) * radius;
				
				data.level.m_8767_(ParticleTypes.f_123744_, 
					x, baseY + Math.random() * 3, z, 2,
					Math.cos(angle + Math.PI/2) * 0.3, 0.5, 
					Math.sin(angle + Math.PI/2) * 0.3, 0.2);
			}
			
			// Anéis de fogo girando na base
			for (int ring = 0; ring < 3; ring++) {
				// The three rings have radii of 2, 4 and 6 blocks, and each outer ring turns 20
				// percent faster than the one inside it.
				double ringRadius = maxRadius * 0.25 * (ring + 1);
				for (int i = 0; i < 12; i++) {
					double angle = (i / 12.0) * Math.PI * 2 + data.rotation * (1 + ring * 0.2);
					double x = centerX + Math.cos(angle) * ringRadius;
					double z = centerZ + Math.sin(angle) * ringRadius;
					
					data.level.m_8767_(ParticleTypes.f_123744_,
						x, baseY + 0.5, z, 1,
						Math.cos(angle + Math.PI/2) * 0.4, 0.2,
						Math.sin(angle + Math.PI/2) * 0.4, 0.15);
				}
			}
			
			// Partículas flutuantes espalhadas
			if (data.currentTick % 3 == 0) {
				for (int i = 0; i < 8; i++) {
					double angle = Math.random() * Math.PI * 2;
					// These points fall between 8 and 12 blocks from the axis, outside the widest
					// part of the spiral.
					double escapeRadius = maxRadius + Math.random() * 4;
					double x = centerX + Math.cos(angle) * escapeRadius;
					double z = centerZ + Math.sin(angle) * escapeRadius;
					
					data.level.m_8767_(ParticleTypes.f_123744_,
						x, baseY + Math.random() * maxHeight, z, 2,
						Math.cos(angle) * 0.3, -0.1,
						Math.sin(angle) * 0.3, 0.1);
				}
			}
			
			// Área de efeito
			AABB tornadoArea = new AABB(
				centerX - maxRadius * 3, baseY,
				centerZ - maxRadius * 3,
				centerX + maxRadius * 3, baseY + maxHeight + 5,
				centerZ + maxRadius * 3
			);
			
			// The box reaches 24 blocks on each side and 25 blocks up; players are excluded from
			// the list, so only non-player living entities are moved or damaged.
			List<Entity> entities = data.level.m_6443_(Entity.class, tornadoArea,
				entity -> entity instanceof LivingEntity && !(entity instanceof Player));
			
			for (Entity entity : entities) {
				LivingEntity living = (LivingEntity) entity;
				Vec3 entityPos = entity.m_20182_();
				
				// Distância em relação ao centro do tornado
				double distanceXZ = Math.sqrt(
					Math.pow(entityPos.f_82479_ - centerX, 2) + 
					Math.pow(entityPos.f_82481_ - centerZ, 2)
				);
				// The value is 0 at the base and 1 at the 20-block top; the test below allows -0.2
				// to 1.5, but the box query only finds entities that overlap the box, which ends
				// 25 blocks up.
				double heightInTornado = (entityPos.f_82480_ - baseY) / maxHeight;
				
				// Verifica se está na área do tornado
				if (distanceXZ <= maxRadius * 2.5 && heightInTornado >= -0.2 && heightInTornado <= 1.5) {
					// Força de sucção
					Vec3 pullDirection = new Vec3(
						centerX - entityPos.f_82479_,
						0,
						centerZ - entityPos.f_82481_
					).m_82541_();
					
					// Força aumenta com a proximidade
					double pullStrength = Math.max(0.2, (maxRadius * 2 - distanceXZ) / maxRadius) * 0.8;
					
					// Adiciona rotação
					double entityAngle = Math.atan2(entityPos.f_82481_ - centerZ, entityPos.f_82479_ - centerX);
					// Close to the axis the target is 0.5 radians ahead, and from 8 blocks out it
					// is 0, so there the spiral push points almost straight inward; at 4 blocks it
					// is 0.25.
					double rotationSpeed = 0.5 * (1 - Math.min(distanceXZ / maxRadius, 1));
					double targetAngle = entityAngle + rotationSpeed;
					
					// Posição alvo em movimento espiral
					double targetRadius = Math.max(1.0, distanceXZ - 0.15);
					double spiralX = centerX + Math.cos(targetAngle) * targetRadius;
					double spiralZ = centerZ + Math.sin(targetAngle) * targetRadius;
					
					Vec3 spiralForce = new Vec3(
						spiralX - entityPos.f_82479_,
						0,
						spiralZ - entityPos.f_82481_
					).m_82541_();
					
					// Movimento combinando sucção e rotação com variação vertical
					entity.m_20256_(entity.m_20184_().m_82520_(
						spiralForce.f_82479_ * 0.6 + pullDirection.f_82479_ * pullStrength,
						0.3 + Math.sin(data.currentTick * 0.15) * 0.1,
						spiralForce.f_82481_ * 0.6 + pullDirection.f_82481_ * pullStrength
					));
					
					// Empurrão aleatório ocasional
					if (data.currentTick % 5 == 0) {
						// Every fifth tick a random kick of up to ±0.25 in X and Z and from -0.09
						// to 0.21 in Y is added.
						entity.m_20256_(entity.m_20184_().m_82520_(
							(Math.random() - 0.5) * 0.5,
							(Math.random() - 0.3) * 0.3,
							(Math.random() - 0.5) * 0.5
						));
					}
					
					// Aplica dano periodicamente
					if (data.currentTick % 15 == 0) {
						// The entity is hit at ticks 15, 30 and so on up to 105, seven times, with
						// 6.0 damage and a call to m_20254_ with 4.
						living.m_6469_(DamageSource.f_19305_, 6.0F);
						living.m_20254_(4);
						
						// Partículas de impacto
						data.level.m_8767_(ParticleTypes.f_123744_,
							entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(),
							8, 0.3, 0.3, 0.3, 0.2);
					}
				}
			}
			
			// Efeito de destruição gradual de blocos
			if (data.currentTick % 25 == 0) {
				for (int x = -4; x <= 4; x++) {
					for (int z = -4; z <= 4; z++) {
						for (int y = 0; y <= 2; y++) {
							double blockDistance = Math.sqrt(x * x + z * z);
							// Corners are left out: (4, 0) lies at exactly 4 and is kept, while
							// (3, 3) lies at about 4.24 and is skipped.
							if (blockDistance <= 4.0) {
								BlockPos checkPos = center.m_7918_(x, y, z);
								if (data.level.m_8055_(checkPos).m_60734_() == Blocks.f_50125_ ||
									data.level.m_8055_(checkPos).m_60734_() == Blocks.f_50126_) {
									// Only blocks that match one of the two constants are
									// destroyed, with false as the second argument, and each one
									// gives a small burst of particles.
									data.level.m_46961_(checkPos, false);
									data.level.m_8767_(ParticleTypes.f_123744_,
										checkPos.m_123341_() + 0.5, checkPos.m_123342_() + 1, checkPos.m_123343_() + 0.5,
										3, 0.2, 0.2, 0.2, 0.05);
								}
							}
						}
					}
				}
			}
		}
	}

}
