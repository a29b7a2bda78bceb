// Stand-in for the game's Camera: only what this mod calls.
package net.minecraft.client;

public class Camera {
}
