package net.mcreator.legendaresweapons.client;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.mcreator.legendaresweapons.network.MovumConfirmPacket;
import net.mcreator.legendaresweapons.network.MovumNetworkRegistry;
import net.mcreator.legendaresweapons.network.MovumRotatePacket;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "legendaresweapons", value = Dist.CLIENT)
public class MovumClientHandler {

    /**
     * These are the previous tick's key states. A packet goes out only on the tick a key goes from
     * up to down, so holding a key sends one packet.
     */
    private static boolean wasKPressed = false;
    private static boolean wasNPressed = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null)
            return;
        // Check if player is using a Movum in telekinesis mode
        ItemStack mainHand = mc.f_91074_.m_21205_();
        ItemStack offHand = mc.f_91074_.m_21206_();
        ItemStack movumStack = ItemStack.f_41583_;
        // The main hand wins when both hands hold a Movum.
        if (mainHand.m_41720_() == LegendaresweaponsModItems.MOVUM.get()) {
            movumStack = mainHand;
        } else if (offHand.m_41720_() == LegendaresweaponsModItems.MOVUM.get()) {
            movumStack = offHand;
        }
        if (movumStack.m_41619_())
            return;
        // getOrCreateTag adds an empty tag to a stack that has none. A missing MovumState never
        // equals "telekinesis".
        CompoundTag nbt = movumStack.m_41784_();
        String state = nbt.m_128461_("MovumState");
        if (!state.equals("telekinesis"))
            return;
        // Keys typed into an open screen (chat, inventory) are not presses for the wand, but the
        // flags still follow the keys, so a key held while the screen closes is no fresh press.
        boolean noScreen = mc.f_91080_ == null;
        // Check K key for confirm
        boolean isKPressed = GLFW.glfwGetKey(mc.m_91268_().m_85439_(), GLFW.GLFW_KEY_K) == GLFW.GLFW_PRESS;
        if (isKPressed && !wasKPressed && noScreen) {
            // Send packet to confirm
            MovumNetworkRegistry.CHANNEL.sendToServer(new MovumConfirmPacket());
        }
        // The flags update only while in telekinesis. If a key is already down when that mode
        // starts, it counts as a fresh press.
        wasKPressed = isKPressed;
        // Check N key for rotation
        boolean isNPressed = GLFW.glfwGetKey(mc.m_91268_().m_85439_(), GLFW.GLFW_KEY_N) == GLFW.GLFW_PRESS;
        if (isNPressed && !wasNPressed && noScreen) {
            // Send packet to server
            MovumNetworkRegistry.CHANNEL.sendToServer(new MovumRotatePacket());
        }
        wasNPressed = isNPressed;
    }
}
