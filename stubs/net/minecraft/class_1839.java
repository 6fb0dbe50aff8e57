// Plain stand-in for Minecraft's UseAction (class_1839); not the game.
package net.minecraft;

public enum class_1839 {
    NONE("NONE"),
    field_8953("BOW");

    private final String name;

    class_1839(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
