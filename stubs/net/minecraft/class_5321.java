// Plain stand-in for Minecraft's RegistryKey (class_5321); not the game. Keys are interned: one instance per id.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5321<T> {
    private static final Map<class_2960, class_5321<?>> KEYS = new ConcurrentHashMap<>();

    private final class_2960 value;

    private class_5321(class_2960 value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> class_5321<T> of(class_2960 id) {
        // Ignores the registry the game also keys on.
        return (class_5321<T>) KEYS.computeIfAbsent(id, class_5321::new);
    }

    public class_2960 method_29177() {
        return value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
