/*
 * Scroll item that, once its 60-tick use completes, moves the player to the block centre of the
 * death location returned by method_43122(), but only when that location's dimension matches the
 * current level. method_7836 runs the existence and dimension checks only when level.method_8608()
 * is false, and otherwise starts the use with method_6019. method_7852 draws a widening, rising
 * three-particle spiral and periodic sounds when method_8608() is true. method_7861 repeats the
 * checks, teleports, clears the stored location and removes one scroll, while method_7840 reports
 * an early stop. All phases share USE_DURATION, and the stack shrinks only on the teleport path of
 * method_7861.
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

public class GraveScrollItem extends class_1792 {
    /**
     * Read by method_7881 as the use length, by method_7852 to turn the remaining count into a
     * 0-to-1 progress value, and by method_7840 to count used ticks; changing it rescales all
     * three together.
     */
    private static final int USE_DURATION = 60; // 3 seconds at 20 ticks per second

    public GraveScrollItem(class_1792.class_1793 properties) {
        // Applies method_7889(64) to the caller's properties before handing them to the
        // superclass, so this value replaces whatever the caller set through that call; the other
        // two scroll items pass the same 64.
        super(properties.method_7889(64));
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        // Adds one line, the text for the translation key styled with class_124.field_1080;
        // nothing here depends on the stack, context or flag.
        tooltip.add(class_2561.method_43471("item.gravescroll.grave_scroll.desc").method_27692(class_124.field_1080));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Fetched up front so every return path, failing or succeeding, hands back the same held
        // stack unchanged.
        class_1799 itemStack = player.method_5998(hand);
        
        // Check if player has death location
        if (!level.method_8608()) {
            // Reached only when method_8608() is false; when it is true these checks are skipped
            // entirely and the method falls straight through to method_6019 and method_22428.
            Optional<class_4208> deathPos = player.method_43122();
            if (deathPos.isEmpty()) {
                // The message is sent with true as its second argument, and method_22431 returns
                // before method_6019 is reached for this hand.
                player.method_7353(class_2561.method_43471("message.gravescroll.no_death_location"), true);
                return class_1271.method_22431(itemStack);
            }
            
            // Check if in same dimension
            class_4208 globalPos = deathPos.get();
            // method_7861 tests this same condition again before teleporting, so a location that
            // no longer matches by then makes it skip the teleport and return the stack with no
            // scroll taken.
            if (globalPos.comp_2207() != level.method_27983()) {
                player.method_7353(class_2561.method_43471("message.gravescroll.wrong_dimension"), true);
                return class_1271.method_22431(itemStack);
            }
        }
        
        // Reached once both checks pass, or whenever method_8608() is true; this is the only path
        // that calls method_6019 and returns method_22428.
        player.method_6019(hand);
        return class_1271.method_22428(itemStack);
    }

    @Override
    public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int remainingUseDuration) {
        // All work here sits inside method_8608() being true, so the other side does nothing in
        // this method. progress = 1 - remaining / 60: remaining 60 gives 0, 30 gives 0.5, 0 gives
        // 1.
        if (level.method_8608()) {
            // Client-side particles
            double progress = 1.0 - (remainingUseDuration / (double) USE_DURATION);
            
            // Create spiral particles around player
            int particleCount = 3;
            for (int i = 0; i < particleCount; i++) {
                // progress * 4π gives two full turns over the whole use, and i * 2π / 3 spaces the
                // three particles 120 degrees apart; at progress 0.25 they sit at π, π + 2π/3 and
                // π + 4π/3.
                double angle = progress * Math.PI * 4 + (i * Math.PI * 2 / particleCount);
                // Radius grows from 0.5 to 1.0 blocks and height from 0 to 2 above the entity's y
                // as progress goes from 0 to 1, so the ring widens while it climbs.
                double radius = 0.5 + progress * 0.5;
                double height = progress * 2;
                
                // Cosine on x and sine on z keep the points on a horizontal circle; angle 0 with
                // radius 0.5 gives offsets of +0.5 on x and 0 on z.
                double xOffset = Math.cos(angle) * radius;
                double zOffset = Math.sin(angle) * radius;
                
                level.method_8406(
                    class_2398.field_11214,
                    entity.method_23317() + xOffset,
                    entity.method_23318() + height,
                    entity.method_23321() + zOffset,
                    0, 0.1, 0
                );
                
                // A field_11207 particle is added at the same point only when method_43057()
                // returns below 0.3f, with half the upward value of the main one.
                if (level.field_9229.method_43057() < 0.3f) {
                    level.method_8406(
                        class_2398.field_11207,
                        entity.method_23317() + xOffset,
                        entity.method_23318() + height,
                        entity.method_23321() + zOffset,
                        0, 0.05, 0
                    );
                }
            }
            
            // Play ambient sounds
            if (remainingUseDuration % 10 == 0) {
                // Plays when remaining % 10 == 0, such as at 60, 50 and 40 ticks left; volume is
                // 0.2 and pitch climbs from 1.0 to 1.5 with progress, giving 1.25 at 30 ticks
                // left.
                level.method_8486(
                    entity.method_23317(), entity.method_23318(), entity.method_23321(),
                    class_3417.field_14802,
                    class_3419.field_15248,
                    0.2f,
                    1.0f + (float) progress * 0.5f,
                    false
                );
            }
        }
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        // Acts only for a class_1657 entity while method_8608() is false; in every other case the
        // stack is returned untouched.
        if (entity instanceof class_1657 player && !level.method_8608()) {
            // Get death location
            Optional<class_4208> deathPos = player.method_43122();
            // An absent location, or the dimension mismatch tested in the next condition, skips
            // everything below, so nothing is teleported, cleared or consumed.
            if (deathPos.isPresent()) {
                class_4208 globalPos = deathPos.get();
                
                // Server-side teleportation
                if (player instanceof class_3222 serverPlayer && level instanceof class_3218 serverLevel
                        && globalPos.comp_2207() == level.method_27983()) {
                    // Create particles at departure
                    createTeleportParticles(serverLevel, player.method_23317(), player.method_23318(), player.method_23321());
                    
                    // Departure particles and this sound use the player's coordinates read before
                    // method_5859, so they mark the starting point; the first argument is null.
                    level.method_43128(
                        null,
                        player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14716,
                        class_3419.field_15248,
                        0.7f, 1.0f
                    );
                    
                    // Teleport to death location
                    double destX = globalPos.comp_2208().method_10263() + 0.5;
                    // Only x and z get +0.5 to centre on the block; y is used as stored. Block
                    // (10, 64, -3) becomes (10.5, 64.0, -2.5).
                    double destY = globalPos.comp_2208().method_10264();
                    double destZ = globalPos.comp_2208().method_10260() + 0.5;
                    
                    // Arrival effects below use destX, destY and destZ rather than a fresh read of
                    // the player's position after this call.
                    serverPlayer.method_5859(destX, destY, destZ);
                    
                    // Create particles at arrival
                    createTeleportParticles(serverLevel, destX, destY, destZ);
                    
                    level.method_43128(
                        null,
                        destX, destY, destZ,
                        class_3417.field_14669,
                        class_3419.field_15248,
                        1.0f, 1.2f
                    );
                    
                    // Clear death location after successful use
                    serverPlayer.method_43120(Optional.empty());
                    
                    // Consume the scroll
                    stack.method_7934(1);
                    
                    // Sent only after the stored location is emptied with Optional.empty() and one
                    // item is removed by method_7934(1).
                    player.method_7353(class_2561.method_43471("message.gravescroll.teleported"), true);
                }
            }
        }
        
        // The same stack object is returned; it is one smaller only if the teleport branch ran.
        return stack;
    }
    
    /**
     * Three bursts of 50, 20 and 15 method_14199 calls, 85 in all; method_7861 calls this twice,
     * at departure and arrival, for 170. Each call passes 0 as the count and the random values in
     * the slots the variables name as speeds.
     */
    private void createTeleportParticles(class_3218 level, double x, double y, double z) {
        // Create burst of particles
        for (int i = 0; i < 50; i++) {
            // Subtracting 0.5 centres x and z around zero for draws in [0, 1), giving ±0.25 here,
            // while y is only scaled to 0 to 0.5, so the burst leans upward.
            double xSpeed = (level.field_9229.method_43058() - 0.5) * 0.5;
            double ySpeed = level.field_9229.method_43058() * 0.5;
            double zSpeed = (level.field_9229.method_43058() - 0.5) * 0.5;
            
            level.method_14199(
                class_2398.field_11214,
                x, y + 1, z,
                0,
                xSpeed, ySpeed, zSpeed,
                0.1
            );
        }
        
        // Add extra particles for visual flair
        for (int i = 0; i < 20; i++) {
            double xSpeed = (level.field_9229.method_43058() - 0.5) * 0.3;
            double ySpeed = level.field_9229.method_43058() * 0.3;
            double zSpeed = (level.field_9229.method_43058() - 0.5) * 0.3;
            
            level.method_14199(
                class_2398.field_11207,
                x, y + 1, z,
                0,
                xSpeed, ySpeed, zSpeed,
                0.05
            );
        }
        
        // Lower, faster burst
        for (int i = 0; i < 15; i++) {
            double xSpeed = (level.field_9229.method_43058() - 0.5) * 0.2;
            double ySpeed = level.field_9229.method_43058() * 0.4;
            double zSpeed = (level.field_9229.method_43058() - 0.5) * 0.2;
            
            // The third burst starts half a block up rather than one, and its final argument is
            // 1.0 against 0.1 and 0.05 for the first two bursts.
            level.method_14199(
                class_2398.field_11215,
                x, y + 0.5, z,
                0,
                xSpeed, ySpeed, zSpeed,
                1.0
            );
        }
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        // The same 60 for every stack and entity; method_7852 and method_7840 assume this value
        // when they compute progress and used ticks.
        return USE_DURATION;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // Returns class_1839.field_8953 for every stack, the same as the other two scroll items.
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
            // usedTicks < 60 holds exactly when timeLeft > 0: released with 20 ticks left,
            // usedTicks is 40 and the message and sound follow; with timeLeft 0 nothing happens.
            if (usedTicks < USE_DURATION) {
                // Neither the stack nor the stored location is changed here, so the scroll stays
                // available for another try.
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
