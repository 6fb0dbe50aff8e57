// Plain stand-in for Minecraft's TooltipType (class_1836), passed through to tooltips only; not the game.
package net.minecraft;

public interface class_1836 {
}
