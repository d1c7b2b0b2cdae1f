/*
 * Registers a config screen factory on the mod container, so the mod list opens a
 * SeldeDexConfigScreen that returns to the screen it came from.
 */
package com.seldedex.seldedex.client;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class SeldeDexClientSetup {

    public static void register(ModContainer container) {
        container.registerExtensionPoint(
                IConfigScreenFactory.class,
                (IConfigScreenFactory) (modContainer, screen) -> new SeldeDexConfigScreen(screen)
        );
    }
}
