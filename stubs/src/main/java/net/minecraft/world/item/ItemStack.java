// Stand-in for the game's ItemStack: only what this mod calls.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/** An item, a count and an optional NBT tag (custom name, enchantments, damage, mod data). */
public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null); // EMPTY
	private final Item f_41589_; // item
	private int f_41587_; // count
	private CompoundTag f_41590_; // tag

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.f_41589_ = item == null ? null : item.m_5456_();
		this.f_41587_ = count;
	}

	private ItemStack(CompoundTag saved) {
		this.f_41589_ = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id")));
		this.f_41587_ = saved.m_128451_("Count");
		if (saved.m_128441_("tag"))
			this.f_41590_ = saved.m_128469_("tag").m_6426_();
	}

	public static ItemStack m_41712_(CompoundTag saved) { // of
		try {
			ItemStack stack = new ItemStack(saved);
			return stack.m_41619_() ? f_41583_ : stack;
		} catch (RuntimeException e) {
			return f_41583_;
		}
	}

	public CompoundTag m_41739_(CompoundTag out) { // save
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
		out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
		out.m_128344_("Count", (byte) f_41587_);
		if (f_41590_ != null)
			out.m_128365_("tag", f_41590_.m_6426_());
		return out;
	}

	public boolean m_41619_() { // isEmpty
		return this == f_41583_ || f_41589_ == null || f_41589_ == Items.f_41852_ || f_41587_ <= 0;
	}

	public Item m_41720_() { // getItem
		return m_41619_() ? Items.f_41852_ : f_41589_;
	}

	public boolean m_150930_(Item item) { // is
		return m_41720_() == item;
	}

	public int m_41613_() { // getCount
		return m_41619_() ? 0 : f_41587_;
	}

	public void m_41764_(int count) { // setCount
		this.f_41587_ = count;
	}

	public void m_41769_(int amount) { // grow
		m_41764_(f_41587_ + amount);
	}

	public void m_41774_(int amount) { // shrink
		m_41769_(-amount);
	}

	public ItemStack m_41620_(int amount) { // split
		int taken = Math.min(amount, f_41587_);
		ItemStack part = m_41777_();
		part.m_41764_(taken);
		m_41774_(taken);
		return part;
	}

	public ItemStack m_41777_() { // copy
		if (m_41619_())
			return f_41583_;
		ItemStack copy = new ItemStack(f_41589_, f_41587_);
		if (f_41590_ != null)
			copy.f_41590_ = f_41590_.m_6426_();
		return copy;
	}

	public int m_41741_() { // getMaxStackSize
		return m_41720_().m_41459_();
	}

	public boolean m_41753_() { // isStackable
		return m_41741_() > 1 && (!m_41763_() || !m_41768_());
	}

	public boolean m_41782_() { // hasTag
		return !m_41619_() && f_41590_ != null && !f_41590_.m_128456_();
	}

	public CompoundTag m_41783_() { // getTag
		return f_41590_;
	}

	public CompoundTag m_41784_() { // getOrCreateTag
		if (f_41590_ == null)
			f_41590_ = new CompoundTag();
		return f_41590_;
	}

	public void m_41751_(CompoundTag tag) { // setTag
		this.f_41590_ = tag;
	}

	public CompoundTag m_41737_(String key) { // getTagElement
		return f_41590_ != null && f_41590_.m_128441_(key) ? f_41590_.m_128469_(key) : null;
	}

	public CompoundTag m_41698_(String key) { // getOrCreateTagElement
		if (!m_41784_().m_128441_(key))
			f_41590_.m_128365_(key, new CompoundTag());
		return f_41590_.m_128469_(key);
	}

	public static boolean m_150942_(ItemStack a, ItemStack b) { // isSameItemSameTags
		return a.m_41720_() == b.m_41720_() && m_41728_(a, b);
	}

	public static boolean m_41728_(ItemStack a, ItemStack b) { // tagMatches
		if (a.m_41619_() && b.m_41619_())
			return true;
		if (a.m_41619_() || b.m_41619_())
			return false;
		// The game counts a stack with an empty tag and one with no tag as different, and Forge
		// also compares capabilities; this stub treats an empty tag as no tag, so those two match.
		CompoundTag ta = a.f_41590_ != null && !a.f_41590_.m_128456_() ? a.f_41590_ : null;
		CompoundTag tb = b.f_41590_ != null && !b.f_41590_.m_128456_() ? b.f_41590_ : null;
		return ta == null ? tb == null : ta.equals(tb);
	}

	public static boolean m_41746_(ItemStack a, ItemStack b) { // isSame (item only)
		return a.m_41720_() == b.m_41720_();
	}

	// --- name

	/** The custom name (display.Name, kept as {"text":...}) or the item's name from the lang table. */
	public Component m_41786_() { // getHoverName
		CompoundTag display = m_41737_("display");
		if (display != null && display.m_128441_("Name"))
			return Component.m_237113_(textOf(display.m_128461_("Name")));
		return m_41720_().m_7626_(this);
	}

	public ItemStack m_41714_(Component name) { // setHoverName
		CompoundTag display = m_41698_("display");
		if (name == null)
			display.m_128473_("Name");
		else
			display.m_128359_("Name", "{\"text\":\"" + name.getString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
		return this;
	}

	/**
	 * The game reads display.Name as a full JSON text component and writes it back the same way;
	 * this stub keeps and returns only the plain text of the first "text" value.
	 */
	private static String textOf(String json) {
		int at = json.indexOf("\"text\":\"");
		if (at < 0)
			return json;
		StringBuilder b = new StringBuilder();
		for (int i = at + 8; i < json.length(); i++) {
			char c = json.charAt(i);
			if (c == '"')
				break;
			if (c == '\\' && i + 1 < json.length())
				c = json.charAt(++i);
			b.append(c);
		}
		return b.toString();
	}

	// --- enchantments ("Enchantments": [{id:"minecraft:sharpness", lvl:1s}])

	public void m_41663_(Enchantment enchantment, int level) { // enchant
		CompoundTag tag = m_41784_();
		if (!tag.m_128441_("Enchantments"))
			tag.m_128365_("Enchantments", new ListTag());
		ListTag list = tag.m_128437_("Enchantments", 10);
		list.add(EnchantmentHelper.m_182443_(EnchantmentHelper.m_182432_(enchantment), level));
	}

	public ListTag m_41785_() { // getEnchantmentTags
		return f_41590_ != null ? f_41590_.m_128437_("Enchantments", 10) : new ListTag();
	}

	public boolean m_41793_() { // isEnchanted
		return f_41590_ != null && f_41590_.m_128441_("Enchantments") && !f_41590_.m_128437_("Enchantments", 10).isEmpty();
	}

	// --- damage ("Damage" int)

	public boolean m_41763_() { // isDamageableItem
		return !m_41619_() && m_41720_().m_41465_() && (f_41590_ == null || !f_41590_.m_128471_("Unbreakable"));
	}

	public boolean m_41768_() { // isDamaged
		return m_41763_() && m_41773_() > 0;
	}

	public int m_41773_() { // getDamageValue
		return f_41590_ == null ? 0 : f_41590_.m_128451_("Damage");
	}

	public void m_41721_(int damage) { // setDamageValue
		m_41784_().m_128405_("Damage", Math.max(0, damage));
	}

	public int m_41776_() { // getMaxDamage
		return m_41720_().m_41462_();
	}

	/**
	 * Wears the stack by amount (each point may be saved by Unbreaking); at full wear the stack
	 * breaks: onBroken runs and one item is used up.
	 */
	public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) { // hurtAndBreak
		// Unlike the game, this stub also wears stacks held by creative-mode players and awards no
		// break stat when one breaks.
		if (entity.f_19853_.f_46443_ || !m_41763_())
			return;
		int unbreaking = EnchantmentHelper.m_44843_(Enchantments.f_44986_, this);
		int worn = 0;
		for (int i = 0; i < amount; i++)
			if (unbreaking <= 0 || entity.m_217043_().m_188503_(unbreaking + 1) == 0)
				worn++;
		if (worn <= 0)
			return;
		int damage = m_41773_() + worn;
		m_41721_(damage);
		if (damage >= m_41776_()) {
			onBroken.accept(entity);
			m_41774_(1);
			m_41721_(0);
		}
	}

	// --- what the game asks of a stack on its item's behalf

	public InteractionResult m_41661_(UseOnContext context) { // useOn
		return m_41720_().m_6225_(context);
	}

	public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { // use
		return m_41720_().m_7203_(level, player, hand);
	}

	public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) { // interactLivingEntity
		return m_41720_().m_6880_(this, player, target, hand);
	}

	public void m_41666_(Level level, Entity entity, int slot, boolean selected) { // inventoryTick
		if (!m_41619_())
			m_41720_().m_6883_(this, level, entity, slot, selected);
	}

	public void m_41640_(LivingEntity target, Player attacker) { // hurtEnemy
		m_41720_().m_7579_(this, target, attacker);
	}

	public boolean m_41735_(BlockState state) { // isCorrectToolForDrops
		return m_41720_().m_8096_(state);
	}

	public float m_41691_(BlockState state) { // getDestroySpeed
		return m_41720_().m_8102_(this, state);
	}

	public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) { // getAttributeModifiers
		// The game uses an AttributeModifiers list in the stack's tag in place of the item's
		// defaults, and Forge fires an event on them; this stub always asks the item.
		return m_41720_().getAttributeModifiers(slot, this);
	}

	/** Forge: what is left in a crafting/fuel slot when this item is used up (a bucket for a lava bucket). */
	public ItemStack getCraftingRemainingItem() {
		Item remainder = m_41720_().m_41469_();
		return remainder == null ? f_41583_ : new ItemStack(remainder);
	}

	@Override
	public String toString() {
		return m_41613_() + " " + m_41720_();
	}
}
