/*
 * Scroll item that, after a 60-tick use, teleports the player to the block centre of the stored
 * death location from method_43122() within the current dimension, then gives two 600-tick
 * effects. method_7836 checks, when method_8608() is false, that a location exists in this
 * dimension, and starts the use with method_6019. method_7852 draws a three-particle spiral with
 * two chance-based extras and high-pitched sounds when method_8608() is true. method_7861 repeats
 * the checks, teleports, calls applyShadowEffects, plays arrival effects, clears the location and
 * removes one scroll; method_7840 reports an early stop.
 */
package com.yourname.gravescroll.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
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

public class ShadowScrollItem extends class_1792 {
    /**
     * Shared by method_7881, the progress value in method_7852 and the used-tick count in
     * method_7840.
     */
    private static final int USE_DURATION = 60; // 3 seconds at 20 ticks per second

    public ShadowScrollItem(class_1792.class_1793 properties) {
        // method_7889(64) is applied to the caller's properties before the superclass receives
        // them.
        super(properties.method_7889(64)); // Same stack size as GraveScroll
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        // One tooltip line from the shadow description key, styled with class_124.field_1063.
        tooltip.add(class_2561.method_43471("item.gravescroll.shadow_scroll.desc").method_27692(class_124.field_1063));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        
        // Check if player has death location
        if (!level.method_8608()) {
            Optional<class_4208> deathPos = player.method_43122();
            // With no stored location, the failure result returns before method_6019; this and the
            // dimension test run only when method_8608() is false.
            if (deathPos.isEmpty()) {
                player.method_7353(class_2561.method_43471("message.gravescroll.no_death_location"), true);
                return class_1271.method_22431(itemStack);
            }
            
            // Check if in same dimension
            class_4208 globalPos = deathPos.get();
            // method_7861 repeats this comparison, so a mismatch found there skips the teleport,
            // the effects and the consumption.
            if (globalPos.comp_2207() != level.method_27983()) {
                player.method_7353(class_2561.method_43471("message.gravescroll.wrong_dimension"), true);
                return class_1271.method_22431(itemStack);
            }
        }
        
        // Reached once both checks pass, or whenever method_8608() is true; the only path that
        // calls method_6019 and returns method_22428.
        player.method_6019(hand);
        return class_1271.method_22428(itemStack);
    }

    @Override
    public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int remainingUseDuration) {
        // Only when method_8608() is true. progress = 1 - remaining / 60: 0 at 60 ticks left, 0.5
        // at 30 and 1 at 0.
        if (level.method_8608()) {
            // Particles for shadow theme
            double progress = 1.0 - (remainingUseDuration / (double) USE_DURATION);
            
            // Create spiral particles around player
            int particleCount = 3;
            for (int i = 0; i < particleCount; i++) {
                // Same spiral as the basic scroll: two turns over the use, three points 120
                // degrees apart, radius 0.5 to 1.0 and height 0 to 2.
                double angle = progress * Math.PI * 4 + (i * Math.PI * 2 / particleCount);
                double radius = 0.5 + progress * 0.5;
                double height = progress * 2;
                
                double xOffset = Math.cos(angle) * radius;
                double zOffset = Math.sin(angle) * radius;
                
                // Main particle field_11237 with upward value 0.08, a little below the basic
                // scroll's 0.1.
                level.method_8406(
                    class_2398.field_11237,
                    entity.method_23317() + xOffset,
                    entity.method_23318() + height,
                    entity.method_23321() + zOffset,
                    0, 0.08, 0
                );
                
                // Two independent draws: field_11233 when below 0.4f and field_11251 when below
                // 0.3f, so a point gets zero, one or two extras.
                if (level.field_9229.method_43057() < 0.4f) {
                    level.method_8406(
                        class_2398.field_11233,
                        entity.method_23317() + xOffset,
                        entity.method_23318() + height,
                        entity.method_23321() + zOffset,
                        0, 0.05, 0
                    );
                }
                
                if (level.field_9229.method_43057() < 0.3f) {
                    level.method_8406(
                        class_2398.field_11251,
                        entity.method_23317() + xOffset,
                        entity.method_23318() + height,
                        entity.method_23321() + zOffset,
                        0, 0.06, 0
                    );
                }
            }
            
            // Play ambient sounds
            if (remainingUseDuration % 10 == 0) {
                // Plays when remaining % 10 == 0 at volume 0.2; pitch starts at 2.0 and rises to
                // 2.3, giving 2.15 at 30 ticks left.
                level.method_8486(
                    entity.method_23317(), entity.method_23318(), entity.method_23321(),
                    class_3417.field_15163,
                    class_3419.field_15248,
                    0.2f,
                    2.0f + (float) progress * 0.3f,
                    false
                );
            }
        }
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        // Only a class_1657 on the side where method_8608() is false continues; other calls return
        // the stack unchanged.
        if (entity instanceof class_1657 player && !level.method_8608()) {
            // Get death location
            Optional<class_4208> deathPos = player.method_43122();
            if (deathPos.isPresent()) {
                class_4208 globalPos = deathPos.get();
                
                // Server-side teleportation with shadow effects
                if (player instanceof class_3222 serverPlayer && level instanceof class_3218 serverLevel
                        && globalPos.comp_2207() == level.method_27983()) {
                    // Create shadow teleport particles at departure
                    createShadowTeleportParticles(serverLevel, player.method_23317(), player.method_23318(), player.method_23321());
                    
                    // Departure sound field_14879 at volume 0.5 and pitch 0.8; the first arrival
                    // sound reuses field_14879 at 1.2 and 1.0.
                    level.method_43128(
                        null,
                        player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14879,
                        class_3419.field_15248,
                        0.5f, 0.8f // Lower pitch for darker feel
                    );
                    
                    // Teleport to death location
                    double destX = globalPos.comp_2208().method_10263() + 0.5;
                    // x and z get +0.5 and y does not: block (-7, 12, 40) gives (-6.5, 12.0,
                    // 40.5).
                    double destY = globalPos.comp_2208().method_10264();
                    double destZ = globalPos.comp_2208().method_10260() + 0.5;
                    
                    // The teleport comes before applyShadowEffects and the arrival particles,
                    // which use destX, destY and destZ rather than rereading the position.
                    serverPlayer.method_5859(destX, destY, destZ);
                    
                    // Apply shadow effects
                    applyShadowEffects(serverPlayer);
                    
                    // Create shadow particles at arrival
                    createShadowTeleportParticles(serverLevel, destX, destY, destZ);
                    
                    // Three sounds stack at the destination, with volumes 1.2, 0.8 and 0.4.
                    level.method_43128(
                        null,
                        destX, destY, destZ,
                        class_3417.field_14879,
                        class_3419.field_15248,
                        1.2f, 1.0f
                    );
                    
                    // Additional shadow sounds
                    level.method_43128(
                        null,
                        destX, destY, destZ,
                        class_3417.field_14688,
                        class_3419.field_15248,
                        0.8f, 2.0f
                    );
                    
                    level.method_43128(
                        null,
                        destX, destY, destZ,
                        class_3417.field_14865,
                        class_3419.field_15248,
                        0.4f, 1.5f
                    );
                    
                    // Clear death location after successful use
                    serverPlayer.method_43120(Optional.empty());
                    
                    // Consume the scroll
                    stack.method_7934(1);
                    
                    // Sent after clearing the stored location and removing one scroll.
                    player.method_7353(class_2561.method_43471("message.gravescroll.shadow_activated"), true);
                }
            }
        }
        
        // Same stack object, one smaller only on the teleport path.
        return stack;
    }
    
    /**
     * Adds two class_1293 instances, each 600 ticks (30 seconds at 20 per second) with both
     * trailing flags false: field_5905 at amplifier 0 and field_5904 at amplifier 1. Runs once per
     * successful teleport, with no check of the player's current effects.
     */
    private void applyShadowEffects(class_3222 player) {
        // Grant invisibility for 30 seconds
        player.method_6092(new class_1293(
            class_1294.field_5905, 
            600, // 30 seconds
            0, 
            false, 
            false
        ));
        
        // Grant a second effect, amplifier 1, for 30 seconds
        player.method_6092(new class_1293(
            class_1294.field_5904, 
            600, // 30 seconds
            1, 
            false, 
            false
        ));
    }
    
    /**
     * Four bursts of 40, 30, 25 and 15 method_14199 calls, 110 per call; method_7861 calls it at
     * departure and at arrival, for 220 in total.
     */
    private void createShadowTeleportParticles(class_3218 level, double x, double y, double z) {
        // Dark particle burst
        for (int i = 0; i < 40; i++) {
            // x and z are centred by the 0.5 shift for draws in [0, 1), giving ±0.2 here, while y
            // stays 0 to 0.4, upward only.
            double xSpeed = (level.field_9229.method_43058() - 0.5) * 0.4;
            double ySpeed = level.field_9229.method_43058() * 0.4;
            double zSpeed = (level.field_9229.method_43058() - 0.5) * 0.4;
            
            level.method_14199(
                class_2398.field_11237,
                x, y + 1, z,
                0,
                xSpeed, ySpeed, zSpeed,
                0.1
            );
        }
        
        // Second burst
        for (int i = 0; i < 30; i++) {
            double xSpeed = (level.field_9229.method_43058() - 0.5) * 0.3;
            double ySpeed = level.field_9229.method_43058() * 0.5;
            double zSpeed = (level.field_9229.method_43058() - 0.5) * 0.3;
            
            level.method_14199(
                class_2398.field_11233,
                x, y + 1, z,
                0,
                xSpeed, ySpeed, zSpeed,
                0.08
            );
        }
        
        // Lower burst
        for (int i = 0; i < 25; i++) {
            double xSpeed = (level.field_9229.method_43058() - 0.5) * 0.25;
            double ySpeed = level.field_9229.method_43058() * 0.4;
            double zSpeed = (level.field_9229.method_43058() - 0.5) * 0.25;
            
            // The last two bursts both use field_11251: 25 from half a block up with final
            // argument 0.1, then 15 from 1.2 up with 0.15.
            level.method_14199(
                class_2398.field_11251,
                x, y + 0.5, z,
                0,
                xSpeed, ySpeed, zSpeed,
                0.1
            );
        }
        
        // Same particle again, slightly higher
        for (int i = 0; i < 15; i++) {
            double xSpeed = (level.field_9229.method_43058() - 0.5) * 0.2;
            double ySpeed = level.field_9229.method_43058() * 0.3;
            double zSpeed = (level.field_9229.method_43058() - 0.5) * 0.2;
            
            level.method_14199(
                class_2398.field_11251,
                x, y + 1.2, z,
                0,
                xSpeed, ySpeed, zSpeed,
                0.15
            );
        }
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        // 60 for every stack and entity, the value method_7852 and method_7840 also assume.
        return USE_DURATION;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // Returns class_1839.field_8953 for every stack, matching the other scrolls.
        return class_1839.field_8953;
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true; // Make it look enchanted
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 entity, int timeLeft) {
        if (entity instanceof class_1657 player && !level.method_8608()) {
            // Player stopped using the scroll before completion
            int usedTicks = USE_DURATION - timeLeft;
            // usedTicks < 60 exactly when timeLeft > 0; at 45 ticks left usedTicks is 15 and the
            // cancel message and sound follow. No effects are given and the scroll is kept.
            if (usedTicks < USE_DURATION) {
                player.method_7353(class_2561.method_43471("message.gravescroll.cancelled"), true);
                
                // Play cancel sound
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
