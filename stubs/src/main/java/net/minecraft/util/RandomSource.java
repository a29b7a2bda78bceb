// Stand-in for the game's RandomSource: only what this mod calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	// create: seeded from the clock
	static RandomSource m_216327_() {
		return m_216335_(System.nanoTime());
	}

	// create(seed)
	static RandomSource m_216335_(long seed) {
		Random r = new Random(seed);
		return new RandomSource() {
			public double m_188500_() {
				return r.nextDouble();
			}

			public float m_188501_() {
				return r.nextFloat();
			}

			public int m_188503_(int bound) {
				return r.nextInt(bound);
			}

			public double m_188583_() {
				return r.nextGaussian();
			}
		};
	}

	// nextDouble
	double m_188500_();

	// nextFloat
	float m_188501_();

	// nextInt(bound)
	int m_188503_(int bound);

	// nextGaussian
	double m_188583_();
}
