/*
 * Holds the client-side sky settings as one ModConfigSpec and exposes each setting through a
 * static reader and a static writer. The static block at the end builds the spec section by
 * section with push and pop, stores every value handle in a field and assigns CLIENT_SPEC last.
 * Readers return the stored value only once CLIENT_SPEC reports loaded, and otherwise return a
 * hard-coded default that equals the one passed to define. Writers set the handle and save at
 * once, and every int writer clamps to the same range the spec declares. Three enums describe the
 * selectable look, star shape and line mode.
 */
package dev.rennerix.core;

import java.util.List;
import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client-only look tuning: what the sky shows and how it moves.
 *
 * <p>Every value has a default, and every reader falls back to it while the spec is not loaded yet.
 */
public final class RenneRixConfig {
    /**
     * Assigned only at the very end of the static block by b.build(); every reader asks it
     * isLoaded() before touching a value handle, so this one object gates the whole class.
     */
    public static final ModConfigSpec CLIENT_SPEC;

    /**
     * Prefix shared by all translation keys, e.g. "rennerix.config.trailer.grain". Renaming it
     * changes every key the language files must provide.
     */
    private static final String T = "rennerix.config.";

    // === General ===
    private static final ModConfigSpec.BooleanValue ENABLED;
    private static final ModConfigSpec.BooleanValue STAND_DOWN_UNDER_SHADERS;

    // === The look ===
    private static final ModConfigSpec.EnumValue<SkyStyle> STYLE;

    // === Trailer looks ===
    private static final ModConfigSpec.IntValue GRAIN;
    /**
     * Only the TRAILER look uses it, according to its spec text; the range reaches 150, so the
     * fraction read from it can exceed 1.
     */
    private static final ModConfigSpec.IntValue NIGHT_SKY;
    private static final ModConfigSpec.IntValue GALAXY_PIXELS;
    private static final ModConfigSpec.IntValue GALAXY_SHADES;
    private static final ModConfigSpec.IntValue GALAXY_DITHER;
    /**
     * One stored percent drives two readers: trailerStarCountPercent returns it as is, and
     * trailerStarDepth turns it into a magnitude offset.
     */
    private static final ModConfigSpec.IntValue TRAILER_STAR_COUNT;
    private static final ModConfigSpec.IntValue FAINT_STAR_PIXELS;
    private static final ModConfigSpec.EnumValue<StarShape> STAR_SHAPE;
    private static final ModConfigSpec.BooleanValue PIXEL_GLOWS;

    // === Conditions ===
    private static final ModConfigSpec.IntValue VARIABILITY;

    // === Stars ===
    private static final ModConfigSpec.BooleanValue STARS;
    private static final ModConfigSpec.IntValue STAR_SIZE;
    private static final ModConfigSpec.IntValue STAR_BRIGHTNESS;
    private static final ModConfigSpec.IntValue FAINT_STARS;
    private static final ModConfigSpec.IntValue TWINKLE;
    private static final ModConfigSpec.BooleanValue PLANETS;

    // === Falling stars ===
    private static final ModConfigSpec.BooleanValue FALLING_STARS;
    private static final ModConfigSpec.IntValue FALLING_FREQUENCY;
    private static final ModConfigSpec.BooleanValue SHOWERS;
    private static final ModConfigSpec.BooleanValue FIREBALLS;
    private static final ModConfigSpec.BooleanValue FIREBALL_FLASHES;
    private static final ModConfigSpec.BooleanValue COLOURFUL;
    private static final ModConfigSpec.BooleanValue SATELLITES;

    // === Constellations ===
    private static final ModConfigSpec.EnumValue<LineMode> LINES;
    private static final ModConfigSpec.IntValue LINE_BRIGHTNESS;
    private static final ModConfigSpec.BooleanValue NAMES;

    // === Galaxy & deep sky ===
    private static final ModConfigSpec.BooleanValue GALAXY;
    private static final ModConfigSpec.IntValue GALAXY_BRIGHTNESS;
    private static final ModConfigSpec.BooleanValue DEEP_SKY;

    // === Eclipses ===
    private static final ModConfigSpec.BooleanValue ECLIPSES;
    private static final ModConfigSpec.IntValue ECLIPSE_FREQUENCY;
    private static final ModConfigSpec.IntValue ECLIPSE_DURATION;
    private static final ModConfigSpec.BooleanValue ECLIPSE_DARKEN;
    private static final ModConfigSpec.BooleanValue ECLIPSE_MESSAGES;
    private static final ModConfigSpec.BooleanValue ECLIPSE_WELCOME;

    // === Telescope ===
    private static final ModConfigSpec.IntValue TELESCOPE_MAX_ZOOM;
    private static final ModConfigSpec.BooleanValue TELESCOPE_HUD;
    private static final ModConfigSpec.IntValue PLANET_SIZE;

    // === Seasons & geometry ===
    private static final ModConfigSpec.IntValue LATITUDE;
    private static final ModConfigSpec.IntValue YEAR_LENGTH;

    // === Day sky ===
    private static final ModConfigSpec.BooleanValue DAY_SKY;
    private static final ModConfigSpec.IntValue DAY_STRENGTH;
    private static final ModConfigSpec.IntValue SUN_GLOW;
    private static final ModConfigSpec.IntValue TWILIGHT;
    private static final ModConfigSpec.BooleanValue VANILLA_SUNRISE;

    // === Sleep view ===
    private static final ModConfigSpec.IntValue OVERLAY_DARKNESS;
    private static final ModConfigSpec.BooleanValue SHOW_CLOCK;
    private static final ModConfigSpec.BooleanValue SKY_CAMERA;

    // === Compat ===
    private static final ModConfigSpec.ConfigValue<List<? extends String>> DIM_DENY_LIST;

    /**
     * How constellation stick figures are drawn in normal play. OFF keeps them out of sight (the
     * star-map key still shows them, and the telescope too), FAINT draws a whisper you only notice
     * when you look for it, ON draws the figures clearly.
     */
    public enum LineMode {
        OFF, FAINT, ON;

        /**
         * Turns the constant name into a display label with a capital first letter and the rest in
         * lower case, using Locale.ROOT so the result does not depend on the machine's language;
         * FAINT becomes "Faint". Every constant has a name of at least one letter, so charAt(0) is
         * safe here.
         */
        public String displayName() {
            String n = name();
            return n.charAt(0) + n.substring(1).toLowerCase(Locale.ROOT);
        }
    }

    /**
     * The look of the whole sky. SOFT: painted, cinematic - glowing stars, a smooth Milky Way,
     * smooth gradients. TRAILER: the stylised sky of the trailers - crisp little diamonds and
     * four-point stars with a glow on the bright ones, a sky full of faint ones, the Milky Way redrawn
     * as pixel art, thin crisp meteors, a fine halftone grain and a deep blue night.
     * TRAILER_NATURAL: the same crisp shapes over the SOFT look's natural colours - a black night.
     */
    public enum SkyStyle {
        SOFT, TRAILER, TRAILER_NATURAL;

        public String displayName() {
            // A switch expression over an enum must cover every constant, so adding a SkyStyle
            // constant without a label here stops the code compiling.
            return switch (this) {
                case SOFT -> "Soft";
                case TRAILER -> "Trailer";
                case TRAILER_NATURAL -> "Trailer (Black Sky)";
            };
        }

        /** True for both Trailer looks - the crisp mechanics everywhere they apply. */
        public boolean crisp() {
            // Written as "not SOFT", so any constant added later counts as crisp unless this test
            // changes.
            return this != SOFT;
        }

        /** True only for the deep blue night (Trailer proper, not the black-sky variant). */
        public boolean blueNight() {
            return this == TRAILER;
        }
    }

    /** The shape of a star in the trailer-style sky. */
    public enum StarShape {
        DIAMOND, STAR, SQUARE;

        public String displayName() {
            // Exhaustive like SkyStyle's labels, so a new StarShape needs a label here before the
            // code compiles again.
            return switch (this) {
                case DIAMOND -> "Diamonds";
                case STAR -> "Four-point stars";
                case SQUARE -> "Squares";
            };
        }
    }

    /**
     * Element validator for the dimension deny list. An entry is kept only if it is a String that
     * ResourceLocation.tryParse accepts; anything else, including a non-String value from a
     * hand-edited file, fails the check.
     */
    private static boolean isValidDimensionId(final Object o) {
        return o instanceof String s && ResourceLocation.tryParse(s) != null;
    }

    /**
     * Calls get only after the spec reports loaded; before that the caller's def is returned. Each
     * def passed in must equal the default given to define in the static block, or a setting would
     * change value at the moment the file loads.
     */
    private static boolean bool(final ModConfigSpec.BooleanValue v, final boolean def) {
        return CLIENT_SPEC.isLoaded() ? v.get() : def;
    }

    /**
     * Writes the value and then saves it, so each setter call persists on its own; changing five
     * settings saves five times. Unlike the readers, this does not consult isLoaded.
     */
    private static void set(final ModConfigSpec.BooleanValue v, final boolean value) {
        v.set(value);
        v.save();
    }

    /**
     * Reads any int setting - percentages, but also latitude, year length and maximum zoom - with
     * the same fallback-before-load rule as bool.
     */
    private static int integer(final ModConfigSpec.IntValue v, final int def) {
        return CLIENT_SPEC.isLoaded() ? v.get() : def;
    }

    /**
     * Clamps before storing, so out-of-range input from a slider or caller is pulled to the
     * nearest bound. For example, setNightSkyPercent(200) stores 150, and setSkyGrainPercent(-5)
     * stores 0. Each caller passes the same min and max that the matching defineInRange declares.
     */
    private static void setClamped(final ModConfigSpec.IntValue v, final int value, final int min, final int max) {
        v.set(Math.max(min, Math.min(max, value)));
        v.save();
    }

    public static boolean enabled() {
        // Defaults to on, so the sky is drawn even before the config file has loaded.
        return bool(ENABLED, true);
    }

    public static void setEnabled(final boolean v) {
        set(ENABLED, v);
    }

    public static boolean standDownUnderShaders() {
        return bool(STAND_DOWN_UNDER_SHADERS, true);
    }

    public static void setStandDownUnderShaders(final boolean v) {
        set(STAND_DOWN_UNDER_SHADERS, v);
    }

    public static SkyStyle style() {
        // Reads the enum directly rather than through a helper; before loading it falls back to
        // SOFT, the same default given to defineEnum.
        return CLIENT_SPEC.isLoaded() ? STYLE.get() : SkyStyle.SOFT;
    }

    public static void setStyle(final SkyStyle v) {
        STYLE.set(v);
        STYLE.save();
    }

    /** The fine halftone lattice of darker dots over the sky gradient, as a fraction (0 = none). */
    public static float skyGrain() {
        // The float form divides the stored percent by 100. The default 35 gives 0.35, and the
        // range 0 to 100 gives 0.0 to 1.0.
        return integer(GRAIN, 35) / 100f;
    }

    public static int skyGrainPercent() {
        return integer(GRAIN, 35);
    }

    public static void setSkyGrainPercent(final int v) {
        setClamped(GRAIN, v, 0, 100);
    }

    /** The TRAILER look's night sky blue strength, as a fraction (0 = vanilla's black). */
    public static float nightSky() {
        // Reaches 1.5 at the top of its 0 to 150 range, so users of this fraction must allow
        // values above 1.
        return integer(NIGHT_SKY, 100) / 100f;
    }

    public static int nightSkyPercent() {
        return integer(NIGHT_SKY, 100);
    }

    public static void setNightSkyPercent(final int v) {
        setClamped(NIGHT_SKY, v, 0, 150);
    }

    /** The pixel-art Milky Way's pixel size, in 1/100ths of a degree. */
    public static int galaxyPixelsPercent() {
        // Stored in hundredths of a degree, not as a percentage.
        return integer(GALAXY_PIXELS, 35);
    }

    /** The pixel-art Milky Way's pixel size in degrees. */
    public static float galaxyPixelDeg() {
        // Converts hundredths of a degree to degrees. The default 35 gives 0.35 degrees, and the
        // range 20 to 200 gives 0.20 to 2.00 degrees, so the result is never zero here.
        return galaxyPixelsPercent() / 100f;
    }

    public static void setGalaxyPixelsPercent(final int v) {
        setClamped(GALAXY_PIXELS, v, 20, 200);
    }

    /** How many pixel-art cells span 90 degrees, derived from the pixel size (at least 8). */
    public static int galaxyCells() {
        // Divides a quarter turn by the pixel size and rounds. At the default 0.35 degrees, 90 /
        // 0.35 is about 257.14, which rounds to 257 cells. Within the stored range this gives 450
        // cells at 0.20 degrees down to 45 at 2.00, so the floor of 8 only matters if that range
        // widens.
        return Math.max(8, Math.round(90f / galaxyPixelDeg()));
    }

    /** How many shades the pixel art is quantised to. */
    public static int galaxyShades() {
        // Returns an integer from 3 to 8; the default of 5 shades matches the define default.
        return integer(GALAXY_SHADES, 5);
    }

    public static void setGalaxyShades(final int v) {
        setClamped(GALAXY_SHADES, v, 3, 8);
    }

    /** How wide the dithered steps between the shades are, percent (0 = hard steps). */
    public static int galaxyDitherPercent() {
        return integer(GALAXY_DITHER, 35);
    }

    public static void setGalaxyDitherPercent(final int v) {
        setClamped(GALAXY_DITHER, v, 0, 100);
    }

    /** How many stars the Trailer looks show, percent. */
    public static int trailerStarCountPercent() {
        // Defaults to 150, not 100, so the Trailer looks show more stars than the unscaled count
        // unless the user lowers it.
        return integer(TRAILER_STAR_COUNT, 150);
    }

    public static void setTrailerStarCountPercent(final int v) {
        setClamped(TRAILER_STAR_COUNT, v, 25, 300);
    }

    /**
     * How many magnitudes past tonight's naked-eye limit the faint stars reach.
     * Each doubling of the count adds a magnitude and a half.
     */
    public static float trailerStarDepth() {
        // Takes log2 of the count as a fraction of 100 and scales it by 1.5. At 200, log2(2) = 1
        // gives 1.5 magnitudes deeper. At the default 150, log2(1.5) is about 0.585, which gives
        // about 0.88. At 100 the result is 0. At 50 it is -1.5 and at the minimum of 25 it is
        // -3.0, so values below 100 give a negative depth. The maximum of 300 gives about 2.38.
        return 1.5f * (float) (Math.log(trailerStarCountPercent() / 100.0) / Math.log(2.0));
    }

    /** The faint stars' splat size in whole pixels (at 1080p; scaled up on bigger screens). */
    public static int faintStarPixels() {
        // Returns a whole pixel count from 1 to 3 and is not divided by 100, unlike most int
        // settings here.
        return integer(FAINT_STAR_PIXELS, 1);
    }

    public static void setFaintStarPixels(final int v) {
        setClamped(FAINT_STAR_PIXELS, v, 1, 3);
    }

    /** Draw the sun's and moon's glows and the eclipse corona as pixel art, on their own grids. */
    public static boolean pixelGlows() {
        return bool(PIXEL_GLOWS, true);
    }

    /**
     * Does the same write-and-save as the set helper, written out inline.
     */
    public static void setPixelGlows(final boolean v) {
        PIXEL_GLOWS.set(v);
        PIXEL_GLOWS.save();
    }

    public static StarShape starShape() {
        // Falls back to DIAMOND before loading, the same default given to defineEnum.
        return CLIENT_SPEC.isLoaded() ? STAR_SHAPE.get() : StarShape.DIAMOND;
    }

    public static void setStarShape(final StarShape v) {
        STAR_SHAPE.set(v);
        STAR_SHAPE.save();
    }

    /** How much nights and days vary - 0 makes every night a good, average one. */
    public static float conditionsVariability() {
        // 0 gives 0.0, where every night is the average one, and the default 100 gives 1.0, full
        // variation.
        return integer(VARIABILITY, 100) / 100f;
    }

    public static int conditionsVariabilityPercent() {
        return integer(VARIABILITY, 100);
    }

    public static void setConditionsVariabilityPercent(final int v) {
        setClamped(VARIABILITY, v, 0, 100);
    }

    public static boolean starsEnabled() {
        return bool(STARS, true);
    }

    public static void setStarsEnabled(final boolean v) {
        set(STARS, v);
    }

    public static float starSize() {
        // The range 25 to 300 percent gives a scale of 0.25 to 3.0, with 1.0 at the default.
        return integer(STAR_SIZE, 100) / 100f;
    }

    public static int starSizePercent() {
        return integer(STAR_SIZE, 100);
    }

    public static void setStarSizePercent(final int v) {
        setClamped(STAR_SIZE, v, 25, 300);
    }

    public static float starBrightness() {
        // The floor is 10 percent, so the brightness factor never drops below 0.1 and stars cannot
        // be hidden through this setting.
        return integer(STAR_BRIGHTNESS, 100) / 100f;
    }

    public static int starBrightnessPercent() {
        return integer(STAR_BRIGHTNESS, 100);
    }

    public static void setStarBrightnessPercent(final int v) {
        setClamped(STAR_BRIGHTNESS, v, 10, 300);
    }

    /** Density of the faint procedural background stars, percent. */
    public static int faintStarsPercent() {
        // Returns the raw percent with no float form; 0 leaves only catalogue stars, and 250 is
        // the upper bound.
        return integer(FAINT_STARS, 100);
    }

    public static void setFaintStarsPercent(final int v) {
        setClamped(FAINT_STARS, v, 0, 250);
    }

    public static float twinkle() {
        // The default 60 gives 0.6; the range gives 0.0 to 1.0.
        return integer(TWINKLE, 60) / 100f;
    }

    public static int twinklePercent() {
        return integer(TWINKLE, 60);
    }

    public static void setTwinklePercent(final int v) {
        setClamped(TWINKLE, v, 0, 100);
    }

    public static boolean planets() {
        return bool(PLANETS, true);
    }

    public static void setPlanets(final boolean v) {
        set(PLANETS, v);
    }

    public static boolean fallingStars() {
        return bool(FALLING_STARS, true);
    }

    public static void setFallingStars(final boolean v) {
        set(FALLING_STARS, v);
    }

    public static float fallingStarFrequency() {
        // Stored 0 to 300, so the factor runs from 0.0 to 3.0, with 1.0 as the default rate.
        return integer(FALLING_FREQUENCY, 100) / 100f;
    }

    public static int fallingStarFrequencyPercent() {
        return integer(FALLING_FREQUENCY, 100);
    }

    public static void setFallingStarFrequencyPercent(final int v) {
        setClamped(FALLING_FREQUENCY, v, 0, 300);
    }

    public static boolean showers() {
        return bool(SHOWERS, true);
    }

    public static void setShowers(final boolean v) {
        set(SHOWERS, v);
    }

    public static boolean fireballs() {
        return bool(FIREBALLS, true);
    }

    public static void setFireballs(final boolean v) {
        set(FIREBALLS, v);
    }

    public static boolean fireballFlashes() {
        return bool(FIREBALL_FLASHES, true);
    }

    public static void setFireballFlashes(final boolean v) {
        set(FIREBALL_FLASHES, v);
    }

    public static boolean colourfulMeteors() {
        // Off by default, like names, unlike the other boolean switches here.
        return bool(COLOURFUL, false);
    }

    public static void setColourfulMeteors(final boolean v) {
        set(COLOURFUL, v);
    }

    public static boolean satellites() {
        return bool(SATELLITES, true);
    }

    public static void setSatellites(final boolean v) {
        set(SATELLITES, v);
    }

    public static LineMode lines() {
        // Falls back to OFF before loading, matching the default given to defineEnum for lines.
        return CLIENT_SPEC.isLoaded() ? LINES.get() : LineMode.OFF;
    }

    public static void setLines(final LineMode v) {
        LINES.set(v);
        LINES.save();
    }

    public static float lineBrightness() {
        // The 10 to 300 range gives a factor from 0.1 to 3.0.
        return integer(LINE_BRIGHTNESS, 100) / 100f;
    }

    public static int lineBrightnessPercent() {
        return integer(LINE_BRIGHTNESS, 100);
    }

    public static void setLineBrightnessPercent(final int v) {
        setClamped(LINE_BRIGHTNESS, v, 10, 300);
    }

    public static boolean names() {
        return bool(NAMES, false);
    }

    public static void setNames(final boolean v) {
        set(NAMES, v);
    }

    public static boolean galaxyEnabled() {
        return bool(GALAXY, true);
    }

    public static void setGalaxyEnabled(final boolean v) {
        set(GALAXY, v);
    }

    public static float galaxyBrightness() {
        // Unlike star brightness, this can reach 0, giving a factor of 0.0.
        return integer(GALAXY_BRIGHTNESS, 100) / 100f;
    }

    public static int galaxyBrightnessPercent() {
        return integer(GALAXY_BRIGHTNESS, 100);
    }

    public static void setGalaxyBrightnessPercent(final int v) {
        setClamped(GALAXY_BRIGHTNESS, v, 0, 300);
    }

    public static boolean deepSky() {
        return bool(DEEP_SKY, true);
    }

    public static void setDeepSky(final boolean v) {
        set(DEEP_SKY, v);
    }

    public static boolean eclipses() {
        return bool(ECLIPSES, true);
    }

    public static void setEclipses(final boolean v) {
        set(ECLIPSES, v);
    }

    public static float eclipseFrequency() {
        // The range 10 to 400 gives a factor from 0.1 to 4.0, so eclipses can be made rarer or
        // more frequent but never switched off through frequency; the eclipses switch does that.
        return integer(ECLIPSE_FREQUENCY, 100) / 100f;
    }

    public static int eclipseFrequencyPercent() {
        return integer(ECLIPSE_FREQUENCY, 100);
    }

    public static void setEclipseFrequencyPercent(final int v) {
        setClamped(ECLIPSE_FREQUENCY, v, 10, 400);
    }

    public static float eclipseDuration() {
        // The range 50 to 300 gives 0.5 to 3.0 times the default length.
        return integer(ECLIPSE_DURATION, 100) / 100f;
    }

    public static int eclipseDurationPercent() {
        return integer(ECLIPSE_DURATION, 100);
    }

    public static void setEclipseDurationPercent(final int v) {
        setClamped(ECLIPSE_DURATION, v, 50, 300);
    }

    public static boolean eclipseDarkenWorld() {
        return bool(ECLIPSE_DARKEN, true);
    }

    public static void setEclipseDarkenWorld(final boolean v) {
        set(ECLIPSE_DARKEN, v);
    }

    public static boolean eclipseMessages() {
        return bool(ECLIPSE_MESSAGES, true);
    }

    public static void setEclipseMessages(final boolean v) {
        set(ECLIPSE_MESSAGES, v);
    }

    public static boolean eclipseWelcome() {
        return bool(ECLIPSE_WELCOME, true);
    }

    public static void setEclipseWelcome(final boolean v) {
        set(ECLIPSE_WELCOME, v);
    }

    public static int telescopeMaxZoom() {
        // A plain magnification with no percent scaling, from 8 to 120, default 40.
        return integer(TELESCOPE_MAX_ZOOM, 40);
    }

    public static void setTelescopeMaxZoom(final int v) {
        setClamped(TELESCOPE_MAX_ZOOM, v, 8, 120);
    }

    public static boolean telescopeHud() {
        return bool(TELESCOPE_HUD, true);
    }

    public static void setTelescopeHud(final boolean v) {
        set(TELESCOPE_HUD, v);
    }

    public static float planetSize() {
        // The 25 to 300 range gives 0.25 to 3.0 times the default disc size.
        return integer(PLANET_SIZE, 100) / 100f;
    }

    public static int planetSizePercent() {
        return integer(PLANET_SIZE, 100);
    }

    public static void setPlanetSizePercent(final int v) {
        setClamped(PLANET_SIZE, v, 25, 300);
    }

    public static int latitude() {
        // Returns signed whole degrees; the default of 25 matches the define default.
        return integer(LATITUDE, 25);
    }

    public static void setLatitude(final int v) {
        // Signed degrees from −80 to 80, north positive.
        setClamped(LATITUDE, v, -80, 80);
    }

    public static int yearLength() {
        // Returns a whole number of Minecraft days from 10 to 3650, default 365.
        return integer(YEAR_LENGTH, 365);
    }

    public static void setYearLength(final int v) {
        setClamped(YEAR_LENGTH, v, 10, 3650);
    }

    public static boolean daySky() {
        return bool(DAY_SKY, true);
    }

    public static void setDaySky(final boolean v) {
        set(DAY_SKY, v);
    }

    public static float dayStrength() {
        // Capped at 100, so the factor never exceeds 1.0, unlike sun glow and twilight.
        return integer(DAY_STRENGTH, 100) / 100f;
    }

    public static int dayStrengthPercent() {
        return integer(DAY_STRENGTH, 100);
    }

    public static void setDayStrengthPercent(final int v) {
        setClamped(DAY_STRENGTH, v, 0, 100);
    }

    public static float sunGlow() {
        return integer(SUN_GLOW, 100) / 100f;
    }

    public static int sunGlowPercent() {
        return integer(SUN_GLOW, 100);
    }

    public static void setSunGlowPercent(final int v) {
        setClamped(SUN_GLOW, v, 0, 300);
    }

    public static float twilight() {
        // Reaches 2.0 at the top of its 0 to 200 range.
        return integer(TWILIGHT, 100) / 100f;
    }

    public static int twilightPercent() {
        return integer(TWILIGHT, 100);
    }

    public static void setTwilightPercent(final int v) {
        setClamped(TWILIGHT, v, 0, 200);
    }

    public static boolean vanillaSunrise() {
        return bool(VANILLA_SUNRISE, true);
    }

    public static void setVanillaSunrise(final boolean v) {
        set(VANILLA_SUNRISE, v);
    }

    public static float overlayDarkness() {
        // The default 30 gives 0.3, and the cap of 90 gives at most 0.9, so the screen is never
        // fully dark through this setting.
        return integer(OVERLAY_DARKNESS, 30) / 100f;
    }

    public static int overlayDarknessPercent() {
        return integer(OVERLAY_DARKNESS, 30);
    }

    public static void setOverlayDarknessPercent(final int v) {
        setClamped(OVERLAY_DARKNESS, v, 0, 90);
    }

    public static boolean showClock() {
        return bool(SHOW_CLOCK, true);
    }

    public static void setShowClock(final boolean v) {
        set(SHOW_CLOCK, v);
    }

    public static boolean skyCamera() {
        return bool(SKY_CAMERA, true);
    }

    public static void setSkyCamera(final boolean v) {
        set(SKY_CAMERA, v);
    }

    /** True when Better Sky must not draw in this dimension. */
    public static boolean isDimensionDenied(final ResourceLocation dimension) {
        // Before loading, no dimension is denied, which matches the empty default list.
        if (!CLIENT_SPEC.isLoaded()) {
            return false;
        }
        // Matching is by exact string, so a list entry counts only when it equals the id's full
        // namespace:path text. The dimension must be non-null once the spec is loaded, since
        // toString is called on it.
        final String id = dimension.toString();
        // A linear scan that returns on the first match; duplicate entries do no harm, and an
        // empty list falls through to false.
        for (final String denied : DIM_DENY_LIST.get()) {
            if (id.equals(denied)) {
                return true;
            }
        }
        return false;
    }

    static {
        // Each define must fall between its section's push and pop, and build must come after the
        // last pop. The handles assigned here are the static final fields declared above, so each
        // must be assigned exactly once in this block.
        final ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // The comment and translation given before push belong to the section itself, here with
        // the key "rennerix.config.section.general". Each define call returns the handle that the
        // readers and writers use.
        b.comment("Master switches.").translation(T + "section.general").push("general");
        // The key "enabled" is reused in the stars, fallingStars, galaxy, eclipses and day
        // sections as well. That is allowed because each sits under a different section path.
        ENABLED = b.comment(
                "Master switch. When off, Better Sky draws nothing and the sky is byte-identical to vanilla. The sleep",
                "time-lapse is a server setting (rennerix-common.toml) and is not affected.")
                .translation(T + "general.enabled")
                .define("enabled", true);
        STAND_DOWN_UNDER_SHADERS = b.comment(
                "Stand down while an Iris shaderpack is rendering. Packs draw their own sky and most of them",
                "would composite Better Sky's sky wrongly, so this is on by default.")
                .translation(T + "general.standDownUnderShaders")
                .define("standDownUnderShaders", true);
        STYLE = b.comment("The look. SOFT: painted, cinematic - glowing stars, a smooth Milky Way, smooth gradients.",
                        "TRAILER: the stylised sky of the trailers, Simple Clouds and Atmospherics - crisp little",
                        "diamonds and four-point stars with a glow on the bright ones and a sky full of faint ones, the",
                        "Milky Way redrawn as pixel art, thin crisp meteors and a fine halftone grain over",
                        "a sky that stays smooth, and a deep blue night. TRAILER_NATURAL: the same crisp shapes over the",
                        "Soft look's natural colours - a black night.")
                .translation(T + "general.style")
                .defineEnum("style", SkyStyle.SOFT);
        // Closes general. Without it, every later push would nest inside general and every later
        // key path would change.
        b.pop();

        b.comment("The Trailer looks.").translation(T + "section.trailer").push("trailer");
        GRAIN = b.comment("The fine halftone lattice of darker dots over the sky gradient, percent. 0 = none.")
                .translation(T + "trailer.grain")
                .defineInRange("grain", 35, 0, 100);
        // The range stops at 150, not 100, which is why nightSky can return more than 1.
        NIGHT_SKY = b.comment("The deep blue of the night sky, percent (the TRAILER look only). The trailers' nights are blue,",
                        "not black: a gradient from a dark zenith to a lighter horizon that the stars sit on, and the",
                        "horizon band and Better Night's night light take the same blue. 0 = vanilla's black.")
                .translation(T + "trailer.nightSky")
                .defineInRange("nightSky", 100, 0, 150);
        // Stored in hundredths of a degree, so 20 to 200 means 0.20 to 2.00 degrees.
        // galaxyPixelsPercent and galaxyPixelDeg read this value.
        GALAXY_PIXELS = b.comment("The Milky Way is drawn as pixel art: the realistic painting redrawn as square sky-pixels that",
                        "turn with the stars. Their size in hundredths of a degree; 35 is half a pixel of the vanilla",
                        "moon, 70 a whole one.")
                .translation(T + "trailer.galaxyPixels")
                .defineInRange("galaxyPixels", 35, 20, 200);
        GALAXY_SHADES = b.comment("How many shades the pixel-art Milky Way is drawn in. Fewer is bolder.")
                .translation(T + "trailer.galaxyShades")
                .defineInRange("galaxyShades", 5, 3, 8);
        GALAXY_DITHER = b.comment("How wide the dithered steps between the shades are, percent: a band of checkerboard where one",
                        "shade gives way to the next. 0 = hard steps.")
                .translation(T + "trailer.galaxyDither")
                .defineInRange("galaxyDither", 35, 0, 100);
        // The default of 150 makes trailerStarDepth about 0.88 magnitudes deeper out of the box.
        TRAILER_STAR_COUNT = b.comment(
                "How many stars the Trailer looks show, percent. Scales the faint background (on top of the Stars",
                "section's density) and reaches that much deeper past tonight's naked-eye limit: 200 is twice",
                "the dust and a magnitude and a half deeper, 50 half and a magnitude and a half shallower.")
                .translation(T + "trailer.starCount")
                .defineInRange("starCount", 150, 25, 300);
        FAINT_STAR_PIXELS = b.comment("The faint stars are drawn as crisp squares of whole pixels (at 1080p; scaled up on bigger",
                        "screens): this many pixels on a side.")
                .translation(T + "trailer.faintStarPixels")
                .defineInRange("faintStarPixels", 1, 1, 3);
        PIXEL_GLOWS = b.comment(
                "Draw the sun's and the moon's glows and the eclipse corona as pixel art too, on the sun's and",
                "moon's own pixel grid. Off = smooth glows.")
                .translation(T + "trailer.pixelGlows")
                .define("pixelGlows", true);
        // defineEnum stores the constant name, such as DIAMOND, so renaming a StarShape constant
        // leaves existing files holding a name the enum no longer has.
        STAR_SHAPE = b.comment("The shape the stars are cut into. DIAMOND: rotated squares, the brightest four-pointed.",
                        "STAR: all four-pointed. SQUARE: axis-aligned squares like the sun and moon.")
                .translation(T + "trailer.starShape")
                .defineEnum("starShape", StarShape.DIAMOND);
        b.pop();

        b.comment("The changing sky: nights and days differ in how clear the air is.")
                .translation(T + "section.conditions").push("conditions");
        // Stored as 0 to 100 and read back as a fraction by conditionsVariability.
        VARIABILITY = b.comment("How much nights and days vary, percent. At 100 a murky night shows a handful of stars under a",
                        "milky veil and no galaxy, a crystal night shows everything, and days range from pale and hazy",
                        "to deep blue. At 0 every night is a good, average one. Deterministic from the world time, so",
                        "everyone on a server sees the same sky.")
                .translation(T + "conditions.variability")
                .defineInRange("variability", 100, 0, 100);
        b.pop();

        b.comment("The stars: a real catalogue of 5,000 stars at their true positions, brightnesses and colours.")
                .translation(T + "section.stars").push("stars");
        // Kept on one line, but built the same way as the others: a comment, a translation key and
        // a boolean default.
        STARS = b.comment("Replace vanilla's stars with the catalogue.").translation(T + "stars.enabled").define("enabled", true);
        STAR_SIZE = b.comment("Star size, percent. 100 = the default trailer look; vanilla's pinpricks are roughly 35.")
                .translation(T + "stars.size")
                .defineInRange("size", 100, 25, 300);
        // The key "brightness" appears again in the galaxy section; the stars and galaxy paths
        // keep them apart.
        STAR_BRIGHTNESS = b.comment("Star brightness, percent. Stacks with Better Night's star boost and moon wash when installed.")
                .translation(T + "stars.brightness")
                .defineInRange("brightness", 100, 10, 300);
        FAINT_STARS = b.comment("Density of the faint procedural background stars (magnitude 6 and below, too dim to be in the",
                        "catalogue), percent. They cluster along the Milky Way. 0 = catalogue stars only.")
                .translation(T + "stars.faint")
                .defineInRange("faintStars", 100, 0, 250);
        TWINKLE = b.comment("Scintillation strength, percent. Stars low in the sky twinkle hardest; planets never do.")
                .translation(T + "stars.twinkle")
                .defineInRange("twinkle", 60, 0, 100);
        PLANETS = b.comment("Draw Mercury, Venus, Mars, Jupiter and Saturn on real orbits (circular, coplanar - close enough",
                        "that Venus is the evening or morning star and Jupiter rules the midnight sky when it should).")
                .translation(T + "stars.planets").define("planets", true);
        b.pop();

        b.comment("Falling stars: sporadic meteors, the annual showers, fireballs, earthgrazers and satellites.")
                .translation(T + "section.fallingStars").push("fallingStars");
        FALLING_STARS = b.comment("Falling stars. Deterministic from world time, so everyone on a server sees the same ones.",
                        "When on, Better Night's own meteors stand down.")
                .translation(T + "fallingStars.enabled")
                .define("enabled", true);
        // The key "frequency" is shared with the eclipses section under a different path.
        FALLING_FREQUENCY = b.comment("How often stars fall, percent of the default (roughly one every twenty seconds of clear",
                        "night, many more during a shower).")
                .translation(T + "fallingStars.frequency")
                .defineInRange("frequency", 100, 0, 300);
        SHOWERS = b.comment("The annual meteor showers on their real dates, streaming from their real radiants: Perseids in",
                        "high summer, Geminids in midwinter, and the rest. Dates follow the configured year length.")
                .translation(T + "fallingStars.showers")
                .define("showers", true);
        FIREBALLS = b.comment("Fireballs: rare, slow, blazing bolides that flare, break up and leave a train that hangs in",
                        "the sky for many seconds.")
                .translation(T + "fallingStars.fireballs")
                .define("fireballs", true);
        FIREBALL_FLASHES = b.comment("A big fireball's terminal burst lights the landscape for an instant, like lightning.")
                .translation(T + "fallingStars.flashes")
                .define("flashes", true);
        COLOURFUL = b.comment("Fancier colours: teal, violet, rose and emerald among the realistic sodium-orange, white and",
                        "magnesium-green.")
                .translation(T + "fallingStars.colourful")
                .define("colourful", false);
        SATELLITES = b.comment("Satellites: steady points crossing the sky in a minute or two in the hours after dusk and",
                        "before dawn, now and then a bright one, winking out into the Earth's shadow.")
                .translation(T + "fallingStars.satellites")
                .define("satellites", true);
        b.pop();

        b.comment("The 89 constellation stick figures (IAU modern set) and their names.")
                .translation(T + "section.constellations").push("constellations");
        // The default OFF here must stay equal to the fallback in lines.
        LINES = b.comment("How the stick figures are drawn in normal play. OFF (the star-map key and the telescope still",
                        "show them), FAINT (a whisper you only notice when you look for it) or ON.")
                .translation(T + "constellations.lines")
                .defineEnum("lines", LineMode.OFF);
        LINE_BRIGHTNESS = b.comment("Brightness of the stick figures, percent.")
                .translation(T + "constellations.lineBrightness")
                .defineInRange("lineBrightness", 100, 10, 300);
        NAMES = b.comment("Also label the constellations and the brightest stars in normal play (not just in the star map).")
                .translation(T + "constellations.names")
                .define("names", false);
        b.pop();

        b.comment("The Milky Way and the deep sky.").translation(T + "section.galaxy").push("galaxy");
        GALAXY = b.comment("Draw the galaxy.").translation(T + "galaxy.enabled").define("enabled", true);
        GALAXY_BRIGHTNESS = b.comment("Galaxy brightness, percent. It is washed out by the moon and by rain exactly like the stars.")
                .translation(T + "galaxy.brightness")
                .defineInRange("brightness", 100, 0, 300);
        DEEP_SKY = b.comment("Nebulae, clusters and galaxies at their real places: faint smudges to the naked eye on a",
                        "crystal night, their true shapes through the telescope.")
                .translation(T + "galaxy.deepSky")
                .define("deepSky", true);
        b.pop();

        b.comment("Eclipses.").translation(T + "section.eclipses").push("eclipses");
        ECLIPSES = b.comment("Solar eclipses on some new moons, lunar eclipses on some full moons, scheduled from the world",
                        "seed so everyone on a server shares them.")
                .translation(T + "eclipses.enabled")
                .define("enabled", true);
        // The lowest allowed value is 10, not 0, matching the clamp in setEclipseFrequencyPercent.
        ECLIPSE_FREQUENCY = b.comment("How often, percent of the default (a solar eclipse about every 29 days and a lunar one about",
                        "every 19).")
                .translation(T + "eclipses.frequency")
                .defineInRange("frequency", 100, 10, 400);
        ECLIPSE_DURATION = b.comment("How long an eclipse takes from first to last contact, percent of the default (an eighth of a",
                        "day for a solar eclipse, a fifth for a lunar one).")
                .translation(T + "eclipses.duration")
                .defineInRange("duration", 100, 50, 300);
        ECLIPSE_DARKEN = b.comment("Darken the world, not just the sky, as the sun is covered - to deep twilight at totality.")
                .translation(T + "eclipses.darkenWorld")
                .define("darkenWorld", true);
        ECLIPSE_MESSAGES = b.comment("A line above the hotbar when an eclipse begins, reaches totality and ends.")
                .translation(T + "eclipses.messages")
                .define("messages", true);
        ECLIPSE_WELCOME = b.comment("A new world gets a total lunar eclipse on its first full moon after the first (day 8) and a",
                        "total solar eclipse on day 20, so the feature is not left to the dice for a month.")
                .translation(T + "eclipses.welcome")
                .define("welcome", true);
        b.pop();

        b.comment("The telescope.").translation(T + "section.telescope").push("telescope");
        // The range 8 to 120 is repeated in setTelescopeMaxZoom's clamp.
        TELESCOPE_MAX_ZOOM = b.comment("Highest magnification the scroll wheel reaches.")
                .translation(T + "telescope.maxZoom")
                .defineInRange("maxZoom", 40, 8, 120);
        TELESCOPE_HUD = b.comment("Show the magnification, what the reticle is on, where it points and tonight's events in the",
                        "eyepiece view.")
                .translation(T + "telescope.hud")
                .define("hud", true);
        PLANET_SIZE = b.comment("Size of the planets' discs through the telescope, percent. 100 draws them twelve times their",
                        "true apparent size, which on a game screen is about what a small telescope shows; the",
                        "proportions between them and their changes with distance are real whatever you set.")
                .translation(T + "telescope.planetSize")
                .defineInRange("planetSize", 100, 25, 300);
        b.pop();

        b.comment("Where on Earth the sky is seen from, and how fast the seasons turn.")
                .translation(T + "section.geometry").push("geometry");
        // The signed range of -80 to 80 here is the same one setLatitude clamps to.
        LATITUDE = b.comment("Observer latitude in degrees (north positive). Sets how high Polaris stands and which stars",
                        "never set. 0 puts the celestial poles on the horizon, which is what vanilla's sun path",
                        "implies; 25 is the default because it keeps the galactic core high and the Dipper visible.")
                .translation(T + "geometry.latitude")
                .defineInRange("latitude", 25, -80, 80);
        // The upper bound of 3650 days is ten of the default years.
        YEAR_LENGTH = b.comment("Length of a year in Minecraft days. The stars drift one full turn against the sun over this",
                        "many days, so different constellations rule different seasons. 365 = real.")
                .translation(T + "geometry.yearLength")
                .defineInRange("yearLength", 365, 10, 3650);
        b.pop();

        b.comment("The day sky.").translation(T + "section.day").push("day");
        DAY_SKY = b.comment("Replace vanilla's flat sky colour with a gradient: a deep zenith fading to a hazy horizon,",
                        "forward scatter around the sun, golden hour, the Belt of Venus and the Earth's shadow.")
                .translation(T + "day.enabled")
                .define("enabled", true);
        // The only day-sky strength capped at 100; sunGlow goes to 300 and twilight to 200.
        DAY_STRENGTH = b.comment("How strongly the gradient overrides vanilla's colour, percent.")
                .translation(T + "day.strength")
                .defineInRange("strength", 100, 0, 100);
        SUN_GLOW = b.comment("Brightness of the sun's corona and the broad glow of the sky around it, percent.")
                .translation(T + "day.sunGlow")
                .defineInRange("sunGlow", 100, 0, 300);
        TWILIGHT = b.comment("Strength of the dawn and dusk colours, percent.")
                .translation(T + "day.twilight")
                .defineInRange("twilight", 100, 0, 200);
        VANILLA_SUNRISE = b.comment("Keep vanilla's own orange sunrise/sunset fan on top of Better Sky's twilight. It also tints the fog,",
                        "which is why it is on by default.")
                .translation(T + "day.vanillaSunrise")
                .define("vanillaSunrise", true);
        b.pop();

        b.comment("The sleep time-lapse as seen from the bed.").translation(T + "section.sleepView").push("sleepView");
        // Capped at 90, which keeps this setting below the vanilla overlay figure of 86 plus a
        // small margin; the reader returns at most 0.9.
        OVERLAY_DARKNESS = b.comment("How dark the screen stays while the night passes, percent. Vanilla's sleep overlay is 86; a low",
                        "value lets you watch the stars wheel and the sun come up.")
                .translation(T + "sleepView.overlayDarkness")
                .defineInRange("overlayDarkness", 30, 0, 90);
        SHOW_CLOCK = b.comment("Show the time of day while the night passes.")
                .translation(T + "sleepView.showClock")
                .define("showClock", true);
        SKY_CAMERA = b.comment("Tilt the view up toward the sky while the night passes, when there is open sky above the bed.")
                .translation(T + "sleepView.skyCamera")
                .define("skyCamera", true);
        b.pop();

        b.comment("Compatibility.").translation(T + "section.compat").push("compat");
        // Starts as an empty list. The supplier gives the text offered for a new entry, and
        // isValidDimensionId checks each element.
        DIM_DENY_LIST = b.comment("Dimension ids Better Sky will never draw in, e.g. \"mymod:eternal_night\". The Nether and the End do",
                        "not need listing - they have no normal sky and are always skipped.")
                .translation(T + "compat.dimensionDenyList")
                .defineListAllowEmpty("dimensionDenyList", List.of(),
                        () -> "modid:dimension", RenneRixConfig::isValidDimensionId);
        b.pop();

        // Runs last, after every handle exists and every section is popped. isLoaded reports false
        // until the built spec has been loaded from its file, and the readers fall back to their
        // defaults until then.
        CLIENT_SPEC = b.build();
    }

    /**
     * Private, so the class cannot be instantiated; everything in it is static.
     */
    private RenneRixConfig() {
    }
}
