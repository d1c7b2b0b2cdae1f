// Stands in for the game's text component.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }

    default MutableComponent copy() {
        return new MutableComponent("").append(this);
    }

    String getString();
}
