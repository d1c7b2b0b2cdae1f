// Stands in for the game's button: a label, a place and a press action (no size: nothing is drawn).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener {
    private Component message;
    private OnPress onPress;
    public int x, y;

    public static Builder builder(Component message, OnPress onPress) {
        Builder builder = new Builder();
        builder.button.message = message;
        builder.button.onPress = onPress;
        return builder;
    }

    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public void onPress() { onPress.onPress(this); }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Button button = new Button();

        public Builder pos(int x, int y) {
            button.x = x;
            button.y = y;
            return this;
        }

        /**
         * Width and height are ignored in this stub, unlike the game's builder, which gives the
         * button that size.
         */
        public Builder size(int width, int height) { return this; }

        public Button build() { return button; }
    }
}
