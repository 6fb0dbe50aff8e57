// Plain stand-in for Minecraft's LivingEntity (class_1309); not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1309 {
    private class_1937 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private final List<class_1293> effects = new ArrayList<>();
    private class_1268 activeHand;
    private int useTicksLeft;

    public class_1309(class_1937 world, double x, double y, double z) {
        this.world = world;
        setPosition(x, y, z);
    }

    public class_1937 getWorld() {
        return world;
    }

    protected void moveTo(class_1937 world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        setPosition(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    /**
     * An unset hand gives null here; Minecraft gives the empty stack.
     */
    public class_1799 method_5998(class_1268 hand) {
        return hands.get(hand);
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    /** Starts using the stack in that hand for as many ticks as its item's use time. */
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        activeHand = hand;
        useTicksLeft = stack.getItem().method_7881(stack, this);
    }

    public boolean isUsingItem() {
        return activeHand != null;
    }

    /**
     * One game tick of the use: the item hears the ticks left, then the count drops; at 0 the
     * server finishes the use and puts what the item returns into the hand.
     */
    public void tickUse() {
        if (activeHand == null) {
            return;
        }
        class_1268 hand = activeHand;
        class_1799 stack = method_5998(hand);
        stack.getItem().method_7852(world, this, stack, useTicksLeft);
        if (--useTicksLeft == 0) {
            activeHand = null;
            if (!world.method_8608()) {
                setStackInHand(hand, stack.getItem().method_7861(stack, world, this));
            }
        }
    }

    /** Letting go before the use is done: the item hears how many ticks were left. */
    public void releaseUse() {
        if (activeHand == null) {
            return;
        }
        class_1799 stack = method_5998(activeHand);
        activeHand = null;
        stack.getItem().method_7840(stack, world, this, useTicksLeft);
    }

    /**
     * Always appends and returns true, unlike Minecraft, which merges an existing effect of the
     * same type.
     */
    public boolean method_6092(class_1293 effect) {
        return effects.add(effect);
    }

    public List<class_1293> getEffects() {
        return effects;
    }
}
