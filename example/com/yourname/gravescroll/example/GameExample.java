// This example plays the game's part over the stand-ins in stubs/: it loads the mod as Fabric Loader
// would, shows the Tools & Utilities tab, and uses each scroll as a player on a server would.
package com.yourname.gravescroll.example;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yourname.gravescroll.init.ModItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4208;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class GameExample {
    private static final class_1268 HAND = class_1268.MAIN_HAND;

    public static void main(String[] args) throws Exception {
        // loadMod must come first: buildEntries only runs listeners registered so far, and the
        // printed names and tooltips need the language it loads.
        loadMod();
        showToolsTab();

        System.out.println("\n== Each scroll, held to the end ==");
        // Each call gets a fresh server with the player at (0.5, 64, 0.5) and, when a dimension is
        // given, a death point at block (120, 70, -45) there; the last argument adds a nether
        // world.
        holdToEnd("Grave scroll, death point elsewhere in the overworld", ModItems.GRAVE_SCROLL, class_1937.OVERWORLD, true);
        holdToEnd("Advanced scroll, death point elsewhere in the overworld", ModItems.ADVANCED_GRAVE_SCROLL, class_1937.OVERWORLD, true);
        holdToEnd("Master scroll, death point in the nether", ModItems.MASTER_GRAVE_SCROLL, class_1937.NETHER, true);
        holdToEnd("Eternal scroll, death point in the nether", ModItems.ETERNAL_GRAVE_SCROLL, class_1937.NETHER, true);
        holdToEnd("Shadow scroll, death point elsewhere in the overworld", ModItems.SHADOW_SCROLL, class_1937.OVERWORLD, true);

        System.out.println("\n== Refusals and the cancel ==");
        // The test file expects FAIL with nothing used for the first two, and for the third the
        // player left in the overworld with nothing used.
        holdToEnd("Grave scroll with no death point", ModItems.GRAVE_SCROLL, null, true);
        holdToEnd("Grave scroll with its death point in the nether", ModItems.GRAVE_SCROLL, class_1937.NETHER, true);
        holdToEnd("Master scroll on a server with no nether world", ModItems.MASTER_GRAVE_SCROLL, class_1937.NETHER, false);
        // Built here rather than through holdToEnd so the use can be cut short after 20 ticks;
        // releaseUse then hands the ticks still left to the item's method_7840.
        class_3222 player = serverPlayer(ModItems.GRAVE_SCROLL, class_1937.OVERWORLD, true);
        System.out.println("-- Grave scroll let go after 20 ticks");
        class_1271<class_1799> result = use(player, 20);
        player.releaseUse();
        report(player, result, player.getWorld());

        System.out.println("\n== One use on a client world ==");
        // A bare class_1937 made with true as its second argument, not a server world; the test
        // file expects a use here to show particles and sounds but move and spend nothing.
        class_1937 clientWorld = new class_1937(class_1937.OVERWORLD, true, 3L);
        class_1657 clientPlayer = new class_1657(clientWorld, 0.5, 64, 0.5);
        clientPlayer.setStackInHand(HAND, new class_1799(ModItems.GRAVE_SCROLL, 3));
        clientPlayer.method_43120(deathPoint(class_1937.OVERWORLD));
        System.out.println("-- Grave scroll held on the client");
        report(clientPlayer, use(clientPlayer, 60), clientWorld);
    }

    /** Reads fabric.mod.json, creates each main entrypoint by name and calls it, then loads the mod's English. */
    private static void loadMod() throws Exception {
        JsonObject mod;
        // If the descriptor is not on the classpath, getResourceAsStream gives null and the
        // reader's constructor throws NullPointerException before parsing.
        try (Reader reader = new InputStreamReader(GameExample.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Each main entry must be a class name string with an accessible no-argument constructor
        // and must implement ModInitializer, or reflection or the cast throws; they run in file
        // order.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        class_2561.loadLanguage(mod.get("id").getAsString());
        System.out.println("Loaded mod " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
    }

    private static void showToolsTab() {
        System.out.println("\n== Tools & Utilities tab ==");
        for (class_1792 item : ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).buildEntries()) {
            class_1799 stack = new class_1799(item, 1);
            System.out.printf("%s  \"%s\"  rarity %s, glint %s%n", class_7923.field_41178.getId(item),
                item.getName().getString(), item.getRarity(), item.method_7886(stack));
            List<class_2561> tooltip = new ArrayList<>();
            item.method_7851(stack, null, tooltip, null);
            for (class_2561 line : tooltip) {
                // The cast assumes every tooltip line is a class_5250; any other line throws
                // ClassCastException.
                System.out.printf("    %s  (%s)%n", line.getString(), ((class_5250) line).getFormatting());
            }
        }
    }

    private static Optional<class_4208> deathPoint(class_5321<class_1937> dimension) {
        // A null dimension means no death point; the test file expects a finished use to land at
        // the block's centre, (120.5, 70.0, -44.5).
        return dimension == null ? Optional.empty() : Optional.of(new class_4208(dimension, new class_2338(120, 70, -45)));
    }

    /** A server with an overworld (and a nether when asked), and a player there holding 3 of the scroll. */
    private static class_3222 serverPlayer(class_1792 scroll, class_5321<class_1937> deathDimension, boolean withNether) {
        MinecraftServer server = new MinecraftServer();
        class_3218 overworld = new class_3218(class_1937.OVERWORLD, 1L);
        server.addWorld(overworld);
        if (withNether) {
            server.addWorld(new class_3218(class_1937.NETHER, 2L));
        }
        class_3222 player = new class_3222(server, overworld, 0.5, 64, 0.5);
        // Three, so a finished use shows 2 left while a refused or cancelled one still shows 3.
        player.setStackInHand(HAND, new class_1799(scroll, 3));
        player.method_43120(deathPoint(deathDimension));
        return player;
    }

    private static void holdToEnd(String title, class_1792 scroll, class_5321<class_1937> deathDimension, boolean withNether) {
        class_3222 player = serverPlayer(scroll, deathDimension, withNether);
        // Read before the use, since a cross-dimension scroll moves the player and report needs
        // the start world; the cast holds because serverPlayer always starts the player in a
        // class_3218.
        class_3218 overworld = (class_3218) player.getWorld();
        System.out.println("-- " + title);
        report(player, use(player, 60), overworld);
    }

    /** Right-clicks, then holds for up to the given ticks while the use lasts. */
    private static class_1271<class_1799> use(class_1657 player, int ticks) {
        // The base class_1792 method_7836 returns FAIL and starts no use, so there is only holding
        // when the scroll's own version starts one.
        class_1271<class_1799> result = player.method_5998(HAND).getItem().method_7836(player.getWorld(), player, HAND);
        // tickUse clears the active hand when the count reaches 0, so the loop stops early once
        // the use ends or if it never began; ticks is only an upper bound.
        for (int tick = 0; tick < ticks && player.isUsingItem(); tick++) {
            player.tickUse();
        }
        return result;
    }

    private static void report(class_1657 player, class_1271<class_1799> result, class_1937 startWorld) {
        System.out.printf("   right-click: %s; now in %s at (%.1f, %.1f, %.1f); scrolls left %d; death point %s%n",
            result.result(), player.getWorld().method_27983(), player.method_23317(), player.method_23318(),
            player.method_23321(), player.method_5998(HAND).getCount(),
            player.method_43122().map(pos -> pos.comp_2207() + " " + pos.comp_2208()).orElse("cleared or none"));
        for (class_1293 effect : player.getEffects()) {
            System.out.printf("   effect %s, amplifier %d, %d s, particles %s%n", effect.effect(), effect.amplifier(),
                effect.duration() / 20, effect.showParticles());
        }
        for (class_1657.Message message : player.getMessages()) {
            System.out.println("   message: " + message.text().getString());
        }
        int particles = startWorld.getParticles().size();
        int sounds = startWorld.getSounds().size();
        // A cross-dimension use spreads effects over the start and arrival worlds, so both are
        // summed; when the player stayed, the start world counts once.
        if (player.getWorld() != startWorld) {
            particles += player.getWorld().getParticles().size();
            sounds += player.getWorld().getSounds().size();
        }
        System.out.printf("   the worlds got %d particles and %d sounds%n", particles, sounds);
    }
}
