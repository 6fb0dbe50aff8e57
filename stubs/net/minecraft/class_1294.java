// Plain stand-in for Minecraft's StatusEffects (class_1294); not the game.
package net.minecraft;

/**
 * An enum of seven constants here; the game's class holds many more effects as static registered
 * fields, not enum constants.
 */
public enum class_1294 {
    field_5907("RESISTANCE"),
    field_5924("REGENERATION"),
    field_5898("ABSORPTION"),
    field_5904("SPEED"),
    field_5918("FIRE_RESISTANCE"),
    field_5910("STRENGTH"),
    field_5905("INVISIBILITY");

    private final String name;

    class_1294(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
