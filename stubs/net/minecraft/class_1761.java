// Plain stand-in for Minecraft's ItemGroup (class_1761), a creative tab; only its type names the tab keys. Not the game.
package net.minecraft;

public class class_1761 {
}
