// Stand-in for the game's SynchedEntityData: only what this mod calls.
package net.minecraft.network.syncher;

public class SynchedEntityData {
}
