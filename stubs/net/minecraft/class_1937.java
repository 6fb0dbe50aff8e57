// Plain stand-in for Minecraft's World (class_1937); not the game. It records each particle and sound.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each particle and sound in lists read back through getParticles and getSounds, where the
 * game would draw or play them.
 */
public class class_1937 {
    public static final class_5321<class_1937> OVERWORLD = class_5321.of(class_2960.method_60655("minecraft", "overworld"));
    public static final class_5321<class_1937> NETHER = class_5321.of(class_2960.method_60655("minecraft", "the_nether"));
    public static final class_5321<class_1937> END = class_5321.of(class_2960.method_60655("minecraft", "the_end"));

    public record Particle(class_2394 type, double x, double y, double z, double vx, double vy, double vz) {
    }

    public record Sound(class_3414 sound, double x, double y, double z) {
    }

    public final class_5819 field_9229;
    private final class_5321<class_1937> key;
    private final boolean client;
    protected final List<Particle> particles = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();

    public class_1937(class_5321<class_1937> key, boolean client, long seed) {
        this.key = key;
        this.client = client;
        this.field_9229 = new class_5819(seed);
    }

    public boolean method_8608() {
        return client;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public void method_8406(class_2394 type, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particle(type, x, y, z, vx, vy, vz));
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch, boolean useDistance) {
        // Category, volume, pitch and useDistance are ignored here.
        sounds.add(new Sound(sound, x, y, z));
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
        // The excepted player is ignored, though the game leaves that player out of those who hear
        // it.
        sounds.add(new Sound(sound, x, y, z));
    }

    public List<Particle> getParticles() {
        return particles;
    }

    public List<Sound> getSounds() {
        return sounds;
    }
}
