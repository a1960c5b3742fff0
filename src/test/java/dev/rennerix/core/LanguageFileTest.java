/*
 * Checks that the English lang file on the test classpath, parsed by Gson into a flat key-to-label
 * map, gives a non-blank label for every translation key the client spec recorded, tables
 * included.
 */
package dev.rennerix.core;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.junit.jupiter.api.Test;

/** The English language file labels every translation key the client config uses. */
class LanguageFileTest {
    @Test
    void everyTranslationKeyHasAnEnglishLabel() throws Exception {
        final Map<String, String> labels;
        // A missing resource gives a null stream, which makes the reader's constructor throw
        // NullPointerException before any assertion runs.
        try (Reader reader = new InputStreamReader(
                LanguageFileTest.class.getResourceAsStream("/assets/rennerix/lang/en_us.json"), StandardCharsets.UTF_8)) {
            labels = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
        }
        // Keeps the loop below from passing with nothing to check.
        assertFalse(RenneRixConfig.CLIENT_SPEC.translationKeys().isEmpty());
        for (final String key : RenneRixConfig.CLIENT_SPEC.translationKeys()) {
            assertNotNull(labels.get(key), key);
            assertFalse(labels.get(key).isBlank(), key);
        }
    }
}
