// Plain stand-in for Minecraft's SoundEvents (class_3417); not the game.
package net.minecraft;

/**
 * Sounds here are enum constants whose toString gives the name in parentheses, while the game's
 * sound events carry an identifier.
 */
public enum class_3417 implements class_3414 {
    field_14550("ENTITY_ENDER_DRAGON_FLAP"),
    field_14669("BLOCK_PORTAL_TRIGGER"),
    field_14688("ENTITY_WITHER_HURT"),
    field_14709("ENTITY_PLAYER_LEVELUP"),
    field_14716("BLOCK_PORTAL_TRAVEL"),
    field_14792("ENTITY_WITHER_SPAWN"),
    field_14802("BLOCK_PORTAL_AMBIENT"),
    field_14816("BLOCK_END_GATEWAY_SPAWN"),
    field_14833("BLOCK_ANVIL_LAND"),
    field_14865("ENTITY_LIGHTNING_BOLT_THUNDER"),
    field_14879("ENTITY_ENDERMAN_TELEPORT"),
    field_14931("ITEM_TOTEM_USE"),
    field_14981("BLOCK_END_PORTAL_SPAWN"),
    field_14991("ENTITY_BLAZE_AMBIENT"),
    field_15102("BLOCK_FIRE_EXTINGUISH"),
    field_15163("ENTITY_WITHER_AMBIENT"),
    field_19197("BLOCK_END_PORTAL_FRAME_FILL");

    private final String name;

    class_3417(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
