// Stand-in for the game's NbtUtils: only what this mod calls.
package net.minecraft.nbt;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class NbtUtils {
	// writeBlockState: {Name:"ns:block",Properties:{name:"value",...}}
	public static CompoundTag m_129202_(BlockState state) {
		CompoundTag tag = new CompoundTag();
		tag.m_128359_("Name", String.valueOf(ForgeRegistries.BLOCKS.getKey(state.m_60734_())));
		Map<Property<?>, Comparable<?>> values = state.m_61148_();
		if (!values.isEmpty()) {
			CompoundTag props = new CompoundTag();
			for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet())
				props.m_128359_(e.getKey().m_61708_(), name(e.getKey(), e.getValue()));
			tag.m_128365_("Properties", props);
		}
		return tag;
	}

	// readBlockState: the named block's state with the written properties; unknown names and values
	// are left at their defaults, as the game does
	public static BlockState m_129241_(CompoundTag tag) {
		if (!tag.m_128441_("Name"))
			return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", "air")).m_49966_();
		Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.m_128461_("Name")));
		BlockState state = block.m_49966_();
		if (tag.m_128441_("Properties")) {
			CompoundTag props = tag.m_128469_("Properties");
			for (String key : props.m_128431_()) {
				Property<?> property = block.m_49965_().m_61081_(key);
				if (property != null)
					state = with(state, property, props.m_128461_(key));
			}
		}
		return state;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
		return property.m_6940_((T) value);
	}

	private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String valueName) {
		Optional<T> value = property.m_6215_(valueName);
		// An unparsable value keeps the state silently, where the game also logs a warning.
		return value.isPresent() ? state.m_61124_(property, value.get()) : state;
	}
}
