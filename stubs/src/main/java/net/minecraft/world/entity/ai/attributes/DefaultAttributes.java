// Stand-in for the game's DefaultAttributes: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeHooks;

/**
 * Vanilla fills an immutable map with every living entity type, while this stub fills a mutable
 * map with fourteen, so other types get plain living-entity attributes here.
 */
public class DefaultAttributes {
	private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

	static {
		put(EntityType.f_20532_, Player.m_36340_().m_22265_());
		put(EntityType.f_20501_, Monster.m_33035_().m_22268_(Attributes.f_22277_, 35.0).m_22268_(Attributes.f_22279_, 0.23).m_22268_(Attributes.f_22281_, 3.0).m_22268_(Attributes.f_22284_, 2.0).m_22265_());
		put(EntityType.f_20558_, Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25).m_22265_());
		put(EntityType.f_20551_, Monster.m_33035_().m_22268_(Attributes.f_22281_, 6.0).m_22268_(Attributes.f_22279_, 0.23).m_22268_(Attributes.f_22277_, 48.0).m_22265_());
		put(EntityType.f_20453_, Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0).m_22268_(Attributes.f_22277_, 100.0).m_22265_());
		put(EntityType.f_20495_, Monster.m_33035_().m_22268_(Attributes.f_22276_, 26.0).m_22268_(Attributes.f_22279_, 0.25).m_22265_());
		put(EntityType.f_20497_, Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22281_, 4.0).m_22265_());
		put(EntityType.f_20513_, Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.35).m_22268_(Attributes.f_22276_, 24.0).m_22268_(Attributes.f_22281_, 5.0).m_22268_(Attributes.f_22277_, 32.0).m_22265_());
		put(EntityType.f_20526_, Monster.m_33035_().m_22268_(Attributes.f_22276_, 1.0).m_22268_(Attributes.f_22279_, 0.3).m_22265_());
		put(EntityType.f_20455_, Monster.m_33035_().m_22268_(Attributes.f_22281_, 6.0).m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22276_, 30.0).m_22265_());
		put(EntityType.f_20563_, Monster.m_33035_().m_22268_(Attributes.f_22281_, 8.0).m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22276_, 80.0).m_22265_());
		put(EntityType.f_217015_, Monster.m_33035_().m_22268_(Attributes.f_22276_, 500.0).m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22278_, 1.0).m_22268_(Attributes.f_22281_, 30.0).m_22265_());
		put(EntityType.f_20496_, Monster.m_33035_().m_22268_(Attributes.f_22276_, 300.0).m_22268_(Attributes.f_22279_, 0.6).m_22268_(Attributes.f_22277_, 40.0).m_22268_(Attributes.f_22284_, 4.0).m_22265_());
		put(EntityType.f_20565_, Mob.m_21552_().m_22268_(Attributes.f_22276_, 200.0).m_22265_());
	}

	private static void put(EntityType<?> type, AttributeSupplier supplier) {
		SUPPLIERS.put(type, supplier);
	}

	/** getSupplier: the base attributes of a living entity type: those mods gave (Forge asks first), then the vanilla ones; plain living ones otherwise. */
	public static AttributeSupplier m_22297_(EntityType<?> type) {
		AttributeSupplier supplier = ForgeHooks.getAttributesView().get(type);
		if (supplier == null)
			supplier = SUPPLIERS.get(type);
		return supplier != null ? supplier : LivingEntity.m_21183_().m_22265_();
	}
}
