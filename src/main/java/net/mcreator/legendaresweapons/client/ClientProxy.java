/*
 * Opens client-side screens on request: each static method builds a new screen object and hands it
 * to the running client, which replaces whatever screen was showing. The class and both methods
 * exist only on the client distribution.
 */
package net.mcreator.legendaresweapons.client;

import net.mcreator.legendaresweapons.client.gui.CheckersGameScreen;
import net.mcreator.legendaresweapons.client.gui.PortacrateGUI;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientProxy {
    @OnlyIn(Dist.CLIENT)
    public static void openCheckersGUI() {
        Minecraft.m_91087_().m_91152_(new CheckersGameScreen());
    }

    @OnlyIn(Dist.CLIENT)
    public static void openPortacrateGUI(Player player, BlockPos chestPos) {
        Minecraft.m_91087_().m_91152_(new PortacrateGUI(player, chestPos));
    }
}
