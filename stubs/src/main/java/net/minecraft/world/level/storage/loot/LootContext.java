// Stand-in for the game's LootContext: only what this mod calls.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

// What a loot roll knows: the level, the luck and the named parameters (origin, tool ...).
public class LootContext {
	private final ServerLevel level;
	private final float luck;
	private final Map<LootContextParam<?>, Object> params;

	private LootContext(ServerLevel level, float luck, Map<LootContextParam<?>, Object> params) {
		this.level = level;
		this.luck = luck;
		this.params = params;
	}

	public static class Builder {
		private final ServerLevel level;
		private final Map<LootContextParam<?>, Object> params = new HashMap<>();
		private float luck;

		public Builder(ServerLevel level) {
			this.level = level;
		}

		// withParameter
		public <T> Builder m_78972_(LootContextParam<T> param, T value) {
			params.put(param, value);
			return this;
		}

		// withLuck
		public Builder m_78963_(float luck) {
			this.luck = luck;
			return this;
		}

		// create: fails when a parameter the set requires is missing
		public LootContext m_78975_(LootContextParamSet set) {
			// Extra parameters pass here; the game also throws for ones the set does not allow.
			for (LootContextParam<?> required : set.required())
				if (!params.containsKey(required))
					throw new IllegalArgumentException("Missing required parameters: " + required);
			return new LootContext(level, luck, new HashMap<>(params));
		}
	}
}
