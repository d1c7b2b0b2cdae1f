/*
 * Throttles ground path searches separately for each navigation object. A RETURN hook counts
 * consecutive createPath calls that yield no path. Once five are counted, a HEAD hook answers null
 * without searching until a 3000 ms cooldown ends. A found path or an expired cooldown clears the
 * count. The wasThrottled field carries state from the HEAD hook to the RETURN hook of the same
 * call.
 */
package com.seldedex.seldedex.mixin;

import com.seldedex.seldedex.config.SeldeDexConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.pathfinder.Path;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GroundPathNavigation.class)
public abstract class GroundPathNavigationMixin {

    @Unique
    private int seldedex$failCount = 0;
    @Unique
    private long seldedex$throttleUntil = 0;
    @Unique
    private boolean seldedex$wasThrottled = false;

    @Unique
    private static final int MAX_FAIL = 5;
    @Unique
    private static final long COOLDOWN_MS = 3000;

    // After repeated failed path searches, skip further searches until the cooldown expires
    @Inject(method = "createPath(Lnet/minecraft/core/BlockPos;I)Lnet/minecraft/world/level/pathfinder/Path;", at = @At("HEAD"), cancellable = true)
    private void seldedex$throttle(BlockPos pos, int accuracy, CallbackInfoReturnable<Path> cir) {
        if (!SeldeDexConfig.ENABLED.get() || !SeldeDexConfig.FREQUENCY_CONTROL_ENABLED.get()) return;
        // Cleared on each enabled call before the check, so only a call this hook blocks stays
        // marked.
        seldedex$wasThrottled = false;
        // The cooldown is timed in wall-clock milliseconds, not game ticks.
        long now = System.currentTimeMillis();
        // Example: blocking starts at t = 1000, giving a deadline of 4000. The first call at or
        // after 4000 resets the count and searches again.
        if (seldedex$throttleUntil > 0 && now >= seldedex$throttleUntil) {
            seldedex$failCount = 0;
            seldedex$throttleUntil = 0;
        }
        if (seldedex$failCount >= MAX_FAIL) {
            // The first blocked call sets the deadline, so searching resumes 3000 ms after the block
            // began even while calls continue.
            if (seldedex$throttleUntil == 0) seldedex$throttleUntil = now + COOLDOWN_MS;
            seldedex$wasThrottled = true;
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "createPath(Lnet/minecraft/core/BlockPos;I)Lnet/minecraft/world/level/pathfinder/Path;", at = @At("RETURN"))
    private void seldedex$track(BlockPos pos, int accuracy, CallbackInfoReturnable<Path> cir) {
        // A null that the HEAD hook forced is not a new failure, so it must neither raise nor
        // reset the count.
        if (seldedex$wasThrottled) return;
        if (cir.getReturnValue() == null) {
            seldedex$failCount++;
        } else {
            seldedex$failCount = 0;
            seldedex$throttleUntil = 0;
        }
    }
}
