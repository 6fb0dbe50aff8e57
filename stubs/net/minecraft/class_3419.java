// Plain stand-in for Minecraft's SoundCategory (class_3419); not the game.
package net.minecraft;

public enum class_3419 {
    field_15248("PLAYERS");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
