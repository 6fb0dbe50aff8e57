// Plain stand-in for Minecraft's PlayerEntity (class_1657); not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_1657 extends class_1309 {
    /** A message as the player was sent it, shown above the hotbar when overlay is set. */
    public record Message(class_2561 text, boolean overlay) {
    }

    private Optional<class_4208> lastDeathPos = Optional.empty();
    private final List<Message> messages = new ArrayList<>();

    public class_1657(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public Optional<class_4208> method_43122() {
        return lastDeathPos;
    }

    public void method_43120(Optional<class_4208> lastDeathPos) {
        this.lastDeathPos = lastDeathPos;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(new Message(message, overlay));
    }

    public List<Message> getMessages() {
        return messages;
    }
}
