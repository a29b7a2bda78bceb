// Stand-in for the game's Camera: only what this mod calls.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * First person: the camera sits at the eyes of the entity it follows.
 */
public class Camera {
	private Vec3 position = Vec3.f_82478_;

	// setup
	public void m_90575_(Entity entity) {
		// Always first person here; the game's setup also handles detached views.
		this.position = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
	}

	// getPosition
	public Vec3 m_90583_() {
		return position;
	}
}
