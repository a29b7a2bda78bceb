// Stand-in for the game's NetworkRegistry: only what this mod calls.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
	// both sides run this same build, so each side checks the version the other reports: this one
	public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions,
			Predicate<String> serverAcceptedVersions) {
		String version = networkProtocolVersion.get();
		boolean accepted = clientAcceptedVersions.test(version) && serverAcceptedVersions.test(version);
		return new SimpleChannel(name, accepted);
	}
}
