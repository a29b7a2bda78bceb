// Stand-in for the game's Blocks: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

// The vanilla blocks the mod names (and stone for the floor, farmland and wheat for crops, the
// furnace and barrel for their block entities), each registered under its real id.
public class Blocks {
	public static final Block f_50016_ = reg("air", new Block(props(Material.f_76296_, 0.0F).m_60910_()));
	public static final Block f_50069_ = reg("stone", new Block(props(Material.f_76278_, 1.5F, 6.0F)));
	public static final Block f_50440_ = reg("grass_block", new Block(props(Material.f_76315_, 0.6F)));
	public static final Block f_50493_ = reg("dirt", new Block(props(Material.f_76314_, 0.5F)));
	public static final Block f_50652_ = reg("cobblestone", new Block(props(Material.f_76278_, 2.0F, 6.0F)));
	/**
	 * Marked as needing the right tool, like every stone block here; the game's bedrock has no
	 * such flag.
	 */
	public static final Block f_50752_ = reg("bedrock", new Block(props(Material.f_76278_, -1.0F, 3600000.0F)));
	public static final Block f_49990_ = reg("water", new LiquidBlock(() -> Fluids.f_76193_, props(Material.f_76305_, 100.0F).m_60910_()));
	public static final Block f_49991_ = reg("lava", new LiquidBlock(() -> Fluids.f_76195_, props(Material.f_76307_, 100.0F).m_60910_()));
	public static final Block f_50034_ = reg("grass", plant(Material.f_76302_));
	public static final Block f_50035_ = reg("fern", plant(Material.f_76302_));
	public static final Block f_50036_ = reg("dead_bush", plant(Material.f_76302_));
	public static final Block f_50037_ = reg("seagrass", plant(Material.f_76304_));
	public static final Block f_50038_ = reg("tall_seagrass", tallPlant(Material.f_76304_));
	/**
	 * Holds only its facing here; the game's dispenser also has a triggered flag.
	 */
	public static final Block f_50061_ = reg("dispenser", new Block(props(Material.f_76278_, 3.5F)) {
		@Override
		protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
			builder.m_61104_(BlockStateProperties.f_61372_);
		}
	});
	public static final Block f_50111_ = reg("dandelion", plant(Material.f_76300_));
	public static final Block f_50112_ = reg("poppy", plant(Material.f_76300_));
	public static final Block f_50113_ = reg("blue_orchid", plant(Material.f_76300_));
	public static final Block f_50114_ = reg("allium", plant(Material.f_76300_));
	public static final Block f_50115_ = reg("azure_bluet", plant(Material.f_76300_));
	public static final Block f_50116_ = reg("red_tulip", plant(Material.f_76300_));
	public static final Block f_50117_ = reg("orange_tulip", plant(Material.f_76300_));
	public static final Block f_50118_ = reg("white_tulip", plant(Material.f_76300_));
	public static final Block f_50119_ = reg("pink_tulip", plant(Material.f_76300_));
	public static final Block f_50120_ = reg("oxeye_daisy", plant(Material.f_76300_));
	public static final Block f_50121_ = reg("cornflower", plant(Material.f_76300_));
	public static final Block f_50071_ = reg("lily_of_the_valley", plant(Material.f_76300_));
	public static final Block f_50074_ = reg("gold_block", new Block(props(Material.f_76279_, 3.0F, 6.0F)));
	public static final Block f_50077_ = reg("tnt", new Block(props(Material.f_76273_, 0.0F)));
	public static final Block f_50080_ = reg("obsidian", new Block(props(Material.f_76278_, 50.0F, 1200.0F)));
	public static final Block f_50081_ = reg("torch", new Block(props(Material.f_76310_, 0.0F).m_60910_()));
	public static final Block f_50083_ = reg("fire", fire(1.0F));
	public static final Block f_50084_ = reg("soul_fire", fire(2.0F));
	/**
	 * Facing and waterlogged only; the game's chest also has its type (single, left or right).
	 */
	public static final Block f_50087_ = reg("chest", new Block(props(Material.f_76320_, 2.5F)) {
		@Override
		protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
			builder.m_61104_(BlockStateProperties.f_61374_, BlockStateProperties.f_61362_);
		}

		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state) {
			return new ChestBlockEntity(pos, state);
		}
	});
	public static final Block f_50154_ = reg("oak_door", new DoorBlock(props(Material.f_76320_, 3.0F).m_60955_()));
	public static final Block f_50092_ = reg("wheat", new CropBlock(props(Material.f_76300_, 0.0F).m_60910_()));
	public static final Block f_50093_ = reg("farmland", new FarmBlock(props(Material.f_76314_, 0.6F)));
	/**
	 * A plain block here; the game's snow is a layered block with a layers property from 1 to 8.
	 */
	public static final Block f_50125_ = reg("snow", new Block(props(Material.f_76308_, 0.1F)));
	public static final Block f_50126_ = reg("ice", new Block(props(Material.f_76276_, 0.5F).m_60955_()));
	/**
	 * Only waterlogged here; the game's fence also has a connection flag for each of north, east,
	 * south and west.
	 */
	public static final Block f_50132_ = reg("oak_fence", new Block(props(Material.f_76320_, 2.0F, 3.0F)) {
		@Override
		protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
			builder.m_61104_(BlockStateProperties.f_61362_);
		}
	});
	public static final Block f_50191_ = reg("vine", new Block(props(Material.f_76302_, 0.2F).m_60910_()));
	public static final Block f_50325_ = reg("trapped_chest", new Block(props(Material.f_76320_, 2.5F)) {
		@Override
		protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
			builder.m_61104_(BlockStateProperties.f_61374_, BlockStateProperties.f_61362_);
		}

		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state) {
			return new ChestBlockEntity(pos, state);
		}
	});
	public static final Block f_50359_ = reg("tall_grass", tallPlant(Material.f_76302_));
	public static final Block f_50360_ = reg("large_fern", tallPlant(Material.f_76302_));
	public static final Block f_50575_ = reg("kelp", new Block(props(Material.f_76301_, 0.0F).m_60910_()) {
		@Override
		protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
			builder.m_61104_(BlockStateProperties.f_61411_);
		}
	});
	public static final Block f_50576_ = reg("kelp_plant", plant(Material.f_76301_));
	public static final Block f_50618_ = reg("barrel", new Block(props(Material.f_76320_, 2.5F)) {
		@Override
		protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
			// Facing only; the game's barrel also has an open flag.
			builder.m_61104_(BlockStateProperties.f_61372_);
		}

		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state) {
			return new BarrelBlockEntity(pos, state);
		}
	});

	private static Block reg(String id, Block block) {
		ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
		return block;
	}

	private static BlockBehaviour.Properties props(Material material, float strength) {
		return props(material, strength, strength);
	}

	// The stone and metal blocks here all need the right tool (a pickaxe), as in the game.
	private static BlockBehaviour.Properties props(Material material, float destroyTime, float resistance) {
		BlockBehaviour.Properties p = BlockBehaviour.Properties.m_60939_(material).m_60913_(destroyTime, resistance);
		return material == Material.f_76278_ || material == Material.f_76279_ ? p.m_60999_() : p;
	}

	private static Block plant(Material material) {
		return new Block(props(material, 0.0F).m_60910_());
	}

	// two blocks high, placed by its lower half
	private static Block tallPlant(Material material) {
		return new Block(props(material, 0.0F).m_60910_()) {
			{
				m_49959_(m_49966_().m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.LOWER));
			}

			@Override
			protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
				builder.m_61104_(BlockStateProperties.f_61401_);
			}
		};
	}

	// an entity in fire burns (8 seconds, unless immune) and is hurt by it
	private static Block fire(float damage) {
		return new BaseFireBlock(props(Material.f_76309_, 0.0F).m_60910_()) {
			@Override
			protected void m_7892_(BlockState state, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, net.minecraft.world.entity.Entity entity) {
				if (!entity.m_5825_()) {
					entity.m_7311_(entity.m_20094_() + 1);
					if (entity.m_20094_() == 0)
						entity.m_20254_(8);
				}
				entity.m_6469_(net.minecraft.world.damagesource.DamageSource.f_19305_, damage);
			}
		};
	}
}
