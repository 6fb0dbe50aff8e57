// Plain stand-in for Minecraft's ParticleTypes (class_2398); not the game. Each knows its intermediary name.
package net.minecraft;

public enum class_2398 implements class_2394 {
    field_11207, field_11214, field_11215, field_11216, field_11220, field_11233, field_11237, field_11249,
    field_11251, field_22246, field_23190, field_28479, field_29642, field_29644, field_38002
}
