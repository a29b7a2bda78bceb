// Stand-in for the game's SoundEvents: only what this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

// Each constant carries its real id and is put into the sound registry when this class loads.
public class SoundEvents {
	/**
	 * The game's SoundEvents declares every vanilla sound, but this stub declares only the fields
	 * listed here, so any other sound field is absent.
	 */
	public static final SoundEvent f_11664_ = register("block.anvil.break");
	public static final SoundEvent f_11668_ = register("block.anvil.land");
	public static final SoundEvent f_11675_ = register("item.armor.equip_generic");
	public static final SoundEvent f_11687_ = register("entity.arrow.shoot");
	public static final SoundEvent f_11705_ = register("entity.blaze.shoot");
	public static final SoundEvent f_11736_ = register("block.beacon.activate");
	public static final SoundEvent f_11774_ = register("block.bubble_column.upwards_ambient");
	public static final SoundEvent f_11798_ = register("block.dispenser.launch");
	public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
	public static final SoundEvent f_11868_ = register("entity.evoker.prepare_summon");
	public static final SoundEvent f_11871_ = register("entity.experience_orb.pickup");
	public static final SoundEvent f_11874_ = register("item.firecharge.use");
	public static final SoundEvent f_11887_ = register("block.enchantment_table.use");
	public static final SoundEvent f_11893_ = register("entity.ender_dragon.flap");
	public static final SoundEvent f_11894_ = register("entity.ender_dragon.growl");
	public static final SoundEvent f_11896_ = register("entity.ender_dragon.shoot");
	public static final SoundEvent f_11897_ = register("entity.ender_eye.death");
	public static final SoundEvent f_11909_ = register("entity.generic.burn");
	public static final SoundEvent f_11913_ = register("entity.generic.explode");
	public static final SoundEvent f_11936_ = register("block.fire.ambient");
	public static final SoundEvent f_11937_ = register("block.fire.extinguish");
	public static final SoundEvent f_11991_ = register("block.grass.place");
	public static final SoundEvent f_12018_ = register("entity.item.break");
	public static final SoundEvent f_12019_ = register("entity.item.pickup");
	public static final SoundEvent f_12089_ = register("entity.lightning_bolt.impact");
	public static final SoundEvent f_12090_ = register("entity.lightning_bolt.thunder");
	public static final SoundEvent f_12275_ = register("entity.player.levelup");
	public static final SoundEvent f_12313_ = register("entity.player.attack.crit");
	public static final SoundEvent f_12314_ = register("entity.player.attack.knockback");
	public static final SoundEvent f_12346_ = register("item.shield.block");
	public static final SoundEvent f_12385_ = register("entity.slime.death");
	public static final SoundEvent f_12387_ = register("entity.slime.jump");
	public static final SoundEvent f_12388_ = register("entity.slime.squish");
	public static final SoundEvent f_12445_ = register("block.stone.fall");
	public static final SoundEvent f_12446_ = register("block.stone.hit");
	public static final SoundEvent f_12470_ = register("entity.slime.squish_small");
	public static final SoundEvent f_12507_ = register("entity.villager.no");
	public static final SoundEvent f_12514_ = register("item.trident.hit");
	public static final SoundEvent f_12515_ = register("item.trident.hit_ground");
	public static final SoundEvent f_12516_ = register("item.trident.return");
	public static final SoundEvent f_12520_ = register("item.trident.throw");
	public static final SoundEvent f_12553_ = register("entity.witch.throw");
	public static final SoundEvent f_12556_ = register("entity.wither.death");
	public static final SoundEvent f_12558_ = register("entity.wither.shoot");
	public static final SoundEvent f_12563_ = register("entity.wither.spawn");
	// a 1.17 sound; its id here is a best reading of the SRG name, not a certain one
	public static final SoundEvent f_144243_ = register("block.rooted_dirt.place");

	private static SoundEvent register(String path) {
		ResourceLocation id = new ResourceLocation("minecraft", path);
		SoundEvent e = new SoundEvent(id);
		ForgeRegistries.SOUND_EVENTS.register(id, e);
		return e;
	}
}
