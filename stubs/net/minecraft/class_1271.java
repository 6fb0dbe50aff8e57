// Plain stand-in for Minecraft's TypedActionResult (class_1271); not the game.
package net.minecraft;

public record class_1271<T>(String result, T value) {
    public static <T> class_1271<T> method_22428(T value) {
        return new class_1271<>("CONSUME", value);
    }

    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>("FAIL", value);
    }
}
