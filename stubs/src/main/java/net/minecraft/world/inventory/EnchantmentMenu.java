// Stand-in for the game's EnchantmentMenu: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The enchanting table: slot 0 the item, 1 the lapis, then the inventory (2-28) and hotbar (29-37).
 * It offers three enchantments costing levels worked out as the game does (no bookshelves around:
 * the stand-in world has none); button n takes n+1 lapis and n+1 levels and puts the offer on.
 */
public class EnchantmentMenu extends AbstractContainerMenu {
	private final Container f_39449_ = new SimpleContainer(2) { // enchantSlots
		@Override
		public void m_6596_() {
			super.m_6596_();
			EnchantmentMenu.this.m_6199_(this);
		}
	};
	private final ContainerLevelAccess f_39450_; // access
	private final Random f_39451_ = new Random(); // random
	private final DataSlot f_39452_ = DataSlot.m_39401_(); // enchantmentSeed
	public final int[] f_39446_ = new int[3]; // costs

	public EnchantmentMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, ContainerLevelAccess.f_39287_);
	}

	public EnchantmentMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.f_39969_, containerId);
		this.f_39450_ = access;
		m_38897_(new Slot(f_39449_, 0, 15, 47) {
			@Override
			public int m_6641_() {
				return 1;
			}
		});
		m_38897_(new Slot(f_39449_, 1, 35, 47) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return stack.m_150930_(Items.f_42534_);
			}
		});
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
		for (int col = 0; col < 9; col++)
			m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
		for (int i = 0; i < 3; i++)
			m_38895_(DataSlot.m_39406_(new ContainerData() {
				@Override
				public int m_6413_(int index) {
					return f_39446_[index];
				}

				@Override
				public void m_8050_(int index, int value) {
					f_39446_[index] = value;
				}

				@Override
				public int m_6499_() {
					return 3;
				}
			}, i));
		// The seed here comes from a fresh random. The game takes the player's own enchantment
		// seed, so its offers stay the same when the table is reopened.
		m_38895_(f_39452_).m_6422_(f_39451_.nextInt());
	}

	@Override
	public void m_6199_(Container container) {
		if (container != f_39449_)
			return;
		ItemStack stack = container.m_8020_(0);
		boolean enchantable = !stack.m_41619_() && !stack.m_41793_() && stack.m_41720_().m_8120_(stack) && stack.m_41720_().m_6473_() > 0;
		f_39451_.setSeed(f_39452_.m_6501_());
		for (int i = 0; i < 3; i++) {
			f_39446_[i] = enchantable ? cost(i) : 0;
			if (f_39446_[i] < i + 1)
				f_39446_[i] = 0;
		}
		m_38946_();
	}

	/** The level an offer costs with no bookshelves: 1-8 spread over the three rows. */
	private int cost(int row) {
		int base = f_39451_.nextInt(8) + 1;
		return row == 0 ? Math.max(base / 3, 1) : row == 1 ? base * 2 / 3 + 1 : base;
	}

	@Override
	public boolean m_6366_(Player player, int id) {
		if (id < 0 || id >= 3)
			return false;
		ItemStack stack = f_39449_.m_8020_(0);
		ItemStack lapis = f_39449_.m_8020_(1);
		int need = id + 1;
		boolean creative = player.m_150110_().f_35937_;
		if ((lapis.m_41619_() || lapis.m_41613_() < need) && !creative)
			return false;
		if (f_39446_[id] <= 0 || stack.m_41619_() || (player.f_36078_ < need || player.f_36078_ < f_39446_[id]) && !creative)
			return false;
		// When the item is a book, the game removes one random pick from a list of two or more;
		// this stub keeps every pick.
		List<Offer> offers = enchantments(stack, id, f_39446_[id]);
		if (offers.isEmpty())
			return false;
		if (!player.f_19853_.f_46443_) {
			player.m_6749_(-need);
			// On a book, the game gives a new enchanted book that stores the picks; here they are
			// put straight onto the book stack.
			for (Offer offer : offers)
				stack.m_41663_(offer.enchantment(), offer.level());
			if (!creative) {
				lapis.m_41774_(need);
				if (lapis.m_41619_())
					f_39449_.m_6836_(1, ItemStack.f_41583_);
			}
			f_39452_.m_6422_(f_39451_.nextInt());
			f_39449_.m_6596_();
			// The game plays the enchanting sound here; this stub only writes a line to its log.
			f_39450_.m_39292_((level, pos) -> standin.GameLog.log("sound minecraft:block.enchantment_table.use at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_()));
		}
		return true;
	}

	private record Offer(Enchantment enchantment, int level) {
	}

	/** The game's pick for a cost: the item's enchantability raises the level, then weighted random picks of what fits. */
	private List<Offer> enchantments(ItemStack stack, int row, int cost) {
		Random random = new Random(f_39452_.m_6501_() + row);
		List<Offer> picked = new ArrayList<>();
		int value = stack.m_41720_().m_6473_();
		if (value <= 0)
			return picked;
		int level = cost + 1 + random.nextInt(value / 4 + 1) + random.nextInt(value / 4 + 1);
		float spread = (random.nextFloat() + random.nextFloat() - 1.0F) * 0.15F;
		level = Math.max(Math.round(level + level * spread), 1);
		List<Offer> available = new ArrayList<>();
		for (Enchantment enchantment : ForgeRegistries.ENCHANTMENTS.getValues()) {
			if (enchantment.m_6591_() || !enchantment.m_6592_() || !enchantment.canApplyAtEnchantingTable(stack))
				continue;
			for (int l = enchantment.m_6586_(); l >= enchantment.m_44702_(); l--)
				if (level >= enchantment.m_6183_(l) && level <= enchantment.m_6175_(l)) {
					available.add(new Offer(enchantment, l));
					break;
				}
		}
		while (!available.isEmpty()) {
			Offer offer = weighted(random, available);
			picked.add(offer);
			available.removeIf(o -> !o.enchantment().m_44695_(offer.enchantment()));
			if (random.nextInt(50) > level)
				break;
			level /= 2;
		}
		return picked;
	}

	private static Offer weighted(Random random, List<Offer> offers) {
		int total = 0;
		for (Offer offer : offers)
			total += offer.enchantment().m_44699_().m_44716_();
		int roll = random.nextInt(total);
		for (Offer offer : offers) {
			roll -= offer.enchantment().m_44699_().m_44716_();
			if (roll < 0)
				return offer;
		}
		return offers.get(offers.size() - 1);
	}

	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		f_39450_.m_39292_((level, pos) -> m_150411_(player, f_39449_));
	}

	@Override
	public boolean m_6875_(Player player) {
		return m_38889_(f_39450_, player);
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		ItemStack moved = ItemStack.f_41583_;
		Slot slot = f_38839_.get(index);
		if (slot.m_6657_()) {
			ItemStack stack = slot.m_7993_();
			moved = stack.m_41777_();
			if (index < 2) {
				if (!m_38903_(stack, 2, 38, true))
					return ItemStack.f_41583_;
			} else if (stack.m_150930_(Items.f_42534_)) {
				if (!m_38903_(stack, 1, 2, true))
					return ItemStack.f_41583_;
			} else {
				if (f_38839_.get(0).m_6657_() || !f_38839_.get(0).m_5857_(stack))
					return ItemStack.f_41583_;
				f_38839_.get(0).m_5852_(stack.m_41620_(1));
			}
			if (stack.m_41619_())
				slot.m_5852_(ItemStack.f_41583_);
			else
				slot.m_6654_();
			if (stack.m_41613_() == moved.m_41613_())
				return ItemStack.f_41583_;
			slot.m_142406_(player, stack);
		}
		return moved;
	}
}
