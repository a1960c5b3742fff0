/*
 * Stand-in for FML's ModContainer, which no registry here serves: what the game hands a mod's
 * constructor, here only keeping the configs the mod registers.
 */
package net.neoforged.fml;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<String, ModConfigSpec> configs = new LinkedHashMap<>();

    /**
     * Takes only the mod id, where NeoForge's ModContainer is built from the mod's IModInfo.
     */
    public ModContainer(final String modId) {
        this.modId = modId;
    }

    /** Records the spec under its file name, "&lt;modid&gt;-&lt;type&gt;.toml"; the game loads it later. */
    public void registerConfig(final ModConfig.Type type, final ModConfigSpec spec) {
        configs.put(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml", spec);
    }

    /** The registered specs by file name, in the order they were registered. */
    Map<String, ModConfigSpec> configs() {
        return Collections.unmodifiableMap(configs);
    }
}
