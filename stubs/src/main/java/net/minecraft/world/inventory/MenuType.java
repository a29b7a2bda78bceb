// Stand-in for the game's MenuType: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A kind of menu and how to make one. The vanilla types whose menu classes the stand-in does not
 * have (dispenser, furnaces, brewing stand) carry no factory: the mod builds its own menus of those
 * types, and the client shows the very menu the server opened.
 */
public class MenuType<T extends AbstractContainerMenu> implements IForgeMenuType<T> {
	public static final MenuType<AbstractContainerMenu> f_39963_ = register("generic_3x3", null); // GENERIC_3x3
	public static final MenuType<AnvilMenu> f_39964_ = register("anvil", AnvilMenu::new); // ANVIL
	public static final MenuType<AbstractContainerMenu> f_39966_ = register("blast_furnace", null); // BLAST_FURNACE
	public static final MenuType<AbstractContainerMenu> f_39967_ = register("brewing_stand", null); // BREWING_STAND
	public static final MenuType<CraftingMenu> f_39968_ = register("crafting", CraftingMenu::new); // CRAFTING
	public static final MenuType<EnchantmentMenu> f_39969_ = register("enchantment", EnchantmentMenu::new); // ENCHANTMENT
	public static final MenuType<AbstractContainerMenu> f_39970_ = register("furnace", null); // FURNACE
	public static final MenuType<GrindstoneMenu> f_39971_ = register("grindstone", GrindstoneMenu::new); // GRINDSTONE
	public static final MenuType<SmithingMenu> f_39977_ = register("smithing", SmithingMenu::new); // SMITHING
	public static final MenuType<AbstractContainerMenu> f_39978_ = register("smoker", null); // SMOKER

	private final MenuType.MenuSupplier<T> constructor;

	public MenuType(MenuType.MenuSupplier<T> constructor) {
		this.constructor = constructor;
	}

	private static <T extends AbstractContainerMenu> MenuType<T> register(String id, MenuType.MenuSupplier<T> constructor) {
		MenuType<T> type = new MenuType<>(constructor);
		ForgeRegistries.MENU_TYPES.register(new ResourceLocation("minecraft", id), type);
		return type;
	}

	public T m_39985_(int containerId, Inventory inventory) { // create
		// A type registered without a factory throws here, while every vanilla menu type in the
		// game builds its menu.
		if (constructor == null)
			throw new UnsupportedOperationException("the stand-in has no menu class for " + this);
		return constructor.m_39994_(containerId, inventory);
	}

	/** Forge: a menu made with the extra data its opener wrote. */
	@Override
	public T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
		if (constructor instanceof IContainerFactory<T> factory)
			return factory.create(containerId, inventory, extraData);
		return m_39985_(containerId, inventory);
	}

	@Override
	public String toString() {
		ResourceLocation id = ForgeRegistries.MENU_TYPES.getKey(this);
		return id == null ? "menu_type" : id.toString();
	}

	@FunctionalInterface
	public interface MenuSupplier<T extends AbstractContainerMenu> {
		T m_39994_(int containerId, Inventory inventory); // create
	}
}
