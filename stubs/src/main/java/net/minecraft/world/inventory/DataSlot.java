// Stand-in for the game's DataSlot: only what this mod calls.
package net.minecraft.world.inventory;

/** One int a menu keeps in step between server and client; it remembers the value last sent. */
public abstract class DataSlot {
	public static DataSlot m_39406_(ContainerData data, int index) { // forContainer
		return new DataSlot() {
			@Override
			public int m_6501_() {
				return data.m_6413_(index);
			}

			@Override
			public void m_6422_(int value) {
				data.m_8050_(index, value);
			}
		};
	}

	public static DataSlot m_39401_() { // standalone
		return new DataSlot() {
			private int value;

			@Override
			public int m_6501_() {
				return value;
			}

			@Override
			public void m_6422_(int value) {
				this.value = value;
			}
		};
	}

	/**
	 * Keeps no last-sent value, unlike the game.
	 */
	public abstract int m_6501_(); // get

	public abstract void m_6422_(int value); // set
}
