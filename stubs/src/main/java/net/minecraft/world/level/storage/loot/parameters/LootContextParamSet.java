// Stand-in for the game's LootContextParamSet: only what this mod calls.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

// The parameters a kind of loot roll requires.
public class LootContextParamSet {
	private final Set<LootContextParam<?>> required;

	LootContextParamSet(Set<LootContextParam<?>> required) {
		this.required = required;
	}

	public Set<LootContextParam<?>> required() {
		return required;
	}
}
