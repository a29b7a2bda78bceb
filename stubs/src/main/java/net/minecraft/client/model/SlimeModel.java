// Stand-in for the game's SlimeModel: only what this mod calls.
package net.minecraft.client.model;

public class SlimeModel<T extends net.minecraft.world.entity.Entity> extends EntityModel<T> {
}
