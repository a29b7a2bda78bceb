// Stand-in for the game's DeferredRegister: only what this mod calls.
package net.minecraftforge.registries;

public class DeferredRegister<T> {
}
