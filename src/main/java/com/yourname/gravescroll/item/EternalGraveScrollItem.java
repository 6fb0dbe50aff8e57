/*
 * Implements a scroll that, after a timed use, moves the player to their stored death position in
 * any dimension by looking up that dimension's world from the server. method_7836 only requires
 * that a position exists. While the use runs, method_7852 draws a wider six-point swirl when
 * method_8608 is true. method_7861 resolves the target world and picks cross-dimension or
 * same-dimension movement. It then applies stronger effects, spawns five particle bursts and uses
 * up one scroll. Nothing is consumed if that world cannot be found, and method_7840 reports an
 * early release.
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

public class EternalGraveScrollItem extends class_1792 {
    
    /**
     * Read by method_7881, the progress fraction in method_7852 and the elapsed count in
     * method_7840, so one change rescales all three.
     */
    private static final int USE_DURATION = 60; // 3 seconds
    
    public EternalGraveScrollItem(class_1792.class_1793 settings) {
        // Forces 64 through method_7889 regardless of the settings passed in.
        super(settings.method_7889(64));
    }
    
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // One translated line styled with field_1065, the same style used later for the dimension
        // tag in the arrival message.
        tooltip.add(class_2561.method_43471("item.gravescroll.eternal_grave_scroll.desc").method_27692(class_124.field_1065));
    }
    
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        
        // Only the presence of a stored position is checked, and only when method_8608 is false.
        // The dimension is dealt with later, in method_7861.
        if (!world.method_8608()) {
            Optional<class_4208> deathPos = user.method_43122();
            if (deathPos.isEmpty()) {
                user.method_7353(class_2561.method_43471("message.gravescroll.no_death_location"), true);
                return class_1271.method_22431(itemStack);
            }
            // No dimension check for Eternal version!
        }
        
        // Starting the use leads to per-tick calls to method_7852, then method_7861 after the full
        // duration or method_7840 on an early release.
        user.method_6019(hand);
        return class_1271.method_22428(itemStack);
    }
    
    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        if (world.method_8608()) {
            // At 30 ticks left progress is 0.5. That gives angle 3π + i·π/3 for six evenly spaced
            // points, radius 1.05 and height 1.5. By the end the swirl has made three full turns
            // and risen 3 units.
            double progress = 1.0 - (double) remainingUseTicks / USE_DURATION;
            
            // Swirl of particles
            int particleCount = 6;
            for (int i = 0; i < particleCount; i++) {
                double angle = (progress * Math.PI * 6) + (i * Math.PI * 2 / particleCount);
                double radius = 0.7 + (progress * 0.7);
                double height = progress * 3;
                
                double xOffset = Math.cos(angle) * radius;
                double zOffset = Math.sin(angle) * radius;
                
                world.method_8406(class_2398.field_29642,
                    user.method_23317() + xOffset,
                    user.method_23318() + height,
                    user.method_23321() + zOffset,
                    0, 0.15, 0);
                
                // Each point rolls separately for three extra particle kinds, with chances of
                // about 0.5, 0.4 and 0.2.
                if (world.field_9229.method_43057() < 0.5f) {
                    world.method_8406(class_2398.field_22246,
                        user.method_23317() + xOffset,
                        user.method_23318() + height,
                        user.method_23321() + zOffset,
                        0, 0.1, 0);
                }
                
                if (world.field_9229.method_43057() < 0.4f) {
                    world.method_8406(class_2398.field_28479,
                        user.method_23317() + xOffset,
                        user.method_23318() + height,
                        user.method_23321() + zOffset,
                        0, 0.12, 0);
                }
                
                if (world.field_9229.method_43057() < 0.2f) {
                    world.method_8406(class_2398.field_38002,
                        user.method_23317() + xOffset,
                        user.method_23318() + height,
                        user.method_23321() + zOffset,
                        0, 0.08, 0);
                }
            }
            
            // Fires on every tenth remaining tick. The pitch climbs from 1.8 towards 2.2 and is
            // 2.0 at 30 ticks left.
            if (remainingUseTicks % 10 == 0) {
                world.method_8486(user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14981,
                    class_3419.field_15248,
                    0.6f,
                    1.8f + (float)progress * 0.4f,
                    false);
            }
        }
    }
    
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (user instanceof class_1657 player && !world.method_8608()) {
            Optional<class_4208> deathPos = player.method_43122();
            
            if (deathPos.isPresent()) {
                class_4208 globalPos = deathPos.get();
                
                // The departure particles need a class_3218 world but the departure sound does
                // not, so the sound plays even when that cast fails.
                if (player instanceof class_3222 serverPlayer) {
                    if (world instanceof class_3218 serverWorld) {
                        createEternalTeleportParticles(serverWorld, player.method_23317(), player.method_23318(), player.method_23321());
                    }
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14792, class_3419.field_15248, 0.8f, 2.0f);
                    
                    // Cross-dimensional teleport
                    class_3218 targetWorld = serverPlayer.method_5682().method_3847(globalPos.comp_2207());
                    
                    // A null lookup ends the method silently: no move, no effects, and the scroll
                    // is kept.
                    if (targetWorld != null) {
                        double destX = globalPos.comp_2208().method_10263() + 0.5;
                        double destY = globalPos.comp_2208().method_10264();
                        double destZ = globalPos.comp_2208().method_10260() + 0.5;
                        
                        // When the keys differ, method_14251 moves the player into targetWorld and
                        // keeps the current method_36454 and method_36455 values. Otherwise
                        // method_5859 moves them within the current world.
                        if (globalPos.comp_2207() != world.method_27983()) {
                            // Different dimension - use teleport method
                            serverPlayer.method_14251(targetWorld, destX, destY, destZ, 
                                serverPlayer.method_36454(), serverPlayer.method_36455());
                        } else {
                            // Same dimension - normal teleport
                            serverPlayer.method_5859(destX, destY, destZ);
                        }
                        
                        // Extended effects
                        applyEternalEffects(serverPlayer);
                        
                        // Particles at destination
                        createEternalTeleportParticles(targetWorld, destX, destY, destZ);
                        
                        // Sounds
                        targetWorld.method_43128(null, destX, destY, destZ,
                            class_3417.field_14981, class_3419.field_15248, 1.0f, 1.0f);
                        // Like the first arrival sound and the destination burst, this plays in
                        // targetWorld, so it is heard where the player arrived rather than in the
                        // world they left.
                        targetWorld.method_43128(null, destX, destY, destZ,
                            class_3417.field_14931, class_3419.field_15248, 0.6f, 1.5f);
                        
                        // Reached only on the success branch, after the move and effects, so an
                        // unresolved world never costs a scroll.
                        serverPlayer.method_43120(Optional.empty());
                        stack.method_7934(1);
                        
                        // Show dimension info
                        String dimensionKey = globalPos.comp_2207().method_29177().method_12832();
                        // The path of the key is appended in brackets after a space, e.g. a key
                        // whose path is the_nether yields [the_nether] after the translated text.
                        player.method_7353(class_2561.method_43471("message.gravescroll.teleported_eternal")
                            .method_27693(" ") 
                            .method_10852(class_2561.method_43470("[" + dimensionKey + "]").method_27692(class_124.field_1065)), true);
                    }
                }
            }
        }
        return stack;
    }
    
    private void applyEternalEffects(class_3222 player) {
        // Each effect is a duration in ticks plus a zero-based amplifier. So amplifier 4 for 300
        // ticks is level 5 for 15 seconds, at the 20 ticks per second implied by USE_DURATION.
        player.method_6092(new class_1293(class_1294.field_5907, 300, 4, false, true)); // Level 5
        player.method_6092(new class_1293(class_1294.field_5924, 240, 2, false, true)); // Level 3
        player.method_6092(new class_1293(class_1294.field_5898, 600, 2, false, true)); // Level 3
        player.method_6092(new class_1293(class_1294.field_5904, 1200, 2, false, true)); // Level 3
        player.method_6092(new class_1293(class_1294.field_5918, 1200, 1, false, true)); // Level 2
        player.method_6092(new class_1293(class_1294.field_5910, 600, 1, false, true)); // Bonus!
        
        // Sent with false and styled with field_1065, matching the tooltip colour.
        player.method_7353(class_2561.method_43471("message.gravescroll.effects_eternal").method_27692(class_124.field_1065), false);
    }
    
    private void createEternalTeleportParticles(class_3218 world, double x, double y, double z) {
        // Five bursts of 80, 50, 40, 25 and 30 particles. This first one spreads widest, with
        // horizontal speeds in [-0.35, 0.35) and vertical speeds in [0, 0.7).
        for (int i = 0; i < 80; i++) {
            double xSpeed = (world.field_9229.method_43058() - 0.5) * 0.7;
            double ySpeed = world.field_9229.method_43058() * 0.7;
            double zSpeed = (world.field_9229.method_43058() - 0.5) * 0.7;
            
            // A count of 0 makes each call one particle whose three speeds are its velocity,
            // scaled by the last argument, 0.2 here.
            world.method_14199(class_2398.field_29642,
                x, y + 1, z,
                0, xSpeed, ySpeed, zSpeed, 0.2);
        }
        
        for (int i = 0; i < 50; i++) {
            double xSpeed = (world.field_9229.method_43058() - 0.5) * 0.5;
            double ySpeed = world.field_9229.method_43058() * 0.6;
            double zSpeed = (world.field_9229.method_43058() - 0.5) * 0.5;
            
            world.method_14199(class_2398.field_22246,
                x, y + 1, z,
                0, xSpeed, ySpeed, zSpeed, 0.15);
        }
        
        for (int i = 0; i < 40; i++) {
            double xSpeed = (world.field_9229.method_43058() - 0.5) * 0.4;
            double ySpeed = world.field_9229.method_43058() * 0.5;
            double zSpeed = (world.field_9229.method_43058() - 0.5) * 0.4;
            
            // Spawn heights vary by burst: y + 1 for most, y + 1.2 here and y + 1.5 for the last.
            world.method_14199(class_2398.field_28479,
                x, y + 1.2, z,
                0, xSpeed, ySpeed, zSpeed, 0.1);
        }
        
        for (int i = 0; i < 25; i++) {
            double xSpeed = (world.field_9229.method_43058() - 0.5) * 0.3;
            double ySpeed = world.field_9229.method_43058() * 0.8;
            double zSpeed = (world.field_9229.method_43058() - 0.5) * 0.3;
            
            world.method_14199(class_2398.field_38002,
                x, y + 1, z,
                0, xSpeed, ySpeed, zSpeed, 0.1);
        }
        
        for (int i = 0; i < 30; i++) {
            double xSpeed = (world.field_9229.method_43058() - 0.5) * 0.4;
            double ySpeed = world.field_9229.method_43058() * 0.9;
            double zSpeed = (world.field_9229.method_43058() - 0.5) * 0.4;
            
            world.method_14199(class_2398.field_11220,
                x, y + 1.5, z,
                0, xSpeed, ySpeed, zSpeed, 0.15);
        }
    }
    
    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // This is the value remainingUseTicks starts from in method_7852 and method_7840.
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
            // Releasing with 45 ticks left gives 15 used, which is under 60, so the message and
            // sound play; with 0 left the check is false.
            int usedTicks = USE_DURATION - remainingUseTicks;
            if (usedTicks < USE_DURATION) {
                player.method_7353(class_2561.method_43471("message.gravescroll.cancelled"), true);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15102, class_3419.field_15248, 0.5f, 1.5f);
            }
        }
    }
}
