/*
 * Reads every public getter of RenneRixConfig while the spec is still unloaded, then loads a
 * freshly written file through StandInGame and requires the same values, so each fallback a getter
 * gives before load must equal the default the spec writes.
 */
package dev.rennerix.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import dev.rennerix.core.RenneRixConfig.SkyStyle;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.StandInGame;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs in a JVM of its own (surefire reuseForks false), so nothing has loaded the config yet. */
class RenneRixConfigBeforeLoadTest {
    /** Every public getter, by name: the public static methods without parameters. */
    private static Map<String, Object> getters() throws ReflectiveOperationException {
        final Map<String, Object> values = new TreeMap<>();
        // getDeclaredMethods covers only methods declared on RenneRixConfig itself, not those of
        // its nested enums, and the filter below skips setters and isDimensionDenied.
        for (final Method m : RenneRixConfig.class.getDeclaredMethods()) {
            if (Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 0) {
                // invoke(null) calls the static method; a getter that throws before load fails the
                // test with InvocationTargetException.
                values.put(m.getName(), m.invoke(null));
            }
        }
        return values;
    }

    @Test
    void gettersGiveTheFileDefaultsBeforeLoad(@TempDir final Path gameDir) throws Exception {
        assertFalse(RenneRixConfig.CLIENT_SPEC.isLoaded());
        // Nothing is denied before load, as with the empty default list.
        assertFalse(RenneRixConfig.isDimensionDenied(ResourceLocation.tryParse("mymod:eternal_night")));
        final Map<String, Object> before = getters();
        assertEquals(SkyStyle.SOFT, before.get("style"));
        assertEquals(25, before.get("latitude"));

        // Each fallback must match the default the freshly written file holds.
        StandInGame.load("dev.rennerix.RenneRix", gameDir);
        assertEquals(before, getters());
    }
}
