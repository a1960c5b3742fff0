/*
 * Drives the shared static client spec through StandInGame, with a fresh temp game directory per
 * test: start constructs the mod and loads the TOML file, and editAndRestart rewrites that file as
 * text before loading it again. Each load replaces the spec's in-memory values with what the file
 * holds, so tests don't see one another's edits.
 */
package dev.rennerix.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import dev.rennerix.core.RenneRixConfig.LineMode;
import dev.rennerix.core.RenneRixConfig.SkyStyle;
import dev.rennerix.core.RenneRixConfig.StarShape;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.StandInGame;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The client config as the game starts it: RenneRix constructed and its file loaded. */
class RenneRixConfigTest {
    @TempDir
    Path gameDir;

    /**
     * The first call in a directory finds no file and writes one holding every default; later
     * calls reread whatever the file holds.
     */
    private Path start() throws Exception {
        StandInGame.load("dev.rennerix.RenneRix", gameDir);
        return gameDir.resolve("config/rennerix-client.toml");
    }

    /** Replaces each line the way a player would edit it, then starts again. */
    private void editAndRestart(final String... fromTo) throws Exception {
        final Path file = start();
        String text = Files.readString(file);
        // Arguments come in from/to pairs, and an odd count throws ArrayIndexOutOfBoundsException;
        // replace changes every occurrence, so each from-text should be unique in the file.
        for (int i = 0; i < fromTo.length; i += 2) {
            // Without this check a default whose text changed would leave the file as it was, and
            // the test would silently check defaults.
            assertTrue(text.contains(fromTo[i]), fromTo[i]);
            text = text.replace(fromTo[i], fromTo[i + 1]);
        }
        Files.writeString(file, text);
        start();
    }

    @Test
    void startWritesEveryTableWithCommentsAndDefaults() throws Exception {
        final String text = Files.readString(start());
        for (final String table : List.of("general", "trailer", "conditions", "stars", "fallingStars", "constellations",
                "galaxy", "eclipses", "telescope", "geometry", "day", "sleepView", "compat")) {
            assertTrue(text.contains("[" + table + "]"), table);
        }
        // The builder's comment sits on the line directly above its table header, as '#' plus the
        // space the builder adds.
        assertTrue(text.contains("# Master switches.\n[general]"));
        assertTrue(text.contains("# Observer latitude in degrees (north positive)."));
        assertTrue(text.contains("style = \"SOFT\""));
        assertTrue(text.contains("latitude = 25"));
        assertTrue(text.contains("dimensionDenyList = []"));
        assertTrue(RenneRixConfig.CLIENT_SPEC.isLoaded());
    }

    @Test
    void editedValuesReadBack() throws Exception {
        editAndRestart("style = \"SOFT\"", "style = \"TRAILER\"", "latitude = 25", "latitude = -30",
                "galaxyPixels = 35", "galaxyPixels = 70", "starCount = 150", "starCount = 200");
        assertEquals(SkyStyle.TRAILER, RenneRixConfig.style());
        assertTrue(RenneRixConfig.style().crisp());
        assertTrue(RenneRixConfig.style().blueNight());
        assertEquals(-30, RenneRixConfig.latitude());
        // Derived getters: here galaxyPixels 70 reads back as 0.7, and RenneRixConfig computes 129
        // galaxy cells and a trailer star depth of 1.5 from the loaded values.
        assertEquals(0.7f, RenneRixConfig.galaxyPixelDeg(), 1e-6f);
        assertEquals(129, RenneRixConfig.galaxyCells());
        assertEquals(1.5f, RenneRixConfig.trailerStarDepth(), 1e-6f);
    }

    @Test
    void invalidValuesFallBackToDefaultsOnLoad() throws Exception {
        // Four kinds of invalid value: an int out of range, an unknown constant, a name in
        // lowercase, and a string where a boolean belongs; each is replaced by its default.
        editAndRestart("twinkle = 60", "twinkle = 500", "starShape = \"DIAMOND\"", "starShape = \"HEXAGON\"",
                "lines = \"OFF\"", "lines = \"on\"", "planets = true", "planets = \"no\"");
        assertEquals(0.6f, RenneRixConfig.twinkle(), 1e-6f);
        assertEquals(StarShape.DIAMOND, RenneRixConfig.starShape());
        assertEquals(LineMode.OFF, RenneRixConfig.lines());
        assertTrue(RenneRixConfig.planets());
        // The load saved the defaults back in place of the invalid values.
        assertTrue(Files.readString(gameDir.resolve("config/rennerix-client.toml")).contains("twinkle = 60"));
    }

    @Test
    void settersClampAndSaveAtOnce() throws Exception {
        final Path file = start();
        // 95 is past the latitude range and the setter stores 80; each setter writes the file at
        // once, so the file holds all three values before any restart.
        RenneRixConfig.setLatitude(95);
        RenneRixConfig.setStyle(SkyStyle.TRAILER_NATURAL);
        RenneRixConfig.setPlanets(false);
        assertEquals(80, RenneRixConfig.latitude());
        final String text = Files.readString(file);
        assertTrue(text.contains("latitude = 80"));
        assertTrue(text.contains("style = \"TRAILER_NATURAL\""));
        assertTrue(text.contains("planets = false"));
        // Restarting rereads the file, showing that the saved values survive, not only the
        // in-memory ones.
        start();
        assertEquals(80, RenneRixConfig.latitude());
        assertEquals(SkyStyle.TRAILER_NATURAL, RenneRixConfig.style());
        assertFalse(RenneRixConfig.planets());
    }

    @Test
    void denyListDeniesExactlyTheListedDimensions() throws Exception {
        final ResourceLocation eternalNight = ResourceLocation.tryParse("mymod:eternal_night");
        editAndRestart("dimensionDenyList = []", "dimensionDenyList = [\"mymod:eternal_night\"]");
        assertTrue(RenneRixConfig.isDimensionDenied(eternalNight));
        assertFalse(RenneRixConfig.isDimensionDenied(ResourceLocation.tryParse("minecraft:overworld")));

        // One entry that is not an id rejects the whole list.
        editAndRestart("[\"mymod:eternal_night\"]", "[\"mymod:eternal_night\", \"Eternal Night\"]");
        assertFalse(RenneRixConfig.isDimensionDenied(eternalNight));
    }

    @Test
    void enumLabels() {
        assertEquals("Faint", LineMode.FAINT.displayName());
        assertEquals("Soft", SkyStyle.SOFT.displayName());
        assertEquals("Trailer (Black Sky)", SkyStyle.TRAILER_NATURAL.displayName());
        assertEquals("Four-point stars", StarShape.STAR.displayName());
    }
}
