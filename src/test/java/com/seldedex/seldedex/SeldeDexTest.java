/*
 * Checks the mod's setup through the ModContainer that Launch.load returns. It first checks that
 * all eight switches start on and a config screen factory is registered. It then checks that the
 * screen built by that factory flips a switch on each button press and hands the client back the
 * parent screen on Done.
 */
package com.seldedex.seldedex;

import static com.seldedex.seldedex.config.SeldeDexConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;
import standin.Launch;

class SeldeDexTest {
    @Test
    void modLoadsItsConfigAndScreenFactory() throws Exception {
        ModContainer container = Launch.load(SeldeDex.class);
        for (var value : List.of(ENABLED, FIX_SIGHT_ON_TRANSPARENT, FIX_STUCK_DETECTION, FIX_FALL_DAMAGE_PATH,
                FIX_POST_FEED_PATH, PATH_CACHE_ENABLED, STEERING_ENABLED, FREQUENCY_CONTROL_ENABLED)) {
            assertTrue(value.get());
        }
        assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isPresent());
    }

    @Test
    void configScreenTogglesAValueAndDoneReturnsToTheParent() throws Exception {
        ModContainer container = Launch.load(SeldeDex.class);
        // Screen's constructor is protected, so an empty anonymous subclass serves as the parent.
        Screen mods = new Screen(Component.translatable("Mods")) {};
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(container.getCustomExtension(IConfigScreenFactory.class).get().createScreen(container, mods));
        // Widgets are read by position: 0 is the sight switch, 7 the master switch and 8 Done.
        // These indices hold only while the screen adds its widgets in this order.
        Button sight = (Button) minecraft.screen.widgets.get(0);
        Button master = (Button) minecraft.screen.widgets.get(7);
        // Texts resolve through the en_us.json files under assets on the classpath, falling back
        // to the raw key when none defines it.
        assertEquals("Better Pathfinding", minecraft.screen.title.getString());
        assertEquals("ON: Mod enabled (210, 131)", master.getMessage().getString() + " (" + master.x + ", " + master.y + ")");

        // Each press flips the value and relabels the button, so two presses restore both.
        sight.onPress();
        assertFalse(FIX_SIGHT_ON_TRANSPARENT.get());
        assertEquals("OFF: Fix sight", sight.getMessage().getString());
        sight.onPress();
        assertTrue(FIX_SIGHT_ON_TRANSPARENT.get());
        assertEquals("ON: Fix sight", sight.getMessage().getString());

        Button done = (Button) minecraft.screen.widgets.get(8);
        assertEquals("Done", done.getMessage().getString());
        done.onPress();
        assertSame(mods, minecraft.screen);
    }
}
