// Stand-in for the game's ModelPart: only what this mod calls.
package net.minecraft.client.model.geom;

public class ModelPart {
}
