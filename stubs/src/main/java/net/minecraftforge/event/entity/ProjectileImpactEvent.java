// Stand-in for the game's ProjectileImpactEvent: only what this mod calls.
package net.minecraftforge.event.entity;

public class ProjectileImpactEvent extends EntityEvent {
}
