// Plain stand-in for Minecraft's Item (class_1792), with Item.Settings and Item.TooltipContext; not the game.
package net.minecraft;

import java.util.List;

public class class_1792 {
    /** Item.Settings: the stack limit and rarity an item is built with. */
    public static class class_1793 {
        private int maxCount = 64;
        private class_1814 rarity = class_1814.COMMON;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }
    }

    /** Item.TooltipContext: passed through to tooltips only. */
    public interface class_9635 {
    }

    private final int maxCount;
    private final class_1814 rarity;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.rarity = settings.rarity;
    }

    public class_1814 getRarity() {
        return rarity;
    }

    /** The item's name: the translation key item.<namespace>.<path> of its registry id. */
    public class_2561 getName() {
        class_2960 id = class_7923.field_41178.getId(this);
        return class_2561.method_43471("item." + id.namespace() + "." + id.method_12832());
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    /**
     * Fails here; Minecraft's default use passes.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22431(user.method_5998(hand));
    }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        return stack;
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.NONE;
    }

    /**
     * Always false here; Minecraft's default is true for enchanted stacks.
     */
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }
}
