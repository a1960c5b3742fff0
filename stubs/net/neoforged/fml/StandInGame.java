/*
 * Stand-in for the game's part in starting a mod (NeoForge's loader and Minecraft are served by
 * no registry here): check the mod is listed, construct it, load the configs it registered.
 */
package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class StandInGame {
    private StandInGame() {
    }

    /** Arguments: the mod's class name and the game directory. */
    public static void main(final String[] args) throws ReflectiveOperationException, IOException {
        load(args[0], Path.of(args[1]));
    }

    /**
     * Constructs the mod class with its ModContainer, then loads each config it registered from
     * "&lt;gameDir&gt;/config/", creating the file when it is missing.
     */
    public static void load(final String modClassName, final Path gameDir) throws ReflectiveOperationException, IOException {
        final Class<?> modClass = Class.forName(modClassName);
        final Mod mod = modClass.getAnnotation(Mod.class);
        final List<Config> listed = TomlFormat.instance().createParser()
                .parse(StandInGame.class.getResource("/META-INF/neoforge.mods.toml")).get("mods");
        if (mod == null || listed.stream().noneMatch(m -> mod.value().equals(m.get("modId")))) {
            throw new IllegalStateException(modClassName + " is not a mod listed in META-INF/neoforge.mods.toml");
        }
        final ModContainer container = new ModContainer(mod.value());
        // Only a public constructor taking just a ModContainer is found here, while NeoForge's
        // loader also accepts constructors that take the mod event bus or Dist.
        modClass.getConstructor(ModContainer.class).newInstance(container);
        final Path configDir = Files.createDirectories(gameDir.resolve("config"));
        for (final Map.Entry<String, ModConfigSpec> config : container.configs().entrySet()) {
            final Path file = configDir.resolve(config.getKey());
            config.getValue().load(file);
            System.out.println("Loaded " + mod.value() + " config " + file);
        }
    }
}
