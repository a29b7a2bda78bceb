// Stand-in for the game's AttributeModifier: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeModifier {
}
