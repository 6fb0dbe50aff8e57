/*
 * Drives every scroll through its item methods the way a use is ticked: a right-click through
 * method_7836, then tickUse once per tick until the use ends or a limit is reached, sometimes
 * followed by releaseUse. The mod starts once for the whole class, while each test builds a new
 * server and worlds through player(), which keeps them in the fields so assertions can compare
 * worlds by identity. Outcomes are read back from the player and the worlds: result string,
 * position, stack count, death point, effects, messages and particles.
 */
package com.yourname.gravescroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.yourname.gravescroll.init.ModItems;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4208;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/** Each scroll's use, as the game drives it, through the items the mod registers. */
class GraveScrollModTest {
    private static final class_1268 HAND = class_1268.MAIN_HAND;
    /**
     * Every death point in these tests is this block; a finished use is expected to land at
     * (120.5, 70.0, -44.5), centred on x and z with y unchanged.
     */
    private static final class_2338 DEATH_BLOCK = new class_2338(120, 70, -45);

    /**
     * Set anew by each player() call, so they always refer to the current test's setup; nether is
     * built even when the server is not given it.
     */
    private MinecraftServer server;
    private class_3218 overworld;
    private class_3218 nether;

    @BeforeAll
    static void loadMod() {
        // The game starts the mod once; registering twice would fail.
        new GraveScrollMod().onInitialize();
        // Loaded once here so names, messages and tooltips compare as English text rather than as
        // keys.
        class_2561.loadLanguage("gravescroll");
    }

    /** A server with an overworld (and a nether when asked), and a player there holding 3 of the scroll. */
    private class_3222 player(class_1792 scroll, class_5321<class_1937> deathDimension, boolean withNether) {
        server = new MinecraftServer();
        overworld = new class_3218(class_1937.OVERWORLD, 1L);
        nether = new class_3218(class_1937.NETHER, 2L);
        server.addWorld(overworld);
        if (withNether) {
            server.addWorld(nether);
        }
        class_3222 player = new class_3222(server, overworld, 0.5, 64, 0.5);
        player.setStackInHand(HAND, new class_1799(scroll, 3));
        if (deathDimension != null) {
            player.method_43120(Optional.of(new class_4208(deathDimension, DEATH_BLOCK)));
        }
        return player;
    }

    /** Right-clicks and holds for up to the given ticks; returns the action result. */
    private static String use(class_1657 player, int ticks) {
        String result = player.method_5998(HAND).getItem().method_7836(player.getWorld(), player, HAND).result();
        // Stops at the limit or as soon as tickUse ends the use; if the right-click starts no use,
        // no tick runs at all.
        for (int tick = 0; tick < ticks && player.isUsingItem(); tick++) {
            player.tickUse();
        }
        return result;
    }

    private static List<String> messages(class_1657 player) {
        return player.getMessages().stream().map(message -> message.text().getString()).toList();
    }

    private static void assertAtDeathBlock(class_1657 player, class_3218 world) {
        assertSame(world, player.getWorld());
        // From DEATH_BLOCK (120, 70, -45), x and z gain 0.5 and y stays 70.0; exact double
        // equality works since these sums are exact.
        assertEquals(120.5, player.method_23317());
        assertEquals(70.0, player.method_23318());
        assertEquals(-44.5, player.method_23321());
        assertEquals(2, player.method_5998(HAND).getCount());
        assertTrue(player.method_43122().isEmpty());
    }

    private static void assertNothingUsed(class_1657 player) {
        // Only x and the count are checked: x stays at the 0.5 start and all 3 scrolls remain; the
        // world is checked separately where it matters.
        assertEquals(0.5, player.method_23317());
        assertEquals(3, player.method_5998(HAND).getCount());
    }

    /** Each teleport burst particle leaves from the centre of its point and flies out and up, never down. */
    private static void assertBurstsFlyOutFromTheirPoint(class_3218... worlds) {
        for (class_3218 world : worlds) {
            assertFalse(world.getParticles().isEmpty());
            for (class_1937.Particle particle : world.getParticles()) {
                // Every particle in the world is held to this, not only bursts: it must sit on the
                // start column x 0.5 or the arrival column x 120.5 with vy of at least 0.
                assertTrue((particle.x() == 0.5 || particle.x() == 120.5) && particle.vy() >= 0, particle.toString());
            }
        }
    }

    @Test
    void startRegistersTheScrollsInTheToolsTabWithEnglishNames() {
        List<class_1792> scrolls = List.of(ModItems.GRAVE_SCROLL, ModItems.ADVANCED_GRAVE_SCROLL,
            ModItems.MASTER_GRAVE_SCROLL, ModItems.ETERNAL_GRAVE_SCROLL, ModItems.SHADOW_SCROLL);
        List<String> ids = List.of("grave_scroll", "advanced_grave_scroll", "master_grave_scroll",
            "eternal_grave_scroll", "shadow_scroll");
        List<String> names = List.of("Grave Scroll", "Advanced Grave Scroll", "Master Grave Scroll",
            "Eternal Grave Scroll", "Shadow Scroll");
        for (int i = 0; i < scrolls.size(); i++) {
            // Looked up by namespace gravescroll and path, and compared by identity with the field
            // in ModItems.
            assertSame(scrolls.get(i), class_7923.field_41178.get(class_2960.method_60655("gravescroll", ids.get(i))));
            assertEquals(names.get(i), scrolls.get(i).getName().getString());
        }
        // Exact list equality, so the tab must hold these five and in this order, the order
        // buildEntries runs its listeners' additions.
        assertEquals(scrolls, ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).buildEntries());
    }

    @Test
    void graveScrollReturnsToTheDeathBlockCentreInTheSameDimension() {
        class_3222 player = player(ModItems.GRAVE_SCROLL, class_1937.OVERWORLD, true);
        assertEquals("CONSUME", use(player, 60));
        assertAtDeathBlock(player, overworld);
        assertBurstsFlyOutFromTheirPoint(overworld);
        // Exactly one message, so no progress or extra text may be sent along the way.
        assertEquals(List.of("Returned to your death location"), messages(player));
    }

    @Test
    void graveScrollRefusesADeathPointElsewhereOrNone() {
        class_3222 otherDimension = player(ModItems.GRAVE_SCROLL, class_1937.NETHER, true);
        // A refused use must return FAIL, spend nothing and send only its own reason.
        assertEquals("FAIL", use(otherDimension, 60));
        assertNothingUsed(otherDimension);
        assertEquals(List.of("Your death location is in another dimension"), messages(otherDimension));

        class_3222 noDeath = player(ModItems.GRAVE_SCROLL, null, true);
        assertEquals("FAIL", use(noDeath, 60));
        assertNothingUsed(noDeath);
        assertEquals(List.of("You have no death location to return to"), messages(noDeath));
    }

    @Test
    void lettingGoEarlyCancelsAndUsesNothing() {
        class_3222 player = player(ModItems.GRAVE_SCROLL, class_1937.OVERWORLD, true);
        // 20 ticks is short of the full use, so the later release arrives with ticks still left.
        use(player, 20);
        player.releaseUse();
        assertNothingUsed(player);
        // The death point must survive a cancel, unlike a finished use where assertAtDeathBlock
        // expects it cleared.
        assertTrue(player.method_43122().isPresent());
        assertEquals(List.of("Teleport cancelled"), messages(player));
    }

    @Test
    void advancedScrollReturnsWithItsFiveArrivalEffects() {
        class_3222 player = player(ModItems.ADVANCED_GRAVE_SCROLL, class_1937.OVERWORLD, true);
        use(player, 60);
        assertAtDeathBlock(player, overworld);
        // Compared as a list of records, so order, ticks, amplifier and both flags all count; 200
        // ticks is 10 seconds.
        assertEquals(List.of(
            new class_1293(class_1294.field_5907, 200, 3, false, true),
            new class_1293(class_1294.field_5924, 160, 1, false, true),
            new class_1293(class_1294.field_5898, 300, 1, false, true),
            new class_1293(class_1294.field_5904, 600, 1, false, true),
            new class_1293(class_1294.field_5918, 600, 0, false, true)), player.getEffects());
        assertBurstsFlyOutFromTheirPoint(overworld);
        assertEquals(List.of("Resistance, regeneration, absorption, speed and fire resistance granted",
            "Returned to your death location, protected"), messages(player));
    }

    @Test
    void sameDimensionScrollsMoveNobodyWhoChangedWorldsMidUse() {
        for (class_1792 scroll : List.of(ModItems.GRAVE_SCROLL, ModItems.ADVANCED_GRAVE_SCROLL, ModItems.SHADOW_SCROLL)) {
            class_3222 player = player(scroll, class_1937.OVERWORLD, true);
            // Thirty ticks before the move and thirty after; the second use() right-clicks again
            // from the nether before ticking on.
            use(player, 30);
            // Carried through a portal while still holding the scroll.
            player.method_14251(nether, 0.5, 64, 0.5, 0, 0);
            use(player, 30);
            assertSame(nether, player.getWorld());
            // Whatever the scroll does after the move, the player must stay in the nether with all
            // 3 scrolls and the death point kept.
            assertNothingUsed(player);
            assertTrue(player.method_43122().isPresent());
        }
    }

    @Test
    void masterScrollCrossesIntoTheNetherAndNamesIt() {
        class_3222 player = player(ModItems.MASTER_GRAVE_SCROLL, class_1937.NETHER, true);
        assertEquals("CONSUME", use(player, 60));
        assertAtDeathBlock(player, nether);
        // Both worlds must have particles: the burst at x 0.5 in the overworld and the one at x
        // 120.5 in the nether.
        assertBurstsFlyOutFromTheirPoint(overworld, nether);
        assertEquals(List.of("The master scroll returned you to your death location (the_nether)"), messages(player));
    }

    @Test
    void masterScrollKeepsEverythingWhenTheServerHasNoSuchWorld() {
        class_3222 player = player(ModItems.MASTER_GRAVE_SCROLL, class_1937.NETHER, false);
        use(player, 60);
        // The result is not checked here; the test holds only that the player's world, count and
        // death point stay as they were.
        assertSame(overworld, player.getWorld());
        assertNothingUsed(player);
        assertTrue(player.method_43122().isPresent());
    }

    @Test
    void eternalScrollCrossesDimensionsWithItsSixEffects() {
        class_3222 player = player(ModItems.ETERNAL_GRAVE_SCROLL, class_1937.NETHER, true);
        use(player, 60);
        assertAtDeathBlock(player, nether);
        // The same five effects as the advanced scroll with longer ticks and higher amplifiers,
        // plus a sixth, field_5910, at 600 ticks.
        assertEquals(List.of(
            new class_1293(class_1294.field_5907, 300, 4, false, true),
            new class_1293(class_1294.field_5924, 240, 2, false, true),
            new class_1293(class_1294.field_5898, 600, 2, false, true),
            new class_1293(class_1294.field_5904, 1200, 2, false, true),
            new class_1293(class_1294.field_5918, 1200, 1, false, true),
            new class_1293(class_1294.field_5910, 600, 1, false, true)), player.getEffects());
        assertBurstsFlyOutFromTheirPoint(overworld, nether);
        // Only the second message is checked, so the list must hold at least two; this one wraps
        // the dimension in brackets where the master scroll uses parentheses.
        assertEquals("The eternal scroll returned you to your death location [the_nether]", messages(player).get(1));
    }

    @Test
    void shadowScrollReturnsUnseenWithoutEffectParticles() {
        class_3222 player = player(ModItems.SHADOW_SCROLL, class_1937.OVERWORLD, true);
        use(player, 60);
        assertAtDeathBlock(player, overworld);
        // Both effects have showParticles false, while the teleport particles in the world are
        // still required below.
        assertEquals(List.of(
            new class_1293(class_1294.field_5905, 600, 0, false, false),
            new class_1293(class_1294.field_5904, 600, 1, false, false)), player.getEffects());
        assertBurstsFlyOutFromTheirPoint(overworld);
        assertEquals(List.of("You return from the shadows, unseen and swift"), messages(player));
    }

    @Test
    void eachTooltipAddsItsOwnLineInItsOwnColour() {
        List<class_1792> scrolls = List.of(ModItems.GRAVE_SCROLL, ModItems.ADVANCED_GRAVE_SCROLL,
            ModItems.MASTER_GRAVE_SCROLL, ModItems.ETERNAL_GRAVE_SCROLL, ModItems.SHADOW_SCROLL);
        List<class_124> colours = List.of(class_124.field_1080, class_124.field_1078, class_124.field_1064,
            class_124.field_1065, class_124.field_1063);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < scrolls.size(); i++) {
            List<class_2561> tooltip = new ArrayList<>();
            scrolls.get(i).method_7851(new class_1799(scrolls.get(i), 1), null, tooltip, null);
            assertEquals(1, tooltip.size());
            assertEquals(colours.get(i), ((class_5250) tooltip.get(0)).getFormatting());
            // A line still starting with item. would be an untranslated key.
            assertFalse(tooltip.get(0).getString().startsWith("item."));
            lines.add(tooltip.get(0).getString());
        }
        assertEquals(5, lines.stream().distinct().count());
    }

    @Test
    void holdingOnAClientWorldDrawsASpiralAndMovesNothing() {
        // Built without a server, with true as the second argument; the test expects the use to
        // draw and play sounds here but finish no teleport.
        class_1937 client = new class_1937(class_1937.OVERWORLD, true, 3L);
        class_1657 player = new class_1657(client, 0.5, 64, 0.5);
        player.setStackInHand(HAND, new class_1799(ModItems.GRAVE_SCROLL, 3));
        player.method_43120(Optional.of(new class_4208(class_1937.OVERWORLD, DEATH_BLOCK)));
        use(player, 60);
        // Three spiral points every tick for 60 ticks, and a sound at 60, 50, ..., 10 ticks left.
        assertEquals(180, client.getParticles().stream().filter(p -> p.type() == class_2398.field_11214).count());
        assertEquals(6, client.getSounds().size());
        assertNothingUsed(player);
        assertTrue(player.method_43122().isPresent());
    }
}
