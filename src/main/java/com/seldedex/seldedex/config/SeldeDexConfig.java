/*
 * Declares eight boolean settings on one shared ModConfigSpec builder, keyed by their field names,
 * and builds SPEC from them. The tests read the settings with get() and flip them with set().
 */
package com.seldedex.seldedex.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The COMMON config: one on/off switch per fix, all on by default. ENABLED is the master switch.
 */
public class SeldeDexConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Turning this off in the tests also undoes the walkable path types and the heading for a
     * target, which have no switch of their own.
     */
    public static final ModConfigSpec.BooleanValue ENABLED = BUILDER.define("ENABLED", true);
    public static final ModConfigSpec.BooleanValue FIX_SIGHT_ON_TRANSPARENT = BUILDER.define("FIX_SIGHT_ON_TRANSPARENT", true);
    public static final ModConfigSpec.BooleanValue FIX_STUCK_DETECTION = BUILDER.define("FIX_STUCK_DETECTION", true);
    public static final ModConfigSpec.BooleanValue FIX_FALL_DAMAGE_PATH = BUILDER.define("FIX_FALL_DAMAGE_PATH", true);
    public static final ModConfigSpec.BooleanValue FIX_POST_FEED_PATH = BUILDER.define("FIX_POST_FEED_PATH", true);
    public static final ModConfigSpec.BooleanValue PATH_CACHE_ENABLED = BUILDER.define("PATH_CACHE_ENABLED", true);
    public static final ModConfigSpec.BooleanValue STEERING_ENABLED = BUILDER.define("STEERING_ENABLED", true);
    public static final ModConfigSpec.BooleanValue FREQUENCY_CONTROL_ENABLED = BUILDER.define("FREQUENCY_CONTROL_ENABLED", true);

    /**
     * This line must stay after every define, because static fields run in order. A value defined
     * below it would not be part of the built spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}
