/*
 * Hands RenneRixConfig's client spec to the container the loader passes in; the loader reads and
 * writes the file afterwards, so this constructor reads no config value.
 */
package dev.rennerix;

import dev.rennerix.core.RenneRixConfig;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * The mod class the game constructs at start-up.
 */
@Mod("rennerix")
public final class RenneRix {
    /** Registers the client config, so the game writes and loads rennerix-client.toml. */
    public RenneRix(final ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, RenneRixConfig.CLIENT_SPEC);
    }
}
