package net.mcreator.legendaresweapons.procedures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * When used, gathers every ChestBlockEntity that belongs to the clicking player
 * (loaded chunks within SEARCH_RADIUS blocks) and shows all of their items together
 * in a single paged inventory UI. Changes to the slots are synced back to the chests.
 */
public class NexusRightclickedProcedure {

    private static final int SEARCH_RADIUS = 1000; // blocks (horizontal search radius)
    private static final int SLOTS_PER_PAGE = 54; // 6 rows for UI display
    private static final String OWNER_TAG = "NexusOwner";

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "legendaresweapons");
    public static final RegistryObject<MenuType<NexusMenu>> NEXUS_MENU = MENUS.register("nexus_menu", () -> IForgeMenuType.create((windowId, inv, data) -> new NexusMenu(windowId, inv)));

    public static void execute(Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof ServerPlayer player) {
            player.m_36335_().m_41524_(LegendaresweaponsModItems.NEXUS.get(), 20); // 1 second cooldown
            NetworkHooks.openScreen(player, new NexusMenuProvider(player), buf -> {
            });
        }
    }

    private static class NexusMenuProvider implements MenuProvider {
        private final Player player;

        public NexusMenuProvider(Player player) {
            this.player = player;
        }

        @Override
        public Component m_5446_() {
            return Component.m_237113_("Nexus Storage");
        }

        @Override
        public AbstractContainerMenu m_7208_(int id, Inventory playerInv, Player player) {
            return new NexusMenu(id, playerInv);
        }
    }

    /**
     * Helper method to mark a chest as owned by a player
     */
    public static void setChestOwner(Level level, BlockPos pos, UUID playerUUID) {
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof ChestBlockEntity chest) {
            CompoundTag tag = chest.getPersistentData();
            tag.m_128359_(OWNER_TAG, playerUUID.toString());
            chest.m_6596_();
        }
    }

    /**
     * Helper to check if a chest belongs to a player
     */
    private static boolean isChestOwnedByPlayer(ChestBlockEntity chest, UUID playerUUID) {
        CompoundTag tag = chest.getPersistentData();
        if (!tag.m_128441_(OWNER_TAG))
            return false;
        String ownerUUID = tag.m_128461_(OWNER_TAG);
        return ownerUUID.equals(playerUUID.toString());
    }

    // Helper class to store item source information
    private static class ChestItemData {
        ItemStack stack;
        BlockPos chestPos;
        int slotIndex;

        ChestItemData(ItemStack stack, BlockPos chestPos, int slotIndex) {
            this.stack = stack;
            this.chestPos = chestPos;
            this.slotIndex = slotIndex;
        }
    }

    public static class NexusMenu extends AbstractContainerMenu {
        private final ItemStackHandler virtualInventory; // This holds the current page's items
        private final Level level;
        private final BlockPos playerPos;
        private final UUID playerUUID;
        private final Map<Integer, ChestItemData> itemSourceMap; // Maps GUI slot -> chest source
        private final List<ChestItemData> allItems; // ALL items from all chests

        private int currentPage = 0;
        private int maxPage = 0;
        private int totalItems = 0;
        private boolean isLoading = false;

        public NexusMenu(int id, Inventory playerInv) {
            // The menu type must already be registered through MENUS on the mod event bus, or
            // get() fails when the screen opens.
            super(NEXUS_MENU.get(), id);
            // Every slot change reaches the chests through onContentsChanged, so any write made
            // only to fill the view must be wrapped in isLoading.
            this.virtualInventory = new ItemStackHandler(SLOTS_PER_PAGE) {
                @Override
                protected void onContentsChanged(int slot) {
                    if (!isLoading) {
                        syncSlotToChests(slot);
                    }
                }
            };
            // The menu reads the world and position from the inventory's player, so the scan
            // centres on where the player stood when the menu was built.
            this.level = playerInv.f_35978_.f_19853_;
            this.playerPos = playerInv.f_35978_.m_20183_();
            this.playerUUID = playerInv.f_35978_.m_20148_();
            this.itemSourceMap = new HashMap<>();
            this.allItems = new ArrayList<>();

            // Collect ALL items from all owned chests once
            collectItemsFromOwnedChests(playerInv.f_35978_);
            totalItems = allItems.size();
            // Pages are zero-based. For example, 54 items give maxPage 0 and 55 give 1. Zero items
            // give (0 - 1) / 54, which Java truncates to 0, so an empty result still has one page.
            maxPage = Math.max(0, (totalItems - 1) / SLOTS_PER_PAGE);

            // Load first page
            loadPage(0);

            // Add data slots for syncing between client/server
            this.m_38895_(new DataSlot() {
                @Override
                public int m_6501_() {
                    return currentPage;
                }

                @Override
                public void m_6422_(int value) {
                    currentPage = value;
                }
            });

            this.m_38895_(new DataSlot() {
                @Override
                public int m_6501_() {
                    return maxPage;
                }

                @Override
                public void m_6422_(int value) {
                    maxPage = value;
                }
            });

            this.m_38895_(new DataSlot() {
                @Override
                public int m_6501_() {
                    return totalItems;
                }

                @Override
                public void m_6422_(int value) {
                    totalItems = value;
                }
            });

            // chest inventory: 6 rows of 9 slots
            int rows = 6;
            int cols = 9;
            for (int row = 0; row < rows; ++row) {
                for (int col = 0; col < cols; ++col) {
                    int index = col + row * cols;
                    // Slot indices 0 to 53 are the page view. Quick-move treats any index below
                    // SLOTS_PER_PAGE as a chest slot, so these must be added before the player
                    // slots.
                    this.m_38897_(new ReadOnlySlot(this.virtualInventory, index, 8 + col * 18, 18 + row * 18));
                }
            }

            // player inventory (3x9)
            int invStartX = 8;
            // The player inventory starts 14 pixels below the six chest rows. The hotbar sits 58
            // pixels below that, which leaves a 4-pixel gap after the three 18-pixel rows.
            int invStartY = 18 + rows * 18 + 14;
            for (int row = 0; row < 3; ++row) {
                for (int col = 0; col < 9; ++col) {
                    // Player inventory indices 9 to 35 are the main grid, and 0 to 8 are the
                    // hotbar.
                    this.m_38897_(new Slot(playerInv, col + row * 9 + 9, invStartX + col * 18, invStartY + row * 18));
                }
            }

            // hotbar
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(playerInv, col, invStartX + col * 18, invStartY + 58));
            }
        }

        /**
         * Collects ALL items from ALL player's chests in the area
         * Uses larger chunk scanning to handle 1000-block radius
         */
        private void collectItemsFromOwnedChests(Player player) {
            int chestsFound = 0;
            int itemsFound = 0;

            try {
                // Calculate chunk range for 1000-block radius (roughly 62 chunks)
                int chunkRadius = SEARCH_RADIUS / 16;
                int playerChunkX = playerPos.m_123341_() >> 4;
                int playerChunkZ = playerPos.m_123343_() >> 4;

                // Scan every loaded chunk in the square around the player
                for (int chunkX = playerChunkX - chunkRadius; chunkX <= playerChunkX + chunkRadius; chunkX++) {
                    for (int chunkZ = playerChunkZ - chunkRadius; chunkZ <= playerChunkZ + chunkRadius; chunkZ++) {
                        if (level.m_7232_(chunkX, chunkZ)) {
                            LevelChunk chunk = level.m_6325_(chunkX, chunkZ);
                            Map<BlockPos, BlockEntity> blockEntities = chunk.m_62954_();

                            for (Map.Entry<BlockPos, BlockEntity> entry : blockEntities.entrySet()) {
                                BlockEntity be = entry.getValue();
                                if (be instanceof ChestBlockEntity chest) {
                                    BlockPos chestPos = be.m_58899_();
                                    // The square of chunks is trimmed to a sphere, using the full
                                    // 3D distance from the player's block.
                                    double distance = Math.sqrt(chestPos.m_123331_(playerPos));

                                    // Only include chests within the radius and owned by player
                                    if (distance <= SEARCH_RADIUS && isChestOwnedByPlayer(chest, playerUUID)) {
                                        chestsFound++;
                                        for (int i = 0; i < chest.m_6643_(); ++i) {
                                            ItemStack stack = chest.m_8020_(i);
                                            if (!stack.m_41619_()) {
                                                // Each stored entry is a copy together with its
                                                // chest position and slot index. Later writes back
                                                // to the chest use those coordinates, so a chest
                                                // changed elsewhere after the scan is overwritten by
                                                // the slot's value once that slot changes in the view.
                                                allItems.add(new ChestItemData(stack.m_41777_(), chestPos, i));
                                                itemsFound++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Notify player of scan results
                if (player instanceof ServerPlayer sp) {
                    sp.m_213846_(Component.m_237113_(
                            String.format("§6§l[NEXUS] §aFound %d items in %d chests!", itemsFound, chestsFound)));
                }

            } catch (Exception e) {
                if (player instanceof ServerPlayer sp) {
                    sp.m_213846_(Component.m_237113_(
                            "§6§l[NEXUS] §cError during scan: " + e.getMessage()));
                }
                e.printStackTrace();
            }
        }

        /**
         * Loads a specific page of items into the virtual inventory
         */
        private void loadPage(int page) {
            // Clearing and filling the slots would otherwise fire onContentsChanged and write
            // empty stacks into the chests.
            isLoading = true;

            // Clear current page
            for (int i = 0; i < SLOTS_PER_PAGE; i++) {
                virtualInventory.setStackInSlot(i, ItemStack.f_41583_);
            }
            itemSourceMap.clear();

            // The page is clamped to the range 0..maxPage, so out-of-range callers land on the
            // nearest valid page.
            currentPage = Math.max(0, Math.min(page, maxPage));
            int startIndex = currentPage * SLOTS_PER_PAGE;

            // Load items for current page
            for (int i = 0; i < SLOTS_PER_PAGE && (startIndex + i) < allItems.size(); i++) {
                ChestItemData data = allItems.get(startIndex + i);
                virtualInventory.setStackInSlot(i, data.stack.m_41777_());
                itemSourceMap.put(i, data);
            }

            isLoading = false;
        }

        /**
         * Navigate to next page
         */
        public void nextPage() {
            if (currentPage < maxPage) {
                loadPage(currentPage + 1);
                // This broadcasts the new page contents and the data slots to the client.
                this.m_38946_();
            }
        }

        /**
         * Navigate to previous page
         */
        public void previousPage() {
            if (currentPage > 0) {
                loadPage(currentPage - 1);
                this.m_38946_();
            }
        }

        /**
         * Jump to a specific page
         */
        public void setPage(int page) {
            if (page >= 0 && page <= maxPage && page != currentPage) {
                loadPage(page);
                this.m_38946_();
            }
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getMaxPage() {
            return maxPage;
        }

        public int getTotalItems() {
            return totalItems;
        }

        /**
         * Button id 0 goes back one page and id 1 goes forward. Any other id is rejected.
         */
        @Override
        public boolean m_6366_(Player player, int id) {
            if (id == 0) {
                previousPage();
                return true;
            } else if (id == 1) {
                nextPage();
                return true;
            }
            return false;
        }

        /**
         * Syncs a changed slot back to the appropriate chest
         */
        private void syncSlotToChests(int slot) {
            // Only the server writes to chests. The client copy of the menu never touches block
            // entities.
            if (level.f_46443_)
                return;

            // Slots with no mapped source, such as empty slots past the end of the last page, are
            // never written to a chest.
            if (itemSourceMap.containsKey(slot)) {
                ChestItemData data = itemSourceMap.get(slot);
                ItemStack currentStack = virtualInventory.getStackInSlot(slot);

                // A slot that still holds the cached copy has nothing to write, so a chest emptied
                // elsewhere meanwhile does not get the old stack back.
                if (ItemStack.m_150942_(currentStack, data.stack) && currentStack.m_41613_() == data.stack.m_41613_())
                    return;

                BlockEntity be = level.m_7702_(data.chestPos);
                // If the chest has been broken or its chunk is gone, the change stays only in the
                // view, and the cached copy is left unchanged.
                if (be instanceof ChestBlockEntity chest) {
                    chest.m_6836_(data.slotIndex, currentStack.m_41777_());
                    chest.m_6596_();
                    // Keep the cached copy in step so a reloaded page matches the chest
                    data.stack = currentStack.m_41777_();
                }
            }
        }

        @Override
        public ItemStack m_7648_(Player player, int index) {
            ItemStack itemstack = ItemStack.f_41583_;
            Slot slot = this.f_38839_.get(index);
            if (slot != null && slot.m_6657_()) {
                ItemStack stack = slot.m_7993_();
                itemstack = stack.m_41777_();
                if (index < SLOTS_PER_PAGE) {
                    // Items move only from the chest view into the player inventory, with the
                    // hotbar filled last because of the reverse flag. The synced slot then holds
                    // whatever did not fit.
                    if (!this.m_38903_(stack, SLOTS_PER_PAGE, this.f_38839_.size(), true))
                        return ItemStack.f_41583_;
                } else {
                    return ItemStack.f_41583_; // Don't allow inserting into chest view
                }
                syncSlotToChests(index);
                if (stack.m_41619_())
                    slot.m_5852_(ItemStack.f_41583_);
                else
                    slot.m_6654_();
            }
            return itemstack;
        }

        @Override
        public boolean m_6875_(Player player) {
            return true;
        }

        /**
         * Closing writes each slot of the current page that differs from its cached copy back to its
         * chest one more time. The earlier pages were already written as they changed.
         */
        @Override
        public void m_6877_(Player player) {
            super.m_6877_(player);
            // Final sync on close
            for (int i = 0; i < SLOTS_PER_PAGE; i++) {
                syncSlotToChests(i);
            }
        }
    }

    // Read-only slot that prevents insertion from the UI
    private static class ReadOnlySlot extends SlotItemHandler {
        public ReadOnlySlot(ItemStackHandler itemHandler, int index, int xPosition, int yPosition) {
            super(itemHandler, index, xPosition, yPosition);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return false; // Disable insertion
        }
    }
}
