/*
 * Shows a form for sending a chest to new coordinates: three text fields start with the chest's
 * own X, Y and Z, and two buttons either teleport or close the screen. Teleport parses the three
 * fields as integers and checks that Y lies within -64 to 320. When both checks pass, it sends a
 * TeleportPacket carrying the chest position and the target position, then closes the screen.
 * Errors are shown to the player as a message, and the screen stays open so the input can be
 * corrected.
 */
package net.mcreator.legendaresweapons.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.legendaresweapons.network.LegendaresweaponsModPackets;
import net.mcreator.legendaresweapons.procedures.PortacrateSystem;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PortacrateGUI extends Screen {

    private EditBox xField;
    private EditBox yField;
    private EditBox zField;

    /**
     * The player is used only for error messages, while chestPos both fills the fields and goes
     * into the packet as the source.
     */
    private final Player player;
    private final BlockPos chestPos;

    public PortacrateGUI(Player player, BlockPos chestPos) {
        super(Component.m_237113_("Chest Teleportation"));
        this.player = player;
        this.chestPos = chestPos;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Fields sit at cy-40, cy-10 and cy+20, 30 pixels apart; the two 95-wide buttons at cy+50
        // leave a 10-pixel gap between them.
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        xField = new EditBox(this.f_96547_, cx - 100, cy - 40, 200, 20, Component.m_237113_("X"));
        xField.m_94199_(10);
        xField.m_94144_(String.valueOf(chestPos.m_123341_()));
        this.m_142416_(xField);

        yField = new EditBox(this.f_96547_, cx - 100, cy - 10, 200, 20, Component.m_237113_("Y"));
        yField.m_94199_(10);
        yField.m_94144_(String.valueOf(chestPos.m_123342_()));
        this.m_142416_(yField);

        zField = new EditBox(this.f_96547_, cx - 100, cy + 20, 200, 20, Component.m_237113_("Z"));
        zField.m_94199_(10);
        zField.m_94144_(String.valueOf(chestPos.m_123343_()));
        this.m_142416_(zField);

        this.m_142416_(new Button(cx - 100, cy + 50, 95, 20, Component.m_237113_("Teleport"), btn -> teleport()));

        this.m_142416_(new Button(cx + 5, cy + 50, 95, 20, Component.m_237113_("Cancel"), btn -> this.m_7379_()));
    }

    private void teleport() {
        try {
            // parseInt throws NumberFormatException on blank text, decimals such as 12.5, or
            // values outside the int range, and the catch below reports all of these; X and Z get
            // no range check.
            int x = Integer.parseInt(xField.m_94155_());
            int y = Integer.parseInt(yField.m_94155_());
            int z = Integer.parseInt(zField.m_94155_());

            // Both bounds are inclusive, so -64 and 320 pass and 321 is rejected before anything
            // is sent.
            if (y < -64 || y > 320) {
                player.m_5661_(Component.m_237113_("§cInvalid height! (-64 to 320)"), false);
                return;
            }

            LegendaresweaponsModPackets.sendToServer(new PortacrateSystem.TeleportPacket(chestPos, new BlockPos(x, y, z)));
            // Closes only after the packet is sent; every failed check returns earlier and leaves
            // the screen open.
            this.m_7379_();
        } catch (NumberFormatException e) {
            player.m_5661_(Component.m_237113_("§cUse whole numbers!"), false);
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);

        // The labels are drawn after the base rendering, so they appear over it.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);

        m_93208_(poseStack, this.f_96547_, "Chest Teleportation",
                this.f_96543_ / 2, this.f_96544_ / 2 - 70, 0xFFFFFF);

        // Each label sits 20 pixels left of its field and 5 pixels below the field's top edge.
        this.f_96547_.m_92883_(poseStack, "X:", this.f_96543_ / 2 - 120, this.f_96544_ / 2 - 35, 0xFFFFFF);
        this.f_96547_.m_92883_(poseStack, "Y:", this.f_96543_ / 2 - 120, this.f_96544_ / 2 - 5, 0xFFFFFF);
        this.f_96547_.m_92883_(poseStack, "Z:", this.f_96543_ / 2 - 120, this.f_96544_ / 2 + 25, 0xFFFFFF);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
