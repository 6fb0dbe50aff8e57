// Plain stand-in for Minecraft's ItemGroups (class_7706): keys of the creative tabs; not the game.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<class_1761> field_41060 = class_5321.of(class_2960.method_60655("minecraft", "tools_and_utilities"));
}
