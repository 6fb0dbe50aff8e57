// Plain stand-in for Minecraft's SoundEvent (class_3414); not the game.
package net.minecraft;

public interface class_3414 {
}
