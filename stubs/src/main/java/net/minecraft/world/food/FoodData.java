// Stand-in for the game's FoodData: only what this mod calls.
package net.minecraft.world.food;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5.0F;
	private float exhaustionLevel;
	private int tickTimer;

	public int m_38702_() { // getFoodLevel
		return this.foodLevel;
	}

	public void m_38705_(int level) { // setFoodLevel
		this.foodLevel = level;
	}

	public float m_38722_() { // getSaturationLevel
		return this.saturationLevel;
	}

	public void m_38717_(float saturation) { // setSaturation
		this.saturationLevel = saturation;
	}

	public void m_38703_(float exhaustion) { // addExhaustion
		this.exhaustionLevel = Math.min(this.exhaustionLevel + exhaustion, 40.0F);
	}

	/** tick: exhaustion eats saturation then food; a well-fed hurt player heals (fast on saturation, 1 every 80 ticks from 18 food); starving hurts. */
	public void m_38710_(Player player) {
		// No difficulty here: on peaceful the game takes no food point.
		if (this.exhaustionLevel > 4.0F) {
			this.exhaustionLevel -= 4.0F;
			if (this.saturationLevel > 0.0F)
				this.saturationLevel = Math.max(this.saturationLevel - 1.0F, 0.0F);
			else
				this.foodLevel = Math.max(this.foodLevel - 1, 0);
		}
		boolean hurt = player.m_21223_() > 0.0F && player.m_21223_() < player.m_21233_();
		// The game's heal branches also need the naturalRegeneration rule.
		if (this.saturationLevel > 0.0F && hurt && this.foodLevel >= 20) {
			if (++this.tickTimer >= 10) {
				float f = Math.min(this.saturationLevel, 6.0F);
				player.m_5634_(f / 6.0F);
				this.m_38703_(f);
				this.tickTimer = 0;
			}
		} else if (this.foodLevel >= 18 && hurt) {
			if (++this.tickTimer >= 80) {
				player.m_5634_(1.0F);
				this.m_38703_(6.0F);
				this.tickTimer = 0;
			}
		} else if (this.foodLevel <= 0) {
			if (++this.tickTimer >= 80) {
				// Always down to 1 health; the game's floor depends on difficulty.
				if (player.m_21223_() > 1.0F)
					player.m_6469_(DamageSource.f_19313_, 1.0F);
				this.tickTimer = 0;
			}
		} else {
			this.tickTimer = 0;
		}
	}
}
