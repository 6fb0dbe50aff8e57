// Plain stand-in for Minecraft's ServerPlayerEntity (class_3222); not the game.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, class_3218 world, double x, double y, double z) {
        super(world, x, y, z);
        this.server = server;
    }

    /** Moves the player within the world it is in. */
    public void method_5859(double x, double y, double z) {
        setPosition(x, y, z);
    }

    /** Moves the player into the given world. */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        moveTo(world, x, y, z, yaw, pitch);
    }

    public MinecraftServer method_5682() {
        return server;
    }
}
