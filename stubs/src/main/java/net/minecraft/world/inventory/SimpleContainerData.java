// Stand-in for the game's SimpleContainerData: only what this mod calls.
package net.minecraft.world.inventory;

public class SimpleContainerData implements ContainerData {
	private final int[] f_40208_; // ints

	public SimpleContainerData(int size) {
		this.f_40208_ = new int[size];
	}

	@Override
	public int m_6413_(int index) {
		return f_40208_[index];
	}

	@Override
	public void m_8050_(int index, int value) {
		f_40208_[index] = value;
	}

	@Override
	public int m_6499_() {
		return f_40208_.length;
	}
}
