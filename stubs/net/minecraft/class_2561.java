// Plain stand-in for Minecraft's Text (class_2561); not the game. Its plain string is English, from the loaded language.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public interface class_2561 {
    /** The English line of each translation key loaded so far. */
    Map<String, String> LANGUAGE = new HashMap<>();

    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    /** Loads assets/<namespace>/lang/en_us.json from the classpath, as the game loads a mod's language. */
    static void loadLanguage(String namespace) {
        try (InputStream in = class_2561.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) {
                return;
            }
            Map<String, String> lines = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() { }.getType());
            LANGUAGE.putAll(lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The text as a player reads it; a key with no English line shows as itself. */
    String getString();
}
