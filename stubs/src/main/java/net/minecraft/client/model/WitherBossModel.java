// Stand-in for the game's WitherBossModel: only what this mod calls.
package net.minecraft.client.model;

public class WitherBossModel<T extends net.minecraft.world.entity.boss.wither.WitherBoss> extends EntityModel<T> {
}
