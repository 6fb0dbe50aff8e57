/*
 * Implements a scroll that, after a timed use, moves the player to the death position stored on
 * them, but only within the current dimension. method_7836 checks that a position exists and that
 * its dimension key matches the current world's before the use starts. While the use runs,
 * method_7852 draws a rising spiral and plays sounds when method_8608 is true. method_7861 reads
 * the position again on completion, then moves the player, applies effects, spawns particle bursts
 * and uses up one scroll. method_7840 reports an early release.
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

public class AdvancedGraveScrollItem extends class_1792 {
    
    /**
     * Shared by method_7881, the progress fraction in method_7852 and the elapsed count in
     * method_7840, so changing it rescales all three at once.
     */
    private static final int USE_DURATION = 60; // 3 seconds
    
    public AdvancedGraveScrollItem(class_1792.class_1793 settings) {
        // Applies method_7889(64) on top of whatever the caller set, so 64 wins even if a caller
        // chose another value.
        super(settings.method_7889(64));
    }
    
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Adds one translated line, keyed item.gravescroll.advanced_grave_scroll.desc, styled with
        // class_124.field_1078.
        tooltip.add(class_2561.method_43471("item.gravescroll.advanced_grave_scroll.desc").method_27692(class_124.field_1078));
    }
    
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        
        // The checks run only when method_8608 is false; otherwise control falls straight through
        // to start the use, and the final verdict comes from method_7861.
        if (!world.method_8608()) {
            Optional<class_4208> deathPos = user.method_43122();
            if (deathPos.isEmpty()) {
                user.method_7353(class_2561.method_43471("message.gravescroll.no_death_location"), true);
                return class_1271.method_22431(itemStack);
            }
            
            class_4208 globalPos = deathPos.get();
            // A stored position in another dimension stops here with the wrong_dimension message,
            // and the use never starts.
            if (globalPos.comp_2207() != world.method_27983()) {
                user.method_7353(class_2561.method_43471("message.gravescroll.wrong_dimension"), true);
                return class_1271.method_22431(itemStack);
            }
        }
        
        // Starting the use hands control to the per-tick method_7852. After that, method_7861 runs
        // once the full USE_DURATION passes, or method_7840 runs if the use is released early.
        user.method_6019(hand);
        return class_1271.method_22428(itemStack);
    }
    
    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        if (world.method_8608()) {
            // progress climbs from 0 towards 1 as remainingUseTicks falls; with 30 ticks left it
            // is 1 - 30/60 = 0.5.
            double progress = 1.0 - (double) remainingUseTicks / USE_DURATION;
            
            // Rising spiral of particles around the player
            int particleCount = 4;
            for (int i = 0; i < particleCount; i++) {
                // The spiral makes two full turns (4π) over the use, and the four points are
                // spaced π/2 apart. At progress 0.5, point 1 sits at angle 2π + π/2, radius 0.75
                // and height 1.0 above the player's y.
                double angle = (progress * Math.PI * 4) + (i * Math.PI * 2 / particleCount);
                double radius = 0.5 + (progress * 0.5); // Start close
                double height = progress * 2;
                
                double xOffset = Math.cos(angle) * radius;
                double zOffset = Math.sin(angle) * radius;
                
                world.method_8406(class_2398.field_22246,
                    user.method_23317() + xOffset,
                    user.method_23318() + height,
                    user.method_23321() + zOffset,
                    0, 0.1, 0);
                
                // Each point rolls separately for extra particles: about half also get field_11215
                // and about a fifth also get field_29644.
                if (world.field_9229.method_43057() < 0.5f) {
                    world.method_8406(class_2398.field_11215,
                        user.method_23317() + xOffset,
                        user.method_23318() + height,
                        user.method_23321() + zOffset,
                        0, 0.05, 0);
                }
                
                if (world.field_9229.method_43057() < 0.2f) {
                    world.method_8406(class_2398.field_29644,
                        user.method_23317() + xOffset,
                        user.method_23318() + height,
                        user.method_23321() + zOffset,
                        0, 0.1, 0);
                }
            }
            
            // Fires on every tenth remaining tick, e.g. at 60, 50 and down to 10. The pitch rises
            // with progress and is 1.15 at 30 ticks left.
            if (remainingUseTicks % 10 == 0) {
                world.method_8486(user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14991,
                    class_3419.field_15248,
                    0.4f,
                    1.0f + (float)progress * 0.3f,
                    false);
            }
        }
    }
    
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Acts only when the user is a class_1657 and method_8608 is false; every other case
        // returns the stack untouched.
        if (user instanceof class_1657 player && !world.method_8608()) {
            Optional<class_4208> deathPos = player.method_43122();
            
            if (deathPos.isPresent()) {
                class_4208 globalPos = deathPos.get();
                
                // Only a server player in a server world of the death point's dimension is moved;
                // otherwise the stack is returned unchanged and nothing is consumed.
                if (player instanceof class_3222 serverPlayer && world instanceof class_3218 serverWorld
                        && globalPos.comp_2207() == world.method_27983()) {
                    // Start teleport effect
                    createAdvancedTeleportParticles(serverWorld, player.method_23317(), player.method_23318(), player.method_23321());
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14991, class_3419.field_15248, 0.5f, 1.0f);
                    
                    // Teleport destination
                    double destX = globalPos.comp_2208().method_10263() + 0.5;
                    double destY = globalPos.comp_2208().method_10264();
                    double destZ = globalPos.comp_2208().method_10260() + 0.5;
                    
                    // Move player
                    serverPlayer.method_5859(destX, destY, destZ);
                    
                    // Extended effects
                    applyArrivalEffects(serverPlayer);
                    // Effects play at both ends: departure particles and sound use the coordinates
                    // captured before the move, and this burst plus the two sounds below use the
                    // destination.
                    createAdvancedTeleportParticles(serverWorld, destX, destY, destZ);
                    
                    world.method_43128(null, destX, destY, destZ,
                        class_3417.field_14931, class_3419.field_15248, 1.0f, 1.0f);
                    world.method_43128(null, destX, destY, destZ,
                        class_3417.field_14709, class_3419.field_15248, 0.8f, 1.5f);
                    
                    // Runs only on the success path, after the move: method_43120 receives
                    // Optional.empty() and the stack shrinks by one. A failed or cancelled use
                    // therefore costs nothing.
                    serverPlayer.method_43120(Optional.empty());
                    stack.method_7934(1);
                    player.method_7353(class_2561.method_43471("message.gravescroll.teleported_advanced"), true);
                }
            }
        }
        return stack;
    }
    
    private void applyArrivalEffects(class_3222 player) {
        // Each of the five effects is built with a duration in ticks and an amplifier, e.g. 200
        // ticks at amplifier 3 for field_5907. The two trailing flags are the same for all five.
        player.method_6092(new class_1293(class_1294.field_5907, 200, 3, false, true));
        player.method_6092(new class_1293(class_1294.field_5924, 160, 1, false, true));
        player.method_6092(new class_1293(class_1294.field_5898, 300, 1, false, true));
        player.method_6092(new class_1293(class_1294.field_5904, 600, 1, false, true));
        player.method_6092(new class_1293(class_1294.field_5918, 600, 0, false, true));
        
        // Sent with false, unlike the true passed with every other message in this class.
        player.method_7353(class_2561.method_43471("message.gravescroll.effects_applied"), false);
    }
    
    private void createAdvancedTeleportParticles(class_3218 world, double x, double y, double z) {
        // Four bursts with fixed counts of 60, 30, 40 and 10, each particle getting a random
        // velocity. Horizontal speeds are centred on zero, e.g. in [-0.25, 0.25) for this loop,
        // and vertical speeds only point upward.
        for (int i = 0; i < 60; i++) {
            double xSpeed = (world.field_9229.method_43058() - 0.5) * 0.5;
            double ySpeed = world.field_9229.method_43058() * 0.5;
            double zSpeed = (world.field_9229.method_43058() - 0.5) * 0.5;
            
            // With a count of 0, each call spawns a single particle: the three speeds act as its
            // velocity, scaled by the last argument, 0.1 here.
            world.method_14199(class_2398.field_22246,
                x, y + 1, z,
                0, xSpeed, ySpeed, zSpeed, 0.1);
        }
        
        for (int i = 0; i < 30; i++) {
            double xSpeed = (world.field_9229.method_43058() - 0.5) * 0.4;
            double ySpeed = world.field_9229.method_43058() * 0.4;
            double zSpeed = (world.field_9229.method_43058() - 0.5) * 0.4;
            
            world.method_14199(class_2398.field_29644,
                x, y + 1, z,
                0, xSpeed, ySpeed, zSpeed, 0.1);
        }
        
        for (int i = 0; i < 40; i++) {
            double xSpeed = (world.field_9229.method_43058() - 0.5) * 0.3;
            double ySpeed = world.field_9229.method_43058() * 0.5;
            double zSpeed = (world.field_9229.method_43058() - 0.5) * 0.3;
            
            // This burst starts lower, at y + 0.5, and uses a scale of 1.5 instead of 0.1.
            world.method_14199(class_2398.field_11215,
                x, y + 0.5, z,
                0, xSpeed, ySpeed, zSpeed, 1.5);
        }
        
        for (int i = 0; i < 10; i++) {
            double xSpeed = (world.field_9229.method_43058() - 0.5) * 0.2;
            double ySpeed = world.field_9229.method_43058() * 0.6;
            double zSpeed = (world.field_9229.method_43058() - 0.5) * 0.2;
            
            world.method_14199(class_2398.field_11220,
                x, y + 1, z,
                0, xSpeed, ySpeed, zSpeed, 0.1);
        }
    }
    
    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // Sets the length of the use; remainingUseTicks in method_7852 and method_7840 counts down
        // from this value.
        return USE_DURATION;
    }
    
    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }
    
    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }
    
    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (user instanceof class_1657 player && !world.method_8608()) {
            // Elapsed ticks are USE_DURATION minus the remainder. Releasing with 20 left gives 40,
            // which is below 60, so the cancelled message and sound play.
            int usedTicks = USE_DURATION - remainingUseTicks;
            if (usedTicks < USE_DURATION) {
                player.method_7353(class_2561.method_43471("message.gravescroll.cancelled"), true);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15102, class_3419.field_15248, 0.5f, 1.5f);
            }
        }
    }
}
