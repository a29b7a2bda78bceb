// Stand-in for the game's MobCategory: only what this mod calls.
package net.minecraft.world.entity;

public enum MobCategory {
	MONSTER("monster"), CREATURE("creature"), AMBIENT("ambient"), WATER_CREATURE("water_creature"), MISC("misc");

	private final String name;

	MobCategory(String name) {
		this.name = name;
	}

	public String m_21607_() { // getName
		return this.name;
	}
}
