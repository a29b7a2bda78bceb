/*
 * An item that places helper turrets on use, or cycles the turret type when its user is crouching,
 * handing both actions to TrisenthraRightclickedProcedure on the server. The cooldown is set only
 * after the procedure reports a successful placement. The tooltip describes the item with fixed
 * literal lines.
 */
package net.mcreator.legendaresweapons.item;

import java.util.List;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class TrisenthraItem extends Item {

	public TrisenthraItem() {
		super(new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS).m_41487_(1).m_41497_(Rarity.EPIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack itemStack = player.m_21120_(hand);
		
		// Check if player is crouching - if so, cycle turret type
		if (player.m_6144_()) {
			if (!world.f_46443_) {
				net.mcreator.legendaresweapons.procedures.TrisenthraRightclickedProcedure.cycleTurretType(player);
			}
			return InteractionResultHolder.m_19090_(itemStack);
		}
		
		// Normal right click - spawn turret
		if (!world.f_46443_) {
			boolean success = net.mcreator.legendaresweapons.procedures.TrisenthraRightclickedProcedure.execute(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_());
			// A failed placement sets no cooldown, so the user can retry at once; only success
			// costs 400 ticks.
			if (success) {
				// 20 second cooldown (400 ticks)
				player.m_36335_().m_41524_(this, 400);
				return InteractionResultHolder.m_19090_(itemStack);
			}
			return InteractionResultHolder.m_19100_(itemStack);
		}
		// The client does no work here and returns the m_19096_ result, leaving the outcome to the
		// server.
		return InteractionResultHolder.m_19096_(itemStack);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		// These are literal strings with § color codes rather than translation keys, so they are
		// not localized.
		tooltip.add(Component.m_237113_("§9Right click on it to summon a turrets"));
		tooltip.add(Component.m_237113_("§9that will help you in battle!"));
		tooltip.add(Component.m_237113_("§9Shift + right click to change turret mode."));
		tooltip.add(Component.m_237113_("§9You can choose: shoot arrows, shoot fireballs"));
		tooltip.add(Component.m_237113_("§9or throw potions to aid you in battle!"));
		tooltip.add(Component.m_237113_("§9You can have max 3 turrets active at one time."));
		tooltip.add(Component.m_237113_("§9Turrets have 15 ammo. If you place all 3 turrets close together they will receive a synergy bonus!"));
	}

}
