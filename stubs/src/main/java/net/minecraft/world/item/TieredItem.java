// Stand-in for the game's TieredItem: only what this mod calls.
package net.minecraft.world.item;

public class TieredItem extends Item {
	private final Tier f_43306_; // tier

	public TieredItem(Tier tier, Item.Properties properties) {
		super(properties.m_41499_(tier.m_6609_()));
		this.f_43306_ = tier;
	}

	public Tier m_43314_() { // getTier
		return f_43306_;
	}

	@Override
	public int m_6473_() {
		return f_43306_.m_6601_();
	}

	/** The log line the game's break animation and sound stand for, when a tool wears out in a hand. */
	static void logBreak(net.minecraft.world.entity.LivingEntity entity) {
		standin.GameLog.log("sound minecraft:entity.item.break at " + entity.m_20185_() + " " + entity.m_20186_() + " " + entity.m_20189_());
	}
}
