/*
 * Carries the Portacrate flow from the click to the server-side move. executeOnBlock opens the
 * screen through ClientProxy where m_5776_() is true, and on the other side records the clicked
 * chest under CHEST_TAG. TeleportPacket carries a chest position and a target position. Its handle
 * accepts the packet only if the sender holds PORTACRATE in m_21205_() or m_21206_() and the chest
 * matches the stored tag; it then removes the tag and calls teleportChest. teleportChest copies
 * every slot to a chest at the target and removes the original.
 */
package net.mcreator.legendaresweapons.procedures;

import net.mcreator.legendaresweapons.client.ClientProxy;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public class PortacrateSystem {
    // Сундук, для которого игрок последним открыл экран (BlockPos.asLong)
    static final String CHEST_TAG = "PortacrateChest";

    /**
     * Six ints on the wire, in the order chest x, y, z, then target x, y, z. encode and the buffer
     * constructor must keep this same order, or the decoded chest and target come out swapped.
     */
    public static class TeleportPacket {
        private final int chestX;
        private final int chestY;
        private final int chestZ;
        private final int targetX;
        private final int targetY;
        private final int targetZ;

        public TeleportPacket(BlockPos chest, BlockPos target) {
            this.chestX = chest.m_123341_();
            this.chestY = chest.m_123342_();
            this.chestZ = chest.m_123343_();
            this.targetX = target.m_123341_();
            this.targetY = target.m_123342_();
            this.targetZ = target.m_123343_();
        }

        public TeleportPacket(FriendlyByteBuf buf) {
            this.chestX = buf.readInt();
            this.chestY = buf.readInt();
            this.chestZ = buf.readInt();
            this.targetX = buf.readInt();
            this.targetY = buf.readInt();
            this.targetZ = buf.readInt();
        }

        public void encode(FriendlyByteBuf buf) {
            buf.writeInt(chestX);
            buf.writeInt(chestY);
            buf.writeInt(chestZ);
            buf.writeInt(targetX);
            buf.writeInt(targetY);
            buf.writeInt(targetZ);
        }

        /**
         * The check and the move are queued with enqueueWork so they run on the server's main
         * thread, while setPacketHandled(true) runs at once, outside the lambda.
         */
        public void handle(java.util.function.Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            context.enqueueWork(() -> {
                ServerPlayer sender = context.getSender();
                // Rebuilt from the packet's ints and compared to the stored tag through
                // m_121878_(). A packet naming any chest other than the one last clicked fails the
                // equality test.
                BlockPos chest = new BlockPos(chestX, chestY, chestZ);
                // Только сундук последнего клика игрока на сервере, один раз и пока Portacrate в руке
                if (sender != null && (sender.m_21205_().m_150930_(LegendaresweaponsModItems.PORTACRATE.get()) || sender.m_21206_().m_150930_(LegendaresweaponsModItems.PORTACRATE.get()))
                        && sender.getPersistentData().m_128441_(CHEST_TAG) && sender.getPersistentData().m_128454_(CHEST_TAG) == chest.m_121878_()) {
                    // The tag is removed before teleportChest runs, even if teleportChest then
                    // rejects the target, so each stored click allows one attempt. Example: a
                    // click at A stores A, and a packet for A moves the chest to B. A second
                    // packet for A then fails the m_128441_ check until a new click stores a
                    // position again.
                    sender.getPersistentData().m_128473_(CHEST_TAG);
                    teleportChest(sender.f_19853_, 
                        chest,
                        new BlockPos(targetX, targetY, targetZ),
                        sender);
                }
            });
            context.setPacketHandled(true);
        }
    }

    /**
     * Makes the same 400 call as the click path for any player entity, without the chest checks.
     */
    public static void execute(Entity entity) {
        if (entity == null) return;
        if (entity instanceof Player p) {
            p.m_36335_().m_41524_(LegendaresweaponsModItems.PORTACRATE.get(), 400);
        }
    }

    /**
     * Gated the same way as the click path: m_6144_() must be true and the clicked block must be
     * Blocks.f_50087_ with a ChestBlockEntity. Otherwise the method returns, messaging the player
     * only where m_5776_() is false.
     */
    public static void executeOnBlock(Level world, double x, double y, double z, Entity entity) {
        if (entity == null || world == null) return;
        
        if (!entity.m_6144_()) return;
        
        BlockPos chestPos = new BlockPos((int) x, (int) y, (int) z);
        Block clickedBlock = world.m_8055_(chestPos).m_60734_();
        
        if (clickedBlock != Blocks.f_50087_) {
            if (entity instanceof Player p && !world.m_5776_()) {
                p.m_5661_(Component.m_237113_("§cYou must click on a chest!"), true);
            }
            return;
        }
        
        BlockEntity chestEntity = world.m_7702_(chestPos);
        if (!(chestEntity instanceof ChestBlockEntity)) return;
        
        // Открываем GUI только на клиенте
        if (world.m_5776_() && entity instanceof Player player) {
            if (FMLEnvironment.dist == Dist.CLIENT) {
                ClientProxy.openPortacrateGUI(player, chestPos);
            }
        }
        
        // Кулдаун даем на сервере и запоминаем сундук для пакета телепортации
        if (!world.m_5776_() && entity instanceof Player player) {
            player.m_36335_().m_41524_(LegendaresweaponsModItems.PORTACRATE.get(), 400);
            // Overwrites any earlier stored chest, so handle accepts only the chest from the most
            // recent qualifying click.
            player.getPersistentData().m_128356_(CHEST_TAG, chestPos.m_121878_());
        }
    }

    // СЕРВЕРНЫЙ метод телепортации
    public static void teleportChest(Level world, BlockPos chestPos, BlockPos targetPos, Player player) {
        // Runs only where m_5776_() is false. Every rejection below returns before the old chest
        // is touched.
        if (world.m_5776_()) return;
        
        Block chestBlock = world.m_8055_(chestPos).m_60734_();
        if (chestBlock != Blocks.f_50087_) {
            player.m_5661_(Component.m_237113_("§cChest no longer exists!"), false);
            return;
        }
        
        BlockEntity chestEntity = world.m_7702_(chestPos);
        if (!(chestEntity instanceof ChestBlockEntity oldChest)) return;
        
        // Копируем содержимое ПЕРЕД удалением
        ItemStack[] contents = new ItemStack[oldChest.m_6643_()];
        for (int i = 0; i < oldChest.m_6643_(); i++) {
            contents[i] = oldChest.m_8020_(i).m_41777_();
        }
        
        // Вне высоты мира новый сундук не ставится, и содержимое пропало бы
        if (world.m_151570_(targetPos)) {
            player.m_5661_(Component.m_237113_("§cInvalid height!"), false);
            return;
        }
        
        // Проверяем целевую позицию: сундук с предметами тоже занимает её
        if (!world.m_8055_(targetPos).m_60795_() && (world.m_8055_(targetPos).m_60734_() != Blocks.f_50087_
                || !targetPos.equals(chestPos) && world.m_7702_(targetPos) instanceof ChestBlockEntity targetChest && !targetChest.m_7983_())) {
            // Example: a target holding a chest with items at another position is rejected. A
            // target that is air, an empty chest, or the source position itself is accepted.
            player.m_5661_(Component.m_237113_("§cTarget position is occupied!"), false);
            return;
        }
        
        // Удаляем старый сундук (без дропа)
        oldChest.m_6211_();
        oldChest.m_6596_();
        // m_6211_() and m_6596_() run on the old block entity before the block is removed, so what
        // reaches the new chest is what the contents array holds.
        world.m_7471_(chestPos, false);
        
        // Создаем новый сундук
        world.m_7731_(targetPos, Blocks.f_50087_.m_49966_(), 3);
        
        // Копируем содержимое в новый сундук
        BlockEntity newChestEntity = world.m_7702_(targetPos);
        if (newChestEntity instanceof ChestBlockEntity newChest) {
            // Copies up to the smaller of the two slot counts. With 27 slots on each side, all 27
            // move; if the new chest has fewer slots, the extra entries in contents are dropped.
            for (int i = 0; i < contents.length && i < newChest.m_6643_(); i++) {
                newChest.m_6836_(i, contents[i]);
            }
            newChest.m_6596_();
        }
        
        // Эффекты
        world.m_46796_(2001, chestPos, 0);
        world.m_46796_(2001, targetPos, 0);
        
        player.m_5661_(Component.m_237113_("§aChest teleported to: " + 
            targetPos.m_123341_() + ", " + targetPos.m_123342_() + ", " + targetPos.m_123343_()), false);
    }
}
