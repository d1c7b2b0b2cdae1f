// Stands in for the game's GUI screen: a title and its widgets, nothing drawn.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Screen {
    public final Component title;
    public final List<GuiEventListener> widgets = new ArrayList<>();
    protected Minecraft minecraft;
    public int width, height;

    protected Screen(Component title) { this.title = title; }

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {}

    protected <T extends GuiEventListener> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    /**
     * Does nothing in this stub, whereas the game's onClose closes the screen through the client.
     */
    public void onClose() {}
}
