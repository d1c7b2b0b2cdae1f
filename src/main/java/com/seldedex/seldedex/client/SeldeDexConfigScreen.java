/*
 * Builds a two-column screen of on/off buttons, one for each boolean SeldeDexConfig value, plus a
 * Done button. init lays out the rows through addToggle, which reads each value for the starting
 * label and then flips and relabels it on every click. Done and onClose both go back to the parent
 * screen.
 */
package com.seldedex.seldedex.client;

import com.seldedex.seldedex.config.SeldeDexConfig;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class SeldeDexConfigScreen extends Screen {
    private final Screen parent;

    public SeldeDexConfigScreen(Screen parent) {
        super(Component.translatable("seldedex.config.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int btnW = 160;
        int btnH = 20;
        int col1 = 30;
        // With 160-wide buttons the second column starts at 30 + 160 + 20 = 210, which leaves a
        // 20-pixel gap.
        int col2 = col1 + btnW + 20;
        int startY = 35;

        MutableComponent on = Component.translatable("seldedex.config.on");
        MutableComponent off = Component.translatable("seldedex.config.off");

        int y = startY;
        y = addToggle(col1, y, btnW, btnH, SeldeDexConfig.FIX_SIGHT_ON_TRANSPARENT,
                "seldedex.config.fix_sight", on, off);
        y = addToggle(col1, y, btnW, btnH, SeldeDexConfig.FIX_STUCK_DETECTION,
                "seldedex.config.fix_stuck", on, off);
        y = addToggle(col1, y, btnW, btnH, SeldeDexConfig.FIX_FALL_DAMAGE_PATH,
                "seldedex.config.fix_fall", on, off);
        y = addToggle(col1, y, btnW, btnH, SeldeDexConfig.FIX_POST_FEED_PATH,
                "seldedex.config.fix_feed", on, off);

        // The second column restarts at the top, so its rows sit at 35, 59 and 83, beside the
        // first column's 35 to 107.
        y = startY;
        y = addToggle(col2, y, btnW, btnH, SeldeDexConfig.PATH_CACHE_ENABLED,
                "seldedex.config.path_cache", on, off);
        y = addToggle(col2, y, btnW, btnH, SeldeDexConfig.STEERING_ENABLED,
                "seldedex.config.steering", on, off);
        y = addToggle(col2, y, btnW, btnH, SeldeDexConfig.FREQUENCY_CONTROL_ENABLED,
                "seldedex.config.frequency", on, off);
        // Adds one empty row, which places the master ENABLED toggle at 83 + 24 + 24 = 131.
        y += 24;
        y = addToggle(col2, y, btnW, btnH, SeldeDexConfig.ENABLED,
                "seldedex.config.enabled", on, off);

        // The 150-wide Done button is centred by starting it 75 pixels left of the middle, 28
        // pixels above the bottom.
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, (b) -> minecraft.setScreen(parent))
                .pos(width / 2 - 75, height - 28)
                .size(150, 20)
                .build());
    }

    /**
     * Returns the next row's y, 24 below this one, so callers chain rows by passing the result
     * back in.
     */
    private int addToggle(int x, int y, int w, int h, ModConfigSpec.BooleanValue config,
                          String key, MutableComponent on, MutableComponent off) {
        boolean isOn = config.get();
        addRenderableWidget(Button.builder(
                (isOn ? on : off).copy().append(Component.translatable(key)), b -> {
                    config.set(!config.get());
                    boolean now = config.get();
                    b.setMessage((now ? on : off).copy().append(Component.translatable(key)));
                })
                .pos(x, y).size(w, h).build());
        return y + 24;
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }
}
