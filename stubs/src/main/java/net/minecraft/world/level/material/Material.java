// Stand-in for the game's Material: only what this mod calls.
package net.minecraft.world.level.material;

// What a block is made of; only whether it is solid and whether placing a block may replace it.
public final class Material {
	public static final Material f_76296_ = new Material(false, true); // AIR
	public static final Material f_76300_ = new Material(false, false); // PLANT
	public static final Material f_76301_ = new Material(false, false); // WATER_PLANT
	public static final Material f_76302_ = new Material(false, true); // REPLACEABLE_PLANT
	public static final Material f_76304_ = new Material(false, true); // REPLACEABLE_WATER_PLANT
	public static final Material f_76305_ = new Material(false, true); // WATER
	public static final Material f_76307_ = new Material(false, true); // LAVA
	public static final Material f_76308_ = new Material(false, true); // TOP_SNOW
	public static final Material f_76309_ = new Material(false, true); // FIRE
	public static final Material f_76310_ = new Material(false, false); // DECORATION
	public static final Material f_76314_ = new Material(true, false); // DIRT
	public static final Material f_76315_ = new Material(true, false); // GRASS
	public static final Material f_76320_ = new Material(true, false); // WOOD
	public static final Material f_76273_ = new Material(true, false); // EXPLOSIVE
	public static final Material f_76276_ = new Material(true, false); // ICE
	public static final Material f_76278_ = new Material(true, false); // STONE
	public static final Material f_76279_ = new Material(true, false); // METAL

	private final boolean solid;
	private final boolean replaceable;

	private Material(boolean solid, boolean replaceable) {
		this.solid = solid;
		this.replaceable = replaceable;
	}

	// isSolid
	public boolean m_76333_() {
		return solid;
	}

	// isReplaceable
	public boolean m_76336_() {
		return replaceable;
	}
}
