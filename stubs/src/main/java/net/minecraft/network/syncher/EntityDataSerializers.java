// Stand-in for the game's EntityDataSerializers: only what this mod calls.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
	// BOOLEAN
	public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {
	};
}
