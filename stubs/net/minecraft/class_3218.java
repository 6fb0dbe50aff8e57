// Plain stand-in for Minecraft's ServerWorld (class_3218); not the game.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218(class_5321<class_1937> key, long seed) {
        super(key, false, seed);
    }

    /** Records count particles at the point; returns how many were recorded. */
    public int method_14199(class_2394 type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) {
            particles.add(new Particle(type, x, y, z));
        }
        return count;
    }
}
