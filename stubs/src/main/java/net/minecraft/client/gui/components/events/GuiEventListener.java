// Stands in for the game's GUI input listener.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
