/*
 * Handles a player's right-click with the Reliquor by emptying nearby chests and barrels into the
 * player's inventory. execute puts the item on cooldown, gets container positions from
 * findNearbyChests, and passes each one to transferItems. That call moves stacks into the player's
 * 36 main inventory slots and returns a TransferResult. Each container that gave up at least one
 * item gets a particle trail from spawnTransferParticles and a sound. At the end, the summed
 * counts and the inventory-full flag choose which status messages and sounds the player gets.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

public class ReliquorRightclickedProcedure {
    
    // 15 blocks radius (total 31x31x31 area)
    private static final int SEARCH_RADIUS = 15;
    // 150 ticks = 7.5 seconds cooldown
    private static final int COOLDOWN_TICKS = 150;
    
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        
        // Only players have an inventory and an item cooldown to use, so any other entity is
        // ignored.
        if (!(entity instanceof Player player))
            return;
            
        Level world = player.f_19853_;
        
        // Apply cooldown
        player.m_36335_().m_41524_(LegendaresweaponsModItems.RELIQUOR.get(), COOLDOWN_TICKS);
        
        // Search for nearby containers
        List<BlockPos> nearbyContainers = findNearbyChests(world, player.m_20183_(), SEARCH_RADIUS);
        
        // The cooldown is already set by this point, so a click that finds no containers still
        // uses up the full 150 ticks.
        if (nearbyContainers.isEmpty()) {
            player.m_5661_(Component.m_237113_("§cNo chests found nearby!"), true);
            return;
        }
        
        int totalTransferred = 0;
        int chestsProcessed = 0;
        boolean inventoryFull = false;
        
        // Positions come in the scan order of findNearbyChests, lowest x first, then y, then z.
        // When the inventory fills up, the containers visited first are the ones that get emptied.
        for (BlockPos pos : nearbyContainers) {
            BlockEntity blockEntity = world.m_7702_(pos);
            // The block entity is looked up again and checked as a Container, because the list
            // holds only positions.
            if (blockEntity instanceof Container chest) {
                TransferResult result = transferItems(chest, player);
                totalTransferred += result.itemsTransferred;
                
                // Only containers that gave items count toward chestsProcessed, and each one plays
                // its own sound. Three emptied containers therefore play the collection sound
                // three times.
                if (result.itemsTransferred > 0) {
                    chestsProcessed++;
                    
                    // Create particle effect
                    spawnTransferParticles(world, pos, player.m_20183_());
                    
                    // Play collection sound
                    world.m_5594_(null, player.m_20183_(), 
                        SoundEvents.f_11852_, SoundSource.PLAYERS, 0.5f, 1.2f);
                }
                
                if (result.inventoryFull) {
                    inventoryFull = true;
                }
            }
        }
        
        if (totalTransferred > 0) {
            player.m_5661_(Component.m_237113_("§aCollected §e" + totalTransferred + 
                " §aitems from §e" + chestsProcessed + " §achests!"), false);
            
            // Play success sound
            world.m_5594_(null, player.m_20183_(), 
                SoundEvents.f_12275_, SoundSource.PLAYERS, 0.3f, 2.0f);
        }
        
        // The inventory-full warning goes to chat (false) when some items moved, so the count
        // message stays readable. It goes to the action bar (true) when nothing moved.
        if (inventoryFull) {
            if (totalTransferred > 0) {
                // Some items were transferred before inventory became full
                player.m_5661_(Component.m_237113_("§6Warning: Your Inventory is full! Some items remained in chests."), false);
            } else {
                // No items were transferred because inventory was already full
                player.m_5661_(Component.m_237113_("§cYour inventory is full! Cannot transfer any items."), true);
            }
            
            // Play warning sound
            world.m_5594_(null, player.m_20183_(), 
                SoundEvents.f_12018_, SoundSource.PLAYERS, 0.5f, 0.8f);
        }
        
        // This is reached only when every container was empty. A full inventory with zero items
        // moved is handled by the branch above.
        if (totalTransferred == 0 && !inventoryFull) {
            player.m_5661_(Component.m_237113_("§7Nearby chests are empty."), true);
        }
    }
    
    /**
     * Scans every position in a cube of side 2*radius+1 around center. With radius 15 that is
     * 31*31*31 = 29791 block-entity lookups per use. Only chest and barrel block entities are
     * collected, and each half of a double chest is listed as its own position.
     */
    private static List<BlockPos> findNearbyChests(Level world, BlockPos center, int radius) {
        List<BlockPos> containers = new ArrayList<>();
        
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = center.m_7918_(x, y, z);
                    BlockEntity blockEntity = world.m_7702_(checkPos);
                    
                    // Check for both regular chests and barrels
                    if (blockEntity instanceof ChestBlockEntity || blockEntity instanceof BarrelBlockEntity) {
                        containers.add(checkPos);
                    }
                }
            }
        }
        
        return containers;
    }
    
    /**
     * Per-container outcome: how many items moved, and whether some stack could not fully fit.
     */
    private static class TransferResult {
        final int itemsTransferred;
        final boolean inventoryFull;
        final boolean hasItemsInChest;
        
        TransferResult(int itemsTransferred, boolean inventoryFull, boolean hasItemsInChest) {
            this.itemsTransferred = itemsTransferred;
            this.inventoryFull = inventoryFull;
            this.hasItemsInChest = hasItemsInChest;
        }
    }

    
    /**
     * For each non-empty container slot, a copy of the stack is offered to player slots 0 to 35 in
     * order. An empty slot takes the whole remainder. A slot holding the same item and tags is
     * filled up to its max stack size. Example: 40 stone offered, slot 0 holds 60 stone (max 64),
     * slot 1 is empty. Slot 0 takes 4, slot 1 takes the other 36, 40 items are counted, and the
     * container slot is cleared.
     */
    private static TransferResult transferItems(Container chest, Player player) {
        int itemsTransferred = 0;
        boolean inventoryFull = false;
        boolean hasItemsInChest = false;
        
        // Iterate through all chest slots
        for (int i = 0; i < chest.m_6643_(); i++) {
            ItemStack chestStack = chest.m_8020_(i);
            
            if (!chestStack.m_41619_()) {
                hasItemsInChest = true;
                // Working on a copy leaves the container's stack untouched until the end of the
                // slot, where it is either cleared or replaced by the remainder.
                ItemStack stackToTransfer = chestStack.m_41777_();
                
                // Try to add items to player's inventory
                for (int j = 0; j < 36; j++) { // 36 slots in player inventory
                    ItemStack playerStack = player.m_150109_().m_8020_(j);
                    
                    // Stops the scan as soon as the whole stack has been placed. This check comes
                    // before the slot is used, so a placed stack is never counted twice.
                    if (stackToTransfer.m_41619_())
                        break;
                    
                    if (playerStack.m_41619_()) {
                        // Empty slot found, place entire stack
                        player.m_150109_().m_6836_(j, stackToTransfer.m_41777_());
                        itemsTransferred += stackToTransfer.m_41613_();
                        stackToTransfer = ItemStack.f_41583_;
                    } else if (ItemStack.m_150942_(playerStack, stackToTransfer)) {
                        // Stack with same item found, try to add to it
                        int maxStackSize = playerStack.m_41741_();
                        int playerStackSize = playerStack.m_41613_();
                        int spaceInStack = maxStackSize - playerStackSize;
                        
                        // A full matching stack (60 of 64 is not full, 64 of 64 is) has no room
                        // and is skipped, so the search goes on to later slots.
                        if (spaceInStack > 0) {
                            int amountToTransfer = Math.min(spaceInStack, stackToTransfer.m_41613_());
                            playerStack.m_41769_(amountToTransfer);
                            itemsTransferred += amountToTransfer;
                            stackToTransfer.m_41774_(amountToTransfer);
                            
                            if (stackToTransfer.m_41619_()) {
                                stackToTransfer = ItemStack.f_41583_;
                            }
                        }
                    }
                }
                
                // Leftover items mean no slot had room for them. Example: 40 offered and 10 fit,
                // so originalCount 40 minus remainingCount 30 gives 10. The container slot is then
                // set to the 30 that are left.
                if (!stackToTransfer.m_41619_()) {
                    // Inventory is full - some items couldn't be transferred
                    inventoryFull = true;
                    // Only set the remaining items that couldn't be transferred
                    int originalCount = chestStack.m_41613_();
                    int remainingCount = stackToTransfer.m_41613_();
                    int transferredFromThisStack = originalCount - remainingCount;
                    
                    // When nothing from this stack fit, the container slot keeps its own stack,
                    // but inventoryFull is still reported.
                    if (transferredFromThisStack > 0) {
                        // Some items from this stack were transferred
                        chest.m_6836_(i, stackToTransfer);
                    }
                    // If nothing was transferred from this stack, leave it as is
                } else {
                    // All items transferred, clear the chest slot
                    chest.m_6836_(i, ItemStack.f_41583_);
                }
            }
        }
        
        return new TransferResult(itemsTransferred, inventoryFull, hasItemsInChest);
    }
    
    /**
     * Does nothing unless the world is a ServerLevel, whose particle calls are sent to clients.
     * The trail starts at the container's block centre and ends one block above the player's block
     * position.
     */
    private static void spawnTransferParticles(Level world, BlockPos from, BlockPos to) {
        if (!(world instanceof ServerLevel serverWorld))
            return;
            
        // Calculate direction and create particle trail
        double fromX = from.m_123341_() + 0.5;
        double fromY = from.m_123342_() + 0.5;
        double fromZ = from.m_123343_() + 0.5;
        
        double toX = to.m_123341_() + 0.5;
        double toY = to.m_123342_() + 1.0;
        double toZ = to.m_123343_() + 0.5;
        
        // Create a swirl of particles from chest to player
        int particleCount = 20;
        // Progress runs 0, 0.05, up to 0.95, so the trail stops just short of the player. The
        // final burst covers the end point.
        for (int i = 0; i < particleCount; i++) {
            double progress = (double) i / particleCount;
            
            // Linear interpolation between positions
            double x = fromX + (toX - fromX) * progress;
            double y = fromY + (toY - fromY) * progress;
            double z = fromZ + (toZ - fromZ) * progress;
            
            // Add some spiral motion
            double angle = progress * Math.PI * 4;
            double radius = 0.3 * (1 - progress);
            x += Math.cos(angle) * radius;
            z += Math.sin(angle) * radius;
            
            // Spawn particles
            serverWorld.m_8767_(
                ParticleTypes.f_123809_,
                x, y, z,
                2, // particle count
                0.1, 0.1, 0.1, // spread
                0.02 // speed
            );
            
            // A second, sparser particle type follows the same spiral point with a tighter spread.
            serverWorld.m_8767_(
                ParticleTypes.f_123810_,
                x, y, z,
                1, // particle count
                0.05, 0.05, 0.05, // spread
                0.01 // speed
            );
        }
        
        // Final burst at player
        serverWorld.m_8767_(
            ParticleTypes.f_175827_,
            toX, toY, toZ,
            15, // particle count
            0.3, 0.5, 0.3, // spread
            0.1 // speed
        );
    }
}
