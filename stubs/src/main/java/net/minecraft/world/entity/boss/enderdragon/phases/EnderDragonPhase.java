// Stand-in for the game's EnderDragonPhase: only what this mod calls.
package net.minecraft.world.entity.boss.enderdragon.phases;

public class EnderDragonPhase<T> {
	public static final EnderDragonPhase<Object> f_31387_ = new EnderDragonPhase<>(10, "Hover"); // HOVERING

	private final int id;
	private final String name;

	private EnderDragonPhase(int id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name + " (#" + this.id + ")";
	}
}
