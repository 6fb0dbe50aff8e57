// Plain stand-in for Minecraft's GlobalPos (class_4208): a dimension and a block position; not the game.
package net.minecraft;

public record class_4208(class_5321<class_1937> comp_2207, class_2338 comp_2208) {
}
