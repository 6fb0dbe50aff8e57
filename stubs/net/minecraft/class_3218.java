// Plain stand-in for Minecraft's ServerWorld (class_3218); not the game.
package net.minecraft;

import java.util.Random;

public class class_3218 extends class_1937 {
    private final Random spread;

    public class_3218(class_5321<class_1937> key, long seed) {
        super(key, false, seed);
        this.spread = new Random(seed);
    }

    /**
     * A count of 0 records one particle at the point moving at delta times speed; a larger count
     * scatters that many around the point by up to about delta, each moving at random by about
     * speed. Returns how many were recorded.
     */
    public int method_14199(class_2394 type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        if (count == 0) {
            particles.add(new Particle(type, x, y, z, dx * speed, dy * speed, dz * speed));
            return 1;
        }
        for (int i = 0; i < count; i++) {
            particles.add(new Particle(type, x + spread.nextGaussian() * dx, y + spread.nextGaussian() * dy,
                z + spread.nextGaussian() * dz, spread.nextGaussian() * speed, spread.nextGaussian() * speed,
                spread.nextGaussian() * speed));
        }
        // The game returns how many players it sent this to, not how many particles.
        return count;
    }
}
