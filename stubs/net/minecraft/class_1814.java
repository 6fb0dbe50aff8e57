// Plain stand-in for Minecraft's Rarity (class_1814); not the game.
package net.minecraft;

public enum class_1814 {
    COMMON("COMMON"),
    field_8907("UNCOMMON"),
    field_8903("RARE"),
    field_8904("EPIC");

    private final String name;

    class_1814(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
