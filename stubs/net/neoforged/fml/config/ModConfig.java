/*
 * Stand-in for FML's ModConfig, which no registry here serves: only the config type RenneRix
 * registers.
 */
package net.neoforged.fml.config;

public final class ModConfig {
    /** Which side a config belongs to; it also names the file, e.g. "rennerix-client.toml". */
    public enum Type {
        /**
         * Only CLIENT; NeoForge's ModConfig.Type also has COMMON, SERVER and STARTUP.
         */
        CLIENT
    }

    private ModConfig() {
    }
}
