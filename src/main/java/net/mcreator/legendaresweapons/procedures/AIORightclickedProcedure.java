/*
 * Opens a 3x3 picker menu from an AIO right-click, then replaces it with one of nine workstation
 * menus. execute sets the item's cooldown and, on the server, opens SelectionMenu. Clicking one of
 * its first nine slots calls m_6915_ and hands the matching open*GUI call to the server executor.
 * Crafting, anvil, enchanting, smithing and grindstone reuse the standard menus, with m_6875_
 * returning true. The three cooking menus share BaseCookingMenu, which keeps items and fire
 * counters in a static map keyed by player and menu type and can keep cooking through a repeating
 * server task after the menu closes; brewing runs its own loop inside MagicBrewingMenu.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.legendaresweapons.LegendaresweaponsMod;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.FurnaceResultSlot;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;

public class AIORightclickedProcedure {

	/**
	 * A null or non-player entity returns at once. Otherwise the cooldown of 40 is set on every
	 * call, on both sides, while the menu opens only on the server.
	 */
	public static void execute(Entity entity) {
		if (entity == null || !(entity instanceof Player player))
			return;

		// Set cooldown on AIO
		player.m_36335_().m_41524_(LegendaresweaponsModItems.AIO.get(), 40);

		// Only open GUI on server side
		if (!player.f_19853_.m_5776_() && player instanceof ServerPlayer serverPlayer) {
			openSelectionGUI(serverPlayer);
		}
	}

	/**
	 * The lambda's third argument is unused, since SelectionMenu takes only the window id and the
	 * inventory.
	 */
	private static void openSelectionGUI(ServerPlayer player) {
		player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> new SelectionMenu(id, inventory),
				Component.m_237113_("Select Option")));
	}

	/**
	 * Slot indices are 0-8 for the icon container, 9-35 for inventory positions 9-35 and 36-44 for
	 * hotbar positions 0-8. m_150399_ and m_7648_ depend on this order, so the constructor must
	 * add slots in this sequence.
	 */
	public static class SelectionMenu extends AbstractContainerMenu {
		/**
		 * Holds only display stacks, and nothing in this file writes to it after setupMenuItems.
		 */
		private final SimpleContainer container = new SimpleContainer(9);

		public SelectionMenu(int id, Inventory playerInv) {
			super(MenuType.f_39963_, id);

			setupMenuItems();

			// Menu slots (3x3 grid)
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					// Row-major index: i=1, j=2 gives slot 5, drawn at x=98, y=35.
					int index = j + i * 3;
					m_38897_(new SelectionSlot(container, index, 62 + j * 18, 17 + i * 18));
				}
			}

			// Player inventory
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 9; j++) {
					// Inventory positions 9-35 fill menu slots 9-35: i=2, j=8 gives index 35 at
					// x=152, y=120.
					m_38897_(new Slot(playerInv, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
				}
			}

			// Hotbar
			for (int k = 0; k < 9; k++) {
				// Hotbar positions 0-8 become menu slots 36-44, in one row at y=142.
				m_38897_(new Slot(playerInv, k, 8 + k * 18, 142));
			}
		}

		/**
		 * Icon i pairs with names[i], and its container slot is the case handleSlotClick switches
		 * on, so both arrays and the switch must keep the same order. The loop runs to
		 * items.length, so names must be at least that long.
		 */
		private void setupMenuItems() {
			// Clears any earlier stacks before the nine icons are put back.
			container.m_6211_();

			ItemStack[] items = {new ItemStack(Items.f_41960_),        // Crafting Table
					new ItemStack(Items.f_41962_),         // Furnace
					new ItemStack(Items.f_42146_),         // Anvil
					new ItemStack(Items.f_42100_),         // Enchanting Table
					new ItemStack(Items.f_42769_),         // Smoker
					new ItemStack(Items.f_42770_),         // Blast Furnace
					new ItemStack(Items.f_42775_),         // Smithing Table
					new ItemStack(Items.f_42773_),         // Grindstone
					new ItemStack(Items.f_42543_)          // Brewing Stand
					};

			String[] names = {"§eCrafting Table", "§cFurnace", "§7Anvil", "§dEnchanting Table", "§8Smoker", "§6Blast Furnace",
					"§9Smithing Table", "§aGrindstone", "§5Brewing Stand"};

			for (int i = 0; i < items.length; i++) {
				items[i].m_41714_(Component.m_237113_(names[i]));
				container.m_6836_(i, items[i]);
			}
		}

		@Override
		public void m_150399_(int slotId, int dragType, ClickType clickType, Player player) {
			// Clicks on the nine icons never reach super, so the default slot handling never runs
			// for them. On the client such a click ends here; only the server acts on it.
			if (slotId >= 0 && slotId < 9) {
				if (!player.f_19853_.m_5776_() && player instanceof ServerPlayer serverPlayer) {
					handleSlotClick(slotId, serverPlayer);
				}
				return;
			}
			super.m_150399_(slotId, dragType, clickType, player);
		}

		private void handleSlotClick(int slotId, ServerPlayer player) {
			// m_6915_ runs before the chosen menu is opened through the m_20194_ executor.
			player.m_6915_();

			player.m_20194_().execute(() -> {
				// Case order mirrors setupMenuItems; any other id opens nothing.
				switch (slotId) {
					case 0 -> AIORightclickedProcedure.openCraftingGUI(player);
					case 1 -> AIORightclickedProcedure.openFurnaceGUI(player);
					case 2 -> AIORightclickedProcedure.openAnvilGUI(player);
					case 3 -> AIORightclickedProcedure.openEnchantingGUI(player);
					case 4 -> AIORightclickedProcedure.openSmokerGUI(player);
					case 5 -> AIORightclickedProcedure.openBlastFurnaceGUI(player);
					case 6 -> AIORightclickedProcedure.openSmithingGUI(player);
					case 7 -> AIORightclickedProcedure.openGrindstoneGUI(player);
					case 8 -> AIORightclickedProcedure.openBrewingGUI(player);
				}
			});
		}

		@Override
		public ItemStack m_7648_(Player player, int index) {
			// Icon slots never move. Only inventory and hotbar stacks swap ranges below.
			if (index < 9)
				return ItemStack.f_41583_;

			ItemStack itemstack = ItemStack.f_41583_;
			Slot slot = this.f_38839_.get(index);

			if (slot != null && slot.m_6657_()) {
				ItemStack itemstack1 = slot.m_7993_();
				// The copy taken before the move is what gets returned. m_38903_ tries a
				// start-inclusive, end-exclusive range, and a false result aborts with an empty
				// stack.
				itemstack = itemstack1.m_41777_();

				// Inventory slots 9-35 go to hotbar 36-44, and hotbar slots go back to 9-35.
				if (index >= 9 && index < 36) {
					if (!this.m_38903_(itemstack1, 36, 45, false))
						return ItemStack.f_41583_;
				} else if (index >= 36 && index < 45) {
					if (!this.m_38903_(itemstack1, 9, 36, false))
						return ItemStack.f_41583_;
				}

				// An emptied source slot is set to the empty stack; otherwise m_6654_ is called on
				// it.
				if (itemstack1.m_41619_()) {
					slot.m_5852_(ItemStack.f_41583_);
				} else {
					slot.m_6654_();
				}
			}

			return itemstack;
		}

		@Override
		public boolean m_6875_(Player player) {
			return true;
		}
	}

	/**
	 * Icon slot whose m_5857_, m_8010_ and m_6201_ refuse every stack. Together with m_150399_,
	 * this keeps the icons where setupMenuItems put them.
	 */
	public static class SelectionSlot extends Slot {
		public SelectionSlot(Container container, int slot, int x, int y) {
			super(container, slot, x, y);
		}

		@Override
		public boolean m_5857_(ItemStack stack) {
			return false;
		}

		@Override
		public boolean m_8010_(Player player) {
			return false;
		}

		@Override
		public ItemStack m_6201_(int amount) {
			return ItemStack.f_41583_;
		}
	}

	private static void openCraftingGUI(ServerPlayer player) {
		player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> new MagicCraftingMenu(id, inventory),
				Component.m_237113_("Crafting Table")));
	}

	private static void openFurnaceGUI(ServerPlayer player) {
		// The cooking menus read the level from the player captured by this method, not from p,
		// and use it for recipe lookups.
		player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> new MagicSmeltingMenu(id, inventory, player.f_19853_),
				Component.m_237113_("Furnace")));
	}

	private static void openAnvilGUI(ServerPlayer player) {
		player.m_5893_(
				new SimpleMenuProvider((id, inventory, p) -> new MagicAnvilMenu(id, inventory), Component.m_237113_("Anvil")));
	}

	private static void openEnchantingGUI(ServerPlayer player) {
		player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> new MagicEnchantingMenu(id, inventory),
				Component.m_237113_("Enchanting Table")));
	}

	private static void openSmokerGUI(ServerPlayer player) {
		player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> new MagicSmokingMenu(id, inventory, player.f_19853_),
				Component.m_237113_("Smoker")));
	}

	private static void openBlastFurnaceGUI(ServerPlayer player) {
		player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> new MagicBlastingMenu(id, inventory, player.f_19853_),
				Component.m_237113_("Blast Furnace")));
	}

	private static void openSmithingGUI(ServerPlayer player) {
		// Unlike the other titles, this one is built with m_237115_ rather than m_237113_.
		player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> new MagicSmithingMenu(id, inventory),
				Component.m_237115_("container.upgrade")));
	}

	private static void openGrindstoneGUI(ServerPlayer player) {
		player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> new MagicGrindstoneMenu(id, inventory),
				Component.m_237113_("Grindstone")));
	}

	private static void openBrewingGUI(ServerPlayer player) {
		player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> new MagicBrewingMenu(id, inventory),
				Component.m_237113_("Brewing Stand")));
	}

	public static class MagicCraftingMenu extends CraftingMenu {
		public MagicCraftingMenu(int id, Inventory playerInv) {
			// ContainerLevelAccess gets the player's level and m_20183_ position at open time,
			// fixed for the menu's life. m_6875_ below replaces the parent's result with true.
			super(id, playerInv,
					ContainerLevelAccess.m_39289_(playerInv.f_35978_.f_19853_, playerInv.f_35978_.m_20183_()));
		}

		@Override
		public boolean m_6875_(Player player) {
			return true;
		}
	}

	/**
	 * Shared base for the three cooking menus. Slots are 0 input, 1 fuel, 2 output, 3-29 for
	 * inventory positions 9-35 and 30-38 for the hotbar. Items live in a ContainerState shared by
	 * every menu with the same key, and counters pass between menu and state through the
	 * constructor, saveState and m_6199_.
	 */
	public static abstract class BaseCookingMenu extends AbstractContainerMenu {
		/**
		 * Points to the shared ContainerState container, so every menu for the same key sees and
		 * changes the same three stacks.
		 */
		protected final SimpleContainer container;
		/**
		 * Four values written in m_38946_: 0 litTime, 1 litDuration, 2 cookingProgress, 3
		 * cookingTotalTime.
		 */
		protected final SimpleContainerData data;
		/**
		 * Level of the opening player, used for recipe lookups, including by the background task
		 * this menu starts.
		 */
		protected final Level level;
		protected final RecipeType<? extends AbstractCookingRecipe> recipeType;
		/**
		 * Per-menu copies of the counters. They are copied in from the state at construction and
		 * in m_6199_, and copied out by saveState.
		 */
		protected int cookingProgress = 0;
		/**
		 * Replaced by defaultCookTime in the constructor and later by a recipe's cook time in
		 * tick. It is never stored in ContainerState.
		 */
		protected int cookingTotalTime = 200;
		protected int litTime = 0;
		protected int litDuration = 0;

		// Shared container state, one per player and menu type
		private static final Map<String, ContainerState> containerStates = new ConcurrentHashMap<>();
		/**
		 * Entries in containerStates are never removed except by clearAllStates.
		 */
		private final String stateKey;

		/**
		 * Outlives the menus that use it. isProcessing marks pending work, and backgroundRunning
		 * stops a second repeating task from starting for the same key.
		 */
		private static class ContainerState {
			SimpleContainer container = new SimpleContainer(3);
			int cookingProgress = 0;
			int litTime = 0;
			int litDuration = 0;
			/**
			 * Wall-clock milliseconds of the last simulated step; the background task turns the
			 * gap since then into 50 ms ticks.
			 */
			long lastTickTime = System.currentTimeMillis();
			boolean isProcessing = false;
			boolean backgroundRunning = false;
		}

		public BaseCookingMenu(MenuType<?> menuType, int id, Inventory playerInv, Level level,
				RecipeType<? extends AbstractCookingRecipe> recipeType, int defaultCookTime) {
			super(menuType, id);
			this.level = level;
			this.recipeType = recipeType;
			this.cookingTotalTime = defaultCookTime;
			// Key is the player's m_20148_, then ':' and a type name, so it ends in ':furnace',
			// ':smoker', ':blast_furnace' or ':unknown'.
			this.stateKey = playerInv.f_35978_.m_20148_() + ":" + getStateKey(menuType);

			// Get or create shared state
			ContainerState state = containerStates.computeIfAbsent(stateKey, k -> new ContainerState());
			// The container object itself is shared, so items placed here stay in the map after
			// close and show up in the next menu with the same key.
			this.container = state.container;
			this.cookingProgress = state.cookingProgress;
			this.litTime = state.litTime;
			this.litDuration = state.litDuration;

			this.data = new SimpleContainerData(4);

			// Slots
			this.m_38897_(new Slot(container, 0, 56, 17)); // Input
			// FuelSlot limits what can be placed in slot 1.
			this.m_38897_(new FuelSlot(this, container, 1, 56, 53)); // Fuel
			this.m_38897_(new FurnaceResultSlot(playerInv.f_35978_, container, 2, 116, 35)); // Output

			// Player inventory
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 9; j++) {
					// Inventory positions 9-35 land at menu slots 3-29 and hotbar 0-8 at 30-38,
					// the ranges m_7648_ moves into.
					this.m_38897_(new Slot(playerInv, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
				}
			}

			// Hotbar
			for (int k = 0; k < 9; k++) {
				this.m_38897_(new Slot(playerInv, k, 8 + k * 18, 142));
			}

			// Add data sync
			this.m_38884_(data);

			// Start background processing
			startBackgroundProcessing();
		}

		/**
		 * Any other MenuType maps to 'unknown', so such menus for one player would all share one
		 * state.
		 */
		private String getStateKey(MenuType<?> menuType) {
			if (menuType == MenuType.f_39970_)
				return "furnace";
			if (menuType == MenuType.f_39978_)
				return "smoker";
			if (menuType == MenuType.f_39966_)
				return "blast_furnace";
			return "unknown";
		}

		private void startBackgroundProcessing() {
			ContainerState current = containerStates.get(stateKey);
			// While a task is already marked running for this state, this call does nothing.
			if (current != null && !current.backgroundRunning) {
				current.backgroundRunning = true;
				// One repeating task a state, on the server thread once a server tick, run from the
				// menu that started it. It ends once the state has nothing left to process, and a
				// menu that finds something to cook starts it again.
				LegendaresweaponsMod.queueServerWork(1, new Runnable() {
					@Override
					public void run() {
						// Looks the state up again on each run, so after clearAllStates it finds
						// null and stops.
						ContainerState state = containerStates.get(stateKey);
						if (state != null && state.isProcessing) {
							long currentTime = System.currentTimeMillis();
							long timeDiff = currentTime - state.lastTickTime;

							// Calculate how many ticks have passed (50ms per tick)
							int ticksPassed = (int) (timeDiff / 50);

							if (ticksPassed > 0) {
								// Simulate the ticks that occurred since the last update
								for (int i = 0; i < ticksPassed; i++) {
									// tickBackground uses this menu's cookingTotalTime, level and
									// recipeType, not values stored in the state.
									tickBackground(state);
								}
								state.lastTickTime = currentTime;
							}
						}
						// Queues itself again for the next tick while there is work. Otherwise it
						// clears backgroundRunning on the state it started from, so
						// startBackgroundProcessing can queue a fresh task.
						if (state != null && state.isProcessing)
							LegendaresweaponsMod.queueServerWork(1, this);
						else
							current.backgroundRunning = false;
					}
				});
			}
		}

		/**
		 * Steps the shared state by one tick with the same rules as tick, except cookingTotalTime
		 * never changes. litTime drops before the checks, so a fire with 1 left goes out and, with
		 * input, fuel and a recipe present, relights from the next fuel item in the same step.
		 */
		private void tickBackground(ContainerState state) {
			// Background processing logic
			if (state.litTime > 0) {
				state.litTime--;
			}

			ItemStack input = state.container.m_8020_(0);
			ItemStack fuel = state.container.m_8020_(1);
			boolean hasRecipe = hasRecipeForState(state);

			// Cold with nothing to light or cook: progress falls by 2 per tick down to 0, so 5
			// becomes 3, then 1, then 0.
			if (state.litTime <= 0 && (fuel.m_41619_() || input.m_41619_() || !hasRecipe)) {
				if (state.litTime <= 0 && state.cookingProgress > 0) {
					state.cookingProgress = Math.max(0, state.cookingProgress - 2);
				}
			} else {
				if (state.litTime <= 0 && hasRecipe) {
					// A fuel with no burn time gives 0 here, so nothing is used up and the else
					// branch below resets progress.
					state.litTime = state.litDuration = getBurnDuration(fuel);
					if (state.litTime > 0) {
						ItemStack remainder = fuel.getCraftingRemainingItem();
						fuel.m_41774_(1);
						// When the last fuel item is used up, the slot is replaced by its crafting
						// remainder, such as an empty bucket, read before the stack became empty.
						if (fuel.m_41619_()) {
							state.container.m_6836_(1, remainder);
						}
					}
				}

				if (state.litTime > 0 && hasRecipe) {
					state.cookingProgress++;
					// With smelting's starting total of 200, one item cooks after 200 lit ticks
					// with a matching recipe.
					if (state.cookingProgress >= cookingTotalTime) {
						state.cookingProgress = 0;
						cookItemForState(state);
					}
				} else {
					// Burning or lightable but with no recipe for the input: progress drops
					// straight to 0, unlike the gradual fall when cold.
					state.cookingProgress = 0;
				}
			}

			// Stop background processing if nothing to do
			if (input.m_41619_() && fuel.m_41619_() && state.litTime <= 0 && state.cookingProgress <= 0) {
				// Clearing this ends the repeating task after its current run; an open menu's
				// m_38946_ sets it again.
				state.isProcessing = false;
			}
		}

		/**
		 * Matches only the first ingredient of each recipe of recipeType and stops at the first
		 * hit. An empty input gives false without a lookup.
		 */
		private boolean hasRecipeForState(ContainerState state) {
			ItemStack input = state.container.m_8020_(0);
			if (input.m_41619_())
				return false;

			for (Recipe<?> recipe : level.m_7465_().m_44013_(recipeType)) {
				if (recipe instanceof AbstractCookingRecipe cookingRecipe) {
					if (cookingRecipe.m_7527_().get(0).test(input)) {
						return true;
					}
				}
			}
			return false;
		}

		/**
		 * Uses the first recipe whose first ingredient matches. The result goes into an empty
		 * output, or is added when m_150942_ matches it to the output and the sum fits m_41741_:
		 * 63 plus 1 fits a limit of 64, 64 plus 1 does not. If the result can't be placed, the
		 * input is kept.
		 */
		private void cookItemForState(ContainerState state) {
			ItemStack input = state.container.m_8020_(0);
			ItemStack result = state.container.m_8020_(2);

			if (input.m_41619_())
				return;

			for (Recipe<?> recipe : level.m_7465_().m_44013_(recipeType)) {
				if (recipe instanceof AbstractCookingRecipe cookingRecipe) {
					if (cookingRecipe.m_7527_().get(0).test(input)) {
						ItemStack recipeResult = cookingRecipe.m_8043_();

						if (result.m_41619_()) {
							state.container.m_6836_(2, recipeResult.m_41777_());
						} else if (ItemStack.m_150942_(result, recipeResult) && result.m_41613_() + recipeResult.m_41613_() <= result.m_41741_()) {
							result.m_41769_(recipeResult.m_41613_());
						} else {
							return; // Can't merge items
						}

						// One input item is used per cook, after the result is placed.
						input.m_41774_(1);
						return;
					}
				}
			}
		}

		@Override
		public void m_38946_() {
			// data is written before tick, so it carries the counters from before this call's
			// step.
			super.m_38946_();
			this.data.m_8050_(0, this.litTime);
			this.data.m_8050_(1, this.litDuration);
			this.data.m_8050_(2, this.cookingProgress);
			this.data.m_8050_(3, this.cookingTotalTime);

			if (!level.m_5776_()) {
				// One step per call, so cooking speed while the menu is open follows how often
				// m_38946_ is called.
				tick();
				saveState(); // Save state after each tick

				// Start background processing if there's something to cook
				ContainerState state = containerStates.get(stateKey);
				// Any input, any fuel or a burning fire turns on background processing, and starts
				// its task again if it had ended; lastTickTime is reset so the background task does
				// not replay ticks already run here.
				if (state != null && (!container.m_8020_(0).m_41619_() || !container.m_8020_(1).m_41619_() || litTime > 0)) {
					state.isProcessing = true;
					state.lastTickTime = System.currentTimeMillis();
					startBackgroundProcessing();
				}
			}
		}

		// Save current state back to the shared container state
		private void saveState() {
			// Copies this menu's counters over the state's, replacing any changes the background
			// task made since m_6199_ last copied them in.
			ContainerState state = containerStates.get(stateKey);
			if (state != null) {
				state.cookingProgress = this.cookingProgress;
				state.litTime = this.litTime;
				state.litDuration = this.litDuration;
			}
		}

		@Override
		public void m_6199_(Container container) {
			// Besides the constructor, this is the only place background changes reach the menu's
			// counters.
			super.m_6199_(container);
			// Sync state from shared container state
			ContainerState state = containerStates.get(stateKey);
			if (state != null) {
				this.cookingProgress = state.cookingProgress;
				this.litTime = state.litTime;
				this.litDuration = state.litDuration;
			}
		}

		/**
		 * Steps this menu's counters with the same rules as tickBackground. After a cook,
		 * cookingTotalTime also becomes the cook time of the recipe matching the current input.
		 */
		private void tick() {
			if (this.isLit()) {
				--this.litTime;
			}

			ItemStack input = this.container.m_8020_(0);
			ItemStack fuel = this.container.m_8020_(1);
			boolean hasRecipe = this.hasRecipe();

			// Keeps burning if lit, or lights when fuel, input and a recipe are all present.
			// Otherwise the last branch lets progress fall by 2.
			if (this.isLit() || (!fuel.m_41619_() && !input.m_41619_() && hasRecipe)) {
				if (!this.isLit() && hasRecipe) {
					this.litTime = this.litDuration = this.getBurnDuration(fuel);
					if (this.isLit()) {
						ItemStack remainder = fuel.getCraftingRemainingItem();
						fuel.m_41774_(1);
						if (fuel.m_41619_()) {
							this.container.m_6836_(1, remainder);
						}
					}
				}

				if (this.isLit() && hasRecipe) {
					++this.cookingProgress;
					if (this.cookingProgress >= this.cookingTotalTime) {
						this.cookingProgress = 0;
						// Read before cookItem, while the finished input is still in slot 0, so
						// the new total applies from the next item on. Until the first cook, the
						// constructor's default of 200 or 100 is used.
						this.cookingTotalTime = this.getTotalCookTime();
						this.cookItem();
					}
				} else {
					this.cookingProgress = 0;
				}
			} else if (!this.isLit() && this.cookingProgress > 0) {
				this.cookingProgress = Math.max(0, this.cookingProgress - 2);
			}
		}

		/**
		 * Same check as hasRecipeForState, run on this menu's container, which is the same object
		 * as the state's.
		 */
		private boolean hasRecipe() {
			ItemStack input = this.container.m_8020_(0);
			if (input.m_41619_())
				return false;

			for (Recipe<?> recipe : this.level.m_7465_().m_44013_(this.recipeType)) {
				if (recipe instanceof AbstractCookingRecipe cookingRecipe) {
					if (cookingRecipe.m_7527_().get(0).test(input)) {
						return true;
					}
				}
			}
			return false;
		}

		/**
		 * Same placement rules as cookItemForState. Returns false for an empty input, no matching
		 * recipe or an output that can't take the result, and true after one input is used.
		 */
		private boolean cookItem() {
			ItemStack input = this.container.m_8020_(0);
			ItemStack result = this.container.m_8020_(2);

			if (input.m_41619_())
				return false;

			for (Recipe<?> recipe : this.level.m_7465_().m_44013_(this.recipeType)) {
				if (recipe instanceof AbstractCookingRecipe cookingRecipe) {
					if (cookingRecipe.m_7527_().get(0).test(input)) {
						ItemStack recipeResult = cookingRecipe.m_8043_();

						if (result.m_41619_()) {
							this.container.m_6836_(2, recipeResult.m_41777_());
						} else if (ItemStack.m_150942_(result, recipeResult) && result.m_41613_() + recipeResult.m_41613_() <= result.m_41741_()) {
							result.m_41769_(recipeResult.m_41613_());
						} else {
							return false;
						}

						input.m_41774_(1);
						return true;
					}
				}
			}
			return false;
		}

		private boolean isLit() {
			return this.litTime > 0;
		}

		private int getBurnDuration(ItemStack fuel) {
			// Burn time comes from the FurnaceBlockEntity.m_58423_ map by item. Items not in it
			// give 0, which leaves the fire unlit.
			return FurnaceBlockEntity.m_58423_().getOrDefault(fuel.m_41720_(), 0);
		}

		/**
		 * Falls back to the current total when the input is empty or no recipe of recipeType
		 * matches.
		 */
		private int getTotalCookTime() {
			ItemStack input = this.container.m_8020_(0);
			if (input.m_41619_())
				return this.cookingTotalTime;

			for (Recipe<?> recipe : this.level.m_7465_().m_44013_(this.recipeType)) {
				if (recipe instanceof AbstractCookingRecipe cookingRecipe) {
					if (cookingRecipe.m_7527_().get(0).test(input)) {
						return cookingRecipe.m_43753_();
					}
				}
			}
			return this.cookingTotalTime;
		}

		@Override
		public ItemStack m_7648_(Player player, int index) {
			ItemStack itemstack = ItemStack.f_41583_;
			Slot slot = this.f_38839_.get(index);

			if (slot != null && slot.m_6657_()) {
				ItemStack itemstack1 = slot.m_7993_();
				itemstack = itemstack1.m_41777_();

				if (index == 2) {
					if (!this.m_38903_(itemstack1, 3, 39, true))
						return ItemStack.f_41583_;
					// Called only for the output slot, with the moved stack and the copy taken
					// before the move.
					slot.m_40234_(itemstack1, itemstack);
				} else if (index != 1 && index != 0) {
					// A stack m_58399_ accepts never falls back to the input slot; if slot 1 can't
					// take it, the move fails.
					if (FurnaceBlockEntity.m_58399_(itemstack1)) {
						if (!this.m_38903_(itemstack1, 1, 2, false))
							return ItemStack.f_41583_;
					} else if (!this.m_38903_(itemstack1, 0, 1, false))
						return ItemStack.f_41583_;
				} else if (!this.m_38903_(itemstack1, 3, 39, false))
					return ItemStack.f_41583_;

				if (itemstack1.m_41619_()) {
					slot.m_5852_(ItemStack.f_41583_);
				} else {
					slot.m_6654_();
				}
			}
			return itemstack;
		}

		@Override
		public boolean m_6875_(Player player) {
			return true;
		}

		@Override
		public void m_6877_(Player player) {
			super.m_6877_(player);
			// Ensure state is saved when GUI closes
			saveState();
		}

		// Clear all shared states
		public static void clearAllStates() {
			containerStates.clear();
		}
	}

	public static class MagicSmeltingMenu extends BaseCookingMenu {
		public MagicSmeltingMenu(int id, Inventory playerInv, Level level) {
			// The MenuType selects the state key 'furnace', and 200 is the starting
			// cookingTotalTime.
			super(MenuType.f_39970_, id, playerInv, level, RecipeType.f_44108_, 200);
		}
	}

	public static class MagicSmokingMenu extends BaseCookingMenu {
		public MagicSmokingMenu(int id, Inventory playerInv, Level level) {
			// Key 'smoker', starting total 100.
			super(MenuType.f_39978_, id, playerInv, level, RecipeType.f_44110_, 100);
		}
	}

	public static class MagicBlastingMenu extends BaseCookingMenu {
		public MagicBlastingMenu(int id, Inventory playerInv, Level level) {
			// Key 'blast_furnace', starting total 100.
			super(MenuType.f_39966_, id, playerInv, level, RecipeType.f_44109_, 100);
		}
	}

	/**
	 * Accepts what FurnaceBlockEntity.m_58399_ accepts, plus Items.f_42446_. m_5866_ limits that
	 * item to one per slot, and other items keep the parent's limit.
	 */
	public static class FuelSlot extends Slot {
		private final BaseCookingMenu menu;

		public FuelSlot(BaseCookingMenu menu, Container container, int slot, int x, int y) {
			super(container, slot, x, y);
			this.menu = menu;
		}

		@Override
		public boolean m_5857_(ItemStack stack) {
			return FurnaceBlockEntity.m_58399_(stack) || stack.m_150930_(Items.f_42446_);
		}

		@Override
		public int m_5866_(ItemStack stack) {
			return stack.m_150930_(Items.f_42446_) ? 1 : super.m_5866_(stack);
		}
	}

	// AnvilMenu
	public static class MagicAnvilMenu extends AnvilMenu {
		public MagicAnvilMenu(int id, Inventory playerInv) {
			// Same fixed level and position setup and always-true m_6875_ as MagicCraftingMenu.
			super(id, playerInv,
					ContainerLevelAccess.m_39289_(playerInv.f_35978_.f_19853_, playerInv.f_35978_.m_20183_()));
		}

		@Override
		public boolean m_6875_(Player player) {
			return true;
		}
	}

	// EnchantingMenu
	public static class MagicEnchantingMenu extends EnchantmentMenu {
		public MagicEnchantingMenu(int id, Inventory playerInv) {
			super(id, playerInv,
					ContainerLevelAccess.m_39289_(playerInv.f_35978_.f_19853_, playerInv.f_35978_.m_20183_()));
		}

		@Override
		public boolean m_6875_(Player player) {
			return true;
		}
	}

	// SmithingMenu
	public static class MagicSmithingMenu extends SmithingMenu {
		public MagicSmithingMenu(int id, Inventory playerInv) {
			super(id, playerInv,
					ContainerLevelAccess.m_39289_(playerInv.f_35978_.f_19853_, playerInv.f_35978_.m_20183_()));
		}

		@Override
		public boolean m_6875_(Player player) {
			return true;
		}
	}

	// GrindstoneMenu
	public static class MagicGrindstoneMenu extends GrindstoneMenu {
		public MagicGrindstoneMenu(int id, Inventory playerInv) {
			super(id, playerInv,
					ContainerLevelAccess.m_39289_(playerInv.f_35978_.f_19853_, playerInv.f_35978_.m_20183_()));
		}

		@Override
		public boolean m_6875_(Player player) {
			return true;
		}
	}

	/**
	 * Brewing loop kept entirely in this menu. brewTime and fuel are fields, so unlike the cooking
	 * menus they start at 0 every time the menu is built. Menu slots 5-31 hold inventory positions
	 * 9-35 and 32-40 the hotbar.
	 */
	public static class MagicBrewingMenu extends AbstractContainerMenu {
		private final SimpleContainer brewingContainer;
		private final SimpleContainerData brewingData;
		private final Level level;
		/**
		 * Counts steps of tick while brewing is possible; reaching 400 completes a brew.
		 */
		private int brewTime = 0;
		/**
		 * Brews left from the last fuel item taken, from 0 to 20.
		 */
		private int fuel = 0;

		public MagicBrewingMenu(int id, Inventory playerInv) {
			super(MenuType.f_39967_, id);

			// Create 5 slots: 3 bottle slots, 1 ingredient, 1 fuel
			this.brewingContainer = new SimpleContainer(5) {
				@Override
				public void m_6596_() {
					super.m_6596_();
					// Notify menu of changes
					MagicBrewingMenu.this.m_6199_(this);
				}
			};
			this.brewingData = new SimpleContainerData(2); // Brew time and fuel
			// Level of the opening player, read once; its m_5776_ decides whether m_38946_ runs
			// tick.
			this.level = playerInv.f_35978_.f_19853_;

			// Brewing stand layout:
			// Slots 0-2: Potion bottles (bottom row)
			// Slot 3: Ingredient (top)
			// Slot 4: Fuel (blaze powder, top left)

			// Potion bottle slots (bottom row, 3 slots)
			for (int i = 0; i < 3; i++) {
				// Bottle slots sit at x=56, 74 and 92 along y=51.
				this.m_38897_(new BottleSlot(this.brewingContainer, i, 56 + i * 18, 51));
			}

			// Ingredient slot (top center)
			this.m_38897_(new IngredientSlot(this.brewingContainer, 3, 79, 17));

			// Fuel slot (top left)
			this.m_38897_(new BlazePowderSlot(this.brewingContainer, 4, 17, 17));

			// Player inventory slots
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 9; j++) {
					this.m_38897_(new Slot(playerInv, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
				}
			}

			// Player hotbar
			for (int k = 0; k < 9; k++) {
				this.m_38897_(new Slot(playerInv, k, 8 + k * 18, 142));
			}

			this.m_38884_(brewingData);
		}

		@Override
		public void m_38946_() {
			super.m_38946_();
			// A brewTime of 0 sends 400 and 100 sends 300, counting down toward a finished brew.
			this.brewingData.m_8050_(0, 400 - this.brewTime); // Progress (reversed for display)
			this.brewingData.m_8050_(1, this.fuel);

			if (!this.level.m_5776_()) {
				// One step per call, so a brew takes 400 calls of m_38946_ with a valid ingredient
				// and bottle.
				tick();
			}
		}

		@Override
		public void m_6199_(Container container) {
			super.m_6199_(container);
		}

		private void tick() {
			// Update fuel
			ItemStack fuelStack = this.brewingContainer.m_8020_(4);
			// One fuel item gives 20 brews. A new one is taken only when the fuel count is 0 and
			// something can brew, since the count lives in this menu and is gone when it closes.
			if (this.fuel <= 0 && fuelStack.m_150930_(Items.f_42593_) && canBrew()) {
				this.fuel = 20;
				fuelStack.m_41774_(1);
			}

			// Checked again after fuel may have been taken. Whenever it is false, for example once
			// the ingredient is removed, brewTime resets to 0 rather than pausing.
			boolean canBrew = canBrew();
			if (canBrew && this.fuel > 0) {
				++this.brewTime;
				if (this.brewTime >= 400) {
					this.brewTime = 0;
					brew();
					// One brew costs one fuel, not one per bottle: three bottles brewed together
					// use one of the 20.
					--this.fuel;
				}
			} else if (!canBrew || this.fuel <= 0) {
				this.brewTime = 0;
			}
		}

		/**
		 * True if the ingredient slot has a stack and at least one non-empty bottle slot passes
		 * PotionBrewing.m_43508_ with it.
		 */
		private boolean canBrew() {
			ItemStack ingredient = this.brewingContainer.m_8020_(3);
			if (ingredient.m_41619_())
				return false;

			// Check if any bottle slot can produce a potion with this ingredient
			for (int i = 0; i < 3; i++) {
				ItemStack bottle = this.brewingContainer.m_8020_(i);
				if (!bottle.m_41619_() && PotionBrewing.m_43508_(bottle, ingredient)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Runs m_43529_ on a copy of each non-empty bottle and keeps only non-empty results. The
		 * ingredient then drops by one, however many bottles there were.
		 */
		private void brew() {
			ItemStack ingredient = this.brewingContainer.m_8020_(3);
			if (ingredient.m_41619_())
				return;

			// Process each bottle slot
			for (int i = 0; i < 3; i++) {
				ItemStack bottle = this.brewingContainer.m_8020_(i);
				if (!bottle.m_41619_()) {
					ItemStack result = PotionBrewing.m_43529_(ingredient, bottle.m_41777_());
					if (!result.m_41619_()) {
						this.brewingContainer.m_6836_(i, result);
					}
				}
			}

			ingredient.m_41774_(1);
		}

		@Override
		public ItemStack m_7648_(Player player, int index) {
			ItemStack itemstack = ItemStack.f_41583_;
			Slot slot = this.f_38839_.get(index);

			if (slot != null && slot.m_6657_()) {
				ItemStack itemstack1 = slot.m_7993_();
				itemstack = itemstack1.m_41777_();

				if (index >= 0 && index <= 4) {
					// Moving from brewing stand to player inventory
					if (!this.m_38903_(itemstack1, 5, 41, true)) {
						return ItemStack.f_41583_;
					}
				} else {
					// Moving from player inventory to brewing stand
					if (itemstack1.m_150930_(Items.f_42593_)) {
						// Blaze powder goes to fuel slot
						if (!this.m_38903_(itemstack1, 4, 5, false))
							return ItemStack.f_41583_;
					} else if (PotionBrewing.m_43506_(itemstack1)) {
						// Potion ingredients go to ingredient slot
						if (!this.m_38903_(itemstack1, 3, 4, false))
							return ItemStack.f_41583_;
					} else if (isValidBottle(itemstack1)) {
						// Bottles go to bottle slots
						if (!this.m_38903_(itemstack1, 0, 3, false))
							return ItemStack.f_41583_;
					} else if (index >= 5 && index < 32) {
						// Player main inventory to hotbar
						if (!this.m_38903_(itemstack1, 32, 41, false))
							return ItemStack.f_41583_;
					} else if (index >= 32 && index < 41) {
						// Player hotbar to main inventory
						if (!this.m_38903_(itemstack1, 5, 32, false))
							return ItemStack.f_41583_;
					}
				}

				if (itemstack1.m_41619_()) {
					slot.m_5852_(ItemStack.f_41583_);
				} else {
					slot.m_6654_();
				}
			}

			return itemstack;
		}

		/**
		 * Accepts the same four items as BottleSlot.m_5857_; keep the two in step so that moves
		 * and direct placement agree.
		 */
		private boolean isValidBottle(ItemStack stack) {
			return stack.m_150930_(Items.f_42589_) || // Glass bottle
					stack.m_150930_(Items.f_42736_) || // Potion
					stack.m_150930_(Items.f_42739_) || // Splash potion
					stack.m_150930_(Items.f_42590_); // Lingering potion
		}

		@Override
		public boolean m_6875_(Player player) {
			return true;
		}

		@Override
		public void m_6877_(Player player) {
			super.m_6877_(player);
			if (!player.f_19853_.m_5776_()) {
				// Return the brewing items to the player when closing
				this.m_150411_(player, this.brewingContainer);
			}
		}

		// Bottle slot - bottom row, accepts various bottle types
		public static class BottleSlot extends Slot {
			public BottleSlot(Container container, int slot, int x, int y) {
				super(container, slot, x, y);
			}

			@Override
			public boolean m_5857_(ItemStack stack) {
				return stack.m_150930_(Items.f_42589_) || // Glass bottle
						stack.m_150930_(Items.f_42736_) || // Potion
						stack.m_150930_(Items.f_42739_) || // Splash potion
						stack.m_150930_(Items.f_42590_); // Lingering potion
			}
		}

		// Ingredient slot - top center, accepts potion ingredients
		public static class IngredientSlot extends Slot {
			public IngredientSlot(Container container, int slot, int x, int y) {
				super(container, slot, x, y);
			}

			@Override
			public boolean m_5857_(ItemStack stack) {
				// Uses the same PotionBrewing.m_43506_ test that m_7648_ uses to route stacks to
				// slot 3.
				return PotionBrewing.m_43506_(stack);
			}
		}

		// Fuel slot - top left, accepts blaze powder
		public static class BlazePowderSlot extends Slot {
			public BlazePowderSlot(Container container, int slot, int x, int y) {
				super(container, slot, x, y);
			}

			@Override
			public boolean m_5857_(ItemStack stack) {
				// This is the item m_7648_ routes to slot 4 and tick takes as fuel.
				return stack.m_150930_(Items.f_42593_);
			}
		}
	}
}
