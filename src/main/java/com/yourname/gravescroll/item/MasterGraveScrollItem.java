/*
 * Scroll item that teleports the player to the block centre of the stored death location from
 * method_43122() after a 60-tick use, crossing dimensions when needed. method_7836 checks only
 * that a location exists, so a use can start in any dimension. method_7852 draws a five-particle
 * spiral with two chance-based extras and louder sounds. method_7861 looks up the target level
 * through method_5682().method_3847, picks method_14251 for a different dimension or method_5859
 * for the same one, plays arrival effects in the target level, clears the location and removes one
 * scroll; method_7840 reports an early stop. The stack changes only when that lookup returns a
 * level.
 */
package com.yourname.gravescroll.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4208;

public class MasterGraveScrollItem extends class_1792 {
    /**
     * Shared by method_7881, the progress fraction in method_7852 and the used-tick count in
     * method_7840; changing it rescales all three.
     */
    private static final int USE_DURATION = 60; // 3 seconds at 20 ticks per second

    public MasterGraveScrollItem(class_1792.class_1793 properties) {
        // Sets 64 through method_7889 before the superclass sees the properties, matching the
        // other scroll items.
        super(properties.method_7889(64));
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        // Single tooltip line from the master description key, styled with class_124.field_1064
        // instead of the colours of the other scrolls.
        tooltip.add(class_2561.method_43471("item.gravescroll.master_grave_scroll.desc").method_27692(class_124.field_1064));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        
        // Check if player has death location
        if (!level.method_8608()) {
            // Only existence is tested; there is no dimension comparison here, so method_7861 is
            // where a different dimension is handled. This check is skipped when method_8608() is
            // true.
            Optional<class_4208> deathPos = player.method_43122();
            if (deathPos.isEmpty()) {
                player.method_7353(class_2561.method_43471("message.gravescroll.no_death_location"), true);
                return class_1271.method_22431(itemStack);
            }
        }
        
        // Success path: method_6019 on the hand, then method_22428 with the unchanged stack.
        player.method_6019(hand);
        return class_1271.method_22428(itemStack);
    }

    @Override
    public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int remainingUseDuration) {
        // Runs only when method_8608() is true. progress = 1 - remaining / 60, so 0 at the start,
        // 0.5 at 30 ticks left and 1 at 0.
        if (level.method_8608()) {
            // Enhanced particles for master version
            double progress = 1.0 - (remainingUseDuration / (double) USE_DURATION);
            
            // Create more complex particle effects
            int particleCount = 5;
            // Five particles per call, spaced 2π/5 (72 degrees) apart, still making two full turns
            // as progress runs from 0 to 1.
            for (int i = 0; i < particleCount; i++) {
                double angle = progress * Math.PI * 4 + (i * Math.PI * 2 / particleCount);
                // Wider and taller than the basic scroll: radius 0.6 to 1.2 and height 0 to 2.5;
                // at progress 0.5 that is radius 0.9 at 1.25 above the entity.
                double radius = 0.6 + progress * 0.6;
                double height = progress * 2.5;
                
                double xOffset = Math.cos(angle) * radius;
                double zOffset = Math.sin(angle) * radius;
                
                // Main spiral particles
                level.method_8406(
                    class_2398.field_11216,
                    entity.method_23317() + xOffset,
                    entity.method_23318() + height,
                    entity.method_23321() + zOffset,
                    0, 0.1, 0
                );
                
                // Additional effects
                if (level.field_9229.method_43057() < 0.4f) {
                    // Drawn only when method_43057() is below 0.4f; the next check draws again
                    // independently, so a point can get neither, one or both extras.
                    level.method_8406(
                        class_2398.field_23190,
                        entity.method_23317() + xOffset,
                        entity.method_23318() + height,
                        entity.method_23321() + zOffset,
                        0, 0.05, 0
                    );
                }
                
                if (level.field_9229.method_43057() < 0.3f) {
                    level.method_8406(
                        class_2398.field_11249,
                        entity.method_23317() + xOffset,
                        entity.method_23318() + height,
                        entity.method_23321() + zOffset,
                        0, 0.08, 0
                    );
                }
            }
            
            // Enhanced ambient sounds
            if (remainingUseDuration % 10 == 0) {
                // Plays when remaining % 10 == 0, at volume 0.5, with pitch from 1.2 up to 1.6; at
                // 30 ticks left the pitch is 1.4.
                level.method_8486(
                    entity.method_23317(), entity.method_23318(), entity.method_23321(),
                    class_3417.field_14816,
                    class_3419.field_15248,
                    0.5f,
                    1.2f + (float) progress * 0.4f,
                    false
                );
            }
        }
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        // Only a class_1657 on the side where method_8608() is false gets past here; otherwise the
        // stack comes back unchanged.
        if (entity instanceof class_1657 player && !level.method_8608()) {
            // Get death location with dimension info
            Optional<class_4208> deathPos = player.method_43122();
            if (deathPos.isPresent()) {
                class_4208 globalPos = deathPos.get();
                
                // Inside this branch the departure particles need level to be a class_3218, but
                // the departure sound below plays either way.
                if (player instanceof class_3222 serverPlayer) {
                    // Enhanced teleport effects
                    if (level instanceof class_3218 serverLevel) {
                        createMasterTeleportParticles(serverLevel, player.method_23317(), player.method_23318(), player.method_23321());
                    }
                    
                    // Played at the pre-teleport position, before the target level is even looked
                    // up.
                    level.method_43128(
                        null,
                        player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_19197,
                        class_3419.field_15248,
                        1.0f, 0.8f
                    );
                    
                    // Handle cross-dimensional teleportation
                    class_3218 targetLevel = 
                        serverPlayer.method_5682().method_3847(globalPos.comp_2207());
                    
                    // targetLevel comes from method_3847 with the location's dimension key; when
                    // it is null the departure effects have already played but nothing follows: no
                    // move, no clear and no scroll taken.
                    if (targetLevel != null) {
                        double destX = globalPos.comp_2208().method_10263() + 0.5;
                        double destY = globalPos.comp_2208().method_10264();
                        // Block centre on x and z with y unchanged: block (0, 70, 5) gives (0.5,
                        // 70.0, 5.5).
                        double destZ = globalPos.comp_2208().method_10260() + 0.5;
                        
                        // If different dimension, teleport into the target level
                        if (globalPos.comp_2207() != level.method_27983()) {
                            // Cross-dimension case: method_14251 receives the target level, the
                            // destination and the player's current method_36454() and
                            // method_36455(), so those two values carry over; the same-dimension
                            // case uses method_5859 with coordinates only.
                            serverPlayer.method_14251(
                                targetLevel,
                                destX, destY, destZ,
                                serverPlayer.method_36454(),
                                serverPlayer.method_36455()
                            );
                        } else {
                            // Same dimension teleport
                            serverPlayer.method_5859(destX, destY, destZ);
                        }
                        
                        // Create arrival effects
                        createMasterTeleportParticles(targetLevel, destX, destY, destZ);
                        
                        // Arrival particles and all three sounds go to targetLevel rather than
                        // level, so after a dimension change they happen in the level the player
                        // arrives in.
                        targetLevel.method_43128(
                            null,
                            destX, destY, destZ,
                            class_3417.field_14550,
                            class_3419.field_15248,
                            1.2f, 1.0f
                        );
                        
                        targetLevel.method_43128(
                            null,
                            destX, destY, destZ,
                            class_3417.field_14981,
                            class_3419.field_15248,
                            0.8f, 1.5f
                        );
                        
                        targetLevel.method_43128(
                            null,
                            destX, destY, destZ,
                            class_3417.field_14833,
                            class_3419.field_15248,
                            0.6f, 0.8f
                        );
                        
                        // Clear death location
                        serverPlayer.method_43120(Optional.empty());
                        
                        // Consume the scroll
                        stack.method_7934(1);
                        
                        // Path part of the dimension key's identifier, taken through
                        // method_29177().method_12832() and shown as literal text.
                        String dimensionKey = globalPos.comp_2207().method_29177().method_12832();
                        // The message is the translated key followed by a literal space and
                        // opening bracket, the dimension string, and a closing bracket, sent with
                        // true as the second argument.
                        player.method_7353(
                            class_2561.method_43471("message.gravescroll.teleported_master")
                                .method_27693(" (")
                                .method_10852(class_2561.method_43470(dimensionKey))
                                .method_27693(")"),
                            true
                        );
                    }
                }
            }
        }
        
        // Same stack object; one item fewer only when targetLevel was found.
        return stack;
    }
    
    /**
     * Four bursts of 70, 40, 30 and 20 method_14199 calls, 160 per call; arrival always runs it
     * and departure only when level is a class_3218, so 160 or 320 per teleport.
     */
    private void createMasterTeleportParticles(class_3218 level, double x, double y, double z) {
        // Massive particle burst
        for (int i = 0; i < 70; i++) {
            // Widest spread of the four bursts: x and z span ±0.3 for draws in [0, 1), and y runs
            // 0 to 0.6, upward only.
            double xSpeed = (level.field_9229.method_43058() - 0.5) * 0.6;
            double ySpeed = level.field_9229.method_43058() * 0.6;
            double zSpeed = (level.field_9229.method_43058() - 0.5) * 0.6;
            
            level.method_14199(
                class_2398.field_11216,
                x, y + 1, z,
                0,
                xSpeed, ySpeed, zSpeed,
                0.15
            );
        }
        
        // Additional magical effects
        for (int i = 0; i < 40; i++) {
            double xSpeed = (level.field_9229.method_43058() - 0.5) * 0.4;
            double ySpeed = level.field_9229.method_43058() * 0.5;
            double zSpeed = (level.field_9229.method_43058() - 0.5) * 0.4;
            
            level.method_14199(
                class_2398.field_23190,
                x, y + 1, z,
                0,
                xSpeed, ySpeed, zSpeed,
                0.1
            );
        }
        
        // Third burst
        for (int i = 0; i < 30; i++) {
            double xSpeed = (level.field_9229.method_43058() - 0.5) * 0.3;
            double ySpeed = level.field_9229.method_43058() * 0.4;
            double zSpeed = (level.field_9229.method_43058() - 0.5) * 0.3;
            
            level.method_14199(
                class_2398.field_11249,
                x, y + 1, z,
                0,
                xSpeed, ySpeed, zSpeed,
                0.1
            );
        }
        
        // Higher burst
        for (int i = 0; i < 20; i++) {
            double xSpeed = (level.field_9229.method_43058() - 0.5) * 0.2;
            double ySpeed = level.field_9229.method_43058() * 0.6;
            double zSpeed = (level.field_9229.method_43058() - 0.5) * 0.2;
            
            // Last burst starts 1.5 above y, the highest of the four, with the narrowest sideways
            // spread (±0.1) and a final argument of 0.2.
            level.method_14199(
                class_2398.field_11207,
                x, y + 1.5, z,
                0,
                xSpeed, ySpeed, zSpeed,
                0.2
            );
        }
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        // 60 for every stack and entity; the progress and usedTicks calculations depend on it.
        return USE_DURATION;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // Returns class_1839.field_8953 for every stack, as in the other scrolls.
        return class_1839.field_8953;
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true; // Always enchanted appearance
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 entity, int timeLeft) {
        if (entity instanceof class_1657 player && !level.method_8608()) {
            int usedTicks = USE_DURATION - timeLeft;
            // True exactly when timeLeft > 0; with 15 ticks left usedTicks is 45 and the cancel
            // message and sound play. Stack and stored location stay as they were.
            if (usedTicks < USE_DURATION) {
                player.method_7353(class_2561.method_43471("message.gravescroll.cancelled"), true);
                
                level.method_43128(
                    null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15102,
                    class_3419.field_15248,
                    0.5f, 1.5f
                );
            }
        }
    }
}
