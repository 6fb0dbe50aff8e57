// Plain stand-in for Minecraft's Formatting (class_124); not the game.
package net.minecraft;

public enum class_124 {
    field_1080("GRAY"),
    field_1078("BLUE"),
    field_1064("DARK_PURPLE"),
    field_1065("GOLD"),
    field_1063("DARK_GRAY");

    private final String name;

    class_124(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
