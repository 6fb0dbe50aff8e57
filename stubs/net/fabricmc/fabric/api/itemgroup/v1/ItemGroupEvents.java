// Plain stand-in for Fabric API's ItemGroupEvents; not Fabric.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event> EVENTS = new HashMap<>();

    private ItemGroupEvents() {
    }

    /** The event of that creative tab, run when the tab's contents are built. */
    public static Event modifyEntriesEvent(class_5321<class_1761> key) {
        return EVENTS.computeIfAbsent(key, k -> new Event());
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(Entries entries);
    }

    public static final class Event {
        private final List<ModifyEntries> listeners = new ArrayList<>();

        public void register(ModifyEntries listener) {
            listeners.add(listener);
        }

        /** Builds the tab's entries, as the game does, by running its listeners in order. */
        public List<class_1792> buildEntries() {
            Entries entries = new Entries();
            listeners.forEach(listener -> listener.modifyEntries(entries));
            return entries.items;
        }
    }

    public static final class Entries {
        private final List<class_1792> items = new ArrayList<>();

        /** Adds an item at the end of the tab. */
        public void method_45421(class_1792 item) {
            items.add(item);
        }
    }
}
