// Stand-in for the game's EnderDragonRenderer: only what this mod calls.
package net.minecraft.client.renderer.entity;

public class EnderDragonRenderer extends EntityRenderer<net.minecraft.world.entity.boss.enderdragon.EnderDragon> {
}
