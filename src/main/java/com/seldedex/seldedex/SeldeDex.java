package com.seldedex.seldedex;

import com.seldedex.seldedex.config.SeldeDexConfig;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(SeldeDex.MOD_ID)
public class SeldeDex {
    public static final String MOD_ID = "seldedex";
    public static final String MOD_NAME = "Better Pathfinding";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Runs once when the mod loads. The COMMON spec backs every SeldeDexConfig value that
     * the mixins and the config screen read.
     */
    public SeldeDex(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("{} {} initializing...", MOD_NAME, modContainer.getModInfo().getVersion());
        modContainer.registerConfig(ModConfig.Type.COMMON, SeldeDexConfig.SPEC);
        // Loaded reflectively so the client-only screen classes are never referenced on a dedicated server
        try {
            // A missing client class is expected on a server and ignored silently. Any other
            // reflection failure is only logged, so startup still finishes.
            Class<?> setup = Class.forName("com.seldedex.seldedex.client.SeldeDexClientSetup");
            setup.getMethod("register", ModContainer.class).invoke(null, modContainer);
        } catch (ClassNotFoundException e) {
        } catch (Exception e) {
            LOGGER.warn("Config GUI registration failed: {}", e.getMessage());
        }
        LOGGER.info("{} registered.", MOD_NAME);
    }
}
