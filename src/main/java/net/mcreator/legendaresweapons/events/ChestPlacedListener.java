package net.mcreator.legendaresweapons.events;

import net.mcreator.legendaresweapons.procedures.NexusRightclickedProcedure;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listens on the default Forge event bus, so this handler runs for every block any entity places
 * in any level.
 */
@Mod.EventBusSubscriber
public class ChestPlacedListener {

    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        // Compares the Block, not the BlockState, so any facing or chest type of the same block
        // still matches.
        Block placedBlock = event.getPlacedBlock().m_60734_();

        // Check if the placed block is a chest or trapped chest
        if (placedBlock == Blocks.f_50087_ || placedBlock == Blocks.f_50325_) {
            // Ensure placer is a Player
            if (event.getEntity() instanceof Player player) {
                // Only act when the event's level is a full Level
                if (event.getLevel() instanceof Level level) {
                    // Mark the player as the owner of the chest
                    NexusRightclickedProcedure.setChestOwner(level, event.getPos(), player.m_20148_());
                }
            }
        }
    }
}
