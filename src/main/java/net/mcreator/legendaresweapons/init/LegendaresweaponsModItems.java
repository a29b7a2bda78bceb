/*
 * Registers the mod's items through one deferred register: items built by their own no-argument
 * constructors, one helmet from a nested class, a block item for a block from
 * LegendaresweaponsModBlocks, and two spawn eggs for mod entities. Each field holds a
 * RegistryObject whose item exists only after the item registry event has run. The two private
 * helpers form a chain: blockCMT builds properties from a tab, and block registers a BlockItem
 * whose name comes from the block's own id.
 */
package net.mcreator.legendaresweapons.init;

import net.mcreator.legendaresweapons.item.AIOItem;
import net.mcreator.legendaresweapons.item.AquariaItem;
import net.mcreator.legendaresweapons.item.ArcherveoItem;
import net.mcreator.legendaresweapons.item.BigJumpWandItem;
import net.mcreator.legendaresweapons.item.BrutanizerItem;
import net.mcreator.legendaresweapons.item.CarethiumItem;
import net.mcreator.legendaresweapons.item.CheckersGameItem;
import net.mcreator.legendaresweapons.item.ChronisItem;
import net.mcreator.legendaresweapons.item.ControlaerhaItem;
import net.mcreator.legendaresweapons.item.EndivoraItem;
import net.mcreator.legendaresweapons.item.FarmerGemItem;
import net.mcreator.legendaresweapons.item.FlashItem;
import net.mcreator.legendaresweapons.item.IgnarokItem;
import net.mcreator.legendaresweapons.item.IgnicelithItem;
import net.mcreator.legendaresweapons.item.ImpactumItem;
import net.mcreator.legendaresweapons.item.InfernotouchItem;
import net.mcreator.legendaresweapons.item.InfernumGemItem;
import net.mcreator.legendaresweapons.item.MagmoraItem;
import net.mcreator.legendaresweapons.item.MinerHelmetItem;
import net.mcreator.legendaresweapons.item.MoonitionItem;
import net.mcreator.legendaresweapons.item.MorbosphaeraItem;
import net.mcreator.legendaresweapons.item.MortyraItem;
import net.mcreator.legendaresweapons.item.MovumItem;
import net.mcreator.legendaresweapons.item.NexusItem;
import net.mcreator.legendaresweapons.item.NocturneItem;
import net.mcreator.legendaresweapons.item.OreusItem;
import net.mcreator.legendaresweapons.item.PlanarionItem;
import net.mcreator.legendaresweapons.item.PortacrateItem;
import net.mcreator.legendaresweapons.item.PyrrathItem;
import net.mcreator.legendaresweapons.item.ReliquorItem;
import net.mcreator.legendaresweapons.item.RotvaultItem;
import net.mcreator.legendaresweapons.item.ScalarisItem;
import net.mcreator.legendaresweapons.item.SicariusItem;
import net.mcreator.legendaresweapons.item.SpearXIIItem;
import net.mcreator.legendaresweapons.item.SpearXIItem;
import net.mcreator.legendaresweapons.item.SpinarcItem;
import net.mcreator.legendaresweapons.item.TenebraeItem;
import net.mcreator.legendaresweapons.item.TerraBiteItem;
import net.mcreator.legendaresweapons.item.TesserumItem;
import net.mcreator.legendaresweapons.item.TimberLashItem;
import net.mcreator.legendaresweapons.item.TorchmeisterItem;
import net.mcreator.legendaresweapons.item.TormentorItem;
import net.mcreator.legendaresweapons.item.TrisenthraItem;
import net.mcreator.legendaresweapons.item.VeinweaverItem;
import net.mcreator.legendaresweapons.item.VenatorGemItem;
import net.mcreator.legendaresweapons.item.VoidbreakerItem;
import net.mcreator.legendaresweapons.item.VoltharGemItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LegendaresweaponsModItems {
	/**
	 * Every name registered below shares the legendaresweapons namespace and must be unique within
	 * this register; reusing a name makes DeferredRegister throw when it is registered.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "legendaresweapons");
	/**
	 * Constructor references such as BigJumpWandItem::new act as suppliers, so each item is built
	 * once, when the item registry event fires, and not when this class loads.
	 */
	public static final RegistryObject<Item> BIG_JUMP_WAND = REGISTRY.register("big_jump_wand", BigJumpWandItem::new);
	public static final RegistryObject<Item> VOIDBREAKER = REGISTRY.register("voidbreaker", VoidbreakerItem::new);
	public static final RegistryObject<Item> INFERNOTOUCH = REGISTRY.register("infernotouch", InfernotouchItem::new);
	public static final RegistryObject<Item> TERRA_BITE = REGISTRY.register("terra_bite", TerraBiteItem::new);
	public static final RegistryObject<Item> VEINWEAVER = REGISTRY.register("veinweaver", VeinweaverItem::new);
	public static final RegistryObject<Item> TORMENTOR = REGISTRY.register("tormentor", TormentorItem::new);
	public static final RegistryObject<Item> SPINARC = REGISTRY.register("spinarc", SpinarcItem::new);
	public static final RegistryObject<Item> IMPACTUM = REGISTRY.register("impactum", ImpactumItem::new);
	public static final RegistryObject<Item> IGNICELITH = REGISTRY.register("ignicelith", IgnicelithItem::new);
	public static final RegistryObject<Item> OREUS = REGISTRY.register("oreus", OreusItem::new);
	public static final RegistryObject<Item> TIMBER_LASH = REGISTRY.register("timber_lash", TimberLashItem::new);
	public static final RegistryObject<Item> AIO = REGISTRY.register("aio", AIOItem::new);
	public static final RegistryObject<Item> CARETHIUM = REGISTRY.register("carethium", CarethiumItem::new);
	/**
	 * The helmet comes from the Helmet class nested in MinerHelmetItem, and its id keeps the name
	 * exactly as written, so models, textures and recipes must use miner_helmet_helmet.
	 */
	public static final RegistryObject<Item> MINER_HELMET_HELMET = REGISTRY.register("miner_helmet_helmet", MinerHelmetItem.Helmet::new);
	public static final RegistryObject<Item> TENEBRAE = REGISTRY.register("tenebrae", TenebraeItem::new);
	public static final RegistryObject<Item> TESSERUM = REGISTRY.register("tesserum", TesserumItem::new);
	public static final RegistryObject<Item> MORBOSPHAERA = REGISTRY.register("morbosphaera", MorbosphaeraItem::new);
	public static final RegistryObject<Item> ENDIVORA = REGISTRY.register("endivora", EndivoraItem::new);
	public static final RegistryObject<Item> SICARIUS = REGISTRY.register("sicarius", SicariusItem::new);
	public static final RegistryObject<Item> ROTVAULT = REGISTRY.register("rotvault", RotvaultItem::new);
	/**
	 * The item is registered here, while the entity type for its thrown axe is a field on
	 * IgnarokItem itself and is registered separately.
	 */
	public static final RegistryObject<Item> IGNAROK = REGISTRY.register("ignarok", IgnarokItem::new);
	public static final RegistryObject<Item> MOONITION = REGISTRY.register("moonition", MoonitionItem::new);
	public static final RegistryObject<Item> VENATOR_GEM = REGISTRY.register("venator_gem", VenatorGemItem::new);
	public static final RegistryObject<Item> VOLTHAR_GEM = REGISTRY.register("volthar_gem", VoltharGemItem::new);
	public static final RegistryObject<Item> INFERNUM_GEM = REGISTRY.register("infernum_gem", InfernumGemItem::new);
	public static final RegistryObject<Item> PYRRATH = REGISTRY.register("pyrrath", PyrrathItem::new);
	public static final RegistryObject<Item> CONTROLAERHA = REGISTRY.register("controlaerha", ControlaerhaItem::new);
	public static final RegistryObject<Item> PORTACRATE = REGISTRY.register("portacrate", PortacrateItem::new);
	public static final RegistryObject<Item> TRISENTHRA = REGISTRY.register("trisenthra", TrisenthraItem::new);
	public static final RegistryObject<Item> FLASH = REGISTRY.register("flash", FlashItem::new);
	public static final RegistryObject<Item> SPEAR_XI = REGISTRY.register("spear_xi", SpearXIItem::new);
	public static final RegistryObject<Item> SCALARIS = REGISTRY.register("scalaris", ScalarisItem::new);
	public static final RegistryObject<Item> BRUTANIZER = REGISTRY.register("brutanizer", BrutanizerItem::new);
	public static final RegistryObject<Item> MAGMORA = REGISTRY.register("magmora", MagmoraItem::new);
	public static final RegistryObject<Item> CHECKERS_GAME = REGISTRY.register("checkers_game", CheckersGameItem::new);
	public static final RegistryObject<Item> MOVUM = REGISTRY.register("movum", MovumItem::new);
	public static final RegistryObject<Item> RELIQUOR = REGISTRY.register("reliquor", ReliquorItem::new);
	public static final RegistryObject<Item> NOCTURNE = REGISTRY.register("nocturne", NocturneItem::new);
	public static final RegistryObject<Item> AQUARIA = REGISTRY.register("aquaria", AquariaItem::new);
	public static final RegistryObject<Item> PLANARION = REGISTRY.register("planarion", PlanarionItem::new);
	public static final RegistryObject<Item> SPEAR_XII = REGISTRY.register("spear_xii", SpearXIIItem::new);
	public static final RegistryObject<Item> CHRONIS = REGISTRY.register("chronis", ChronisItem::new);
	public static final RegistryObject<Item> ARCHERVEO = REGISTRY.register("archerveo", ArcherveoItem::new);
	public static final RegistryObject<Item> NEXUS = REGISTRY.register("nexus", NexusItem::new);
	public static final RegistryObject<Item> MORTYRA = REGISTRY.register("mortyra", MortyraItem::new);
	public static final RegistryObject<Item> TORCHMEISTER = REGISTRY.register("torchmeister", TorchmeisterItem::new);
	public static final RegistryObject<Item> FARMER_GEM = REGISTRY.register("farmer_gem", FarmerGemItem::new);
	/**
	 * Reading LegendaresweaponsModBlocks.BUILDER_COBBLESTONE here loads that class along with this
	 * one. Only the block's id is read now; the block itself is fetched later, inside the item
	 * supplier. The null tab is passed straight into the item properties.
	 */
	public static final RegistryObject<Item> BUILDER_COBBLESTONE = blockCMT(LegendaresweaponsModBlocks.BUILDER_COBBLESTONE, null);
	/**
	 * ForgeSpawnEggItem takes the entity's RegistryObject rather than the resolved type, so the
	 * entity type need not exist when the egg is built. The two -1 values fill the egg's
	 * background and highlight colour parameters, and the properties receive a null argument just
	 * as the block item does.
	 */
	public static final RegistryObject<Item> SUPPLY_CASE_SPAWN_EGG = REGISTRY.register("supply_case_spawn_egg", () -> new ForgeSpawnEggItem(LegendaresweaponsModEntities.SUPPLY_CASE, -1, -1, new Item.Properties().m_41491_(null)));
	/**
	 * Built the same way as the supply case egg, with the same colour arguments and properties.
	 */
	public static final RegistryObject<Item> CRAZY_COW_SPAWN_EGG = REGISTRY.register("crazy_cow_spawn_egg", () -> new ForgeSpawnEggItem(LegendaresweaponsModEntities.CRAZY_COW, -1, -1, new Item.Properties().m_41491_(null)));

	/**
	 * Accepts a tab that may be null, as its only caller passes. It just wraps that tab in fresh
	 * Item.Properties and delegates to block, so tab handling lives in one place.
	 */
	private static RegistryObject<Item> blockCMT(RegistryObject<Block> block, CreativeModeTab tab) {
		return block(block, new Item.Properties().m_41491_(tab));
	}

	/**
	 * Takes the item's registration name from the block's registry id, which is available
	 * immediately, unlike the block object. This keeps the block item's name tied to the block's
	 * name instead of a separate literal that could drift.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block, Item.Properties properties) {
		// The lambda defers block.get() until item registration, which Forge runs after blocks are
		// registered. Calling get() outside the supplier, at class load, would throw because the
		// block would not exist yet. The same properties object is captured and used when the
		// BlockItem is constructed.
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), properties));
	}
}
