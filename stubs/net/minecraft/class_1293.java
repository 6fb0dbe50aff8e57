// Plain stand-in for Minecraft's StatusEffectInstance (class_1293); not the game. Duration is in ticks.
package net.minecraft;

public record class_1293(class_1294 effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
}
