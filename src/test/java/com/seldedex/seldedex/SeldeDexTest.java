package com.seldedex.seldedex;

import static com.seldedex.seldedex.config.SeldeDexConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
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
}
