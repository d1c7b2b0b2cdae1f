package com.seldedex.seldedex.mixin;

import com.seldedex.seldedex.config.SeldeDexConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Remembers the last successful moveTo(x, y, z, speed), keyed by start block, target block and
 * game time.
 */
@Mixin(PathNavigation.class)
public abstract class PathNavigationMixin {

    @Shadow @Final protected Mob mob;
    @Shadow public abstract boolean isDone();

    @Unique private BlockPos seldedex$cacheTarget = BlockPos.ZERO;
    @Unique private BlockPos seldedex$cacheStart = BlockPos.ZERO;
    @Unique private long seldedex$cacheTime = 0;

    /**
     * Measured in game ticks, read from the level's game time.
     */
    @Unique private static final long CACHE_TTL = 20;

    // Skip a repeated moveTo with the same start and target block within the cache window
    @Inject(method = "moveTo(DDDD)Z", at = @At("HEAD"), cancellable = true)
    private void seldedex$skipDuplicate(double x, double y, double z, double speed, CallbackInfoReturnable<Boolean> cir) {
        if (!SeldeDexConfig.ENABLED.get() || !SeldeDexConfig.PATH_CACHE_ENABLED.get()) return;
        BlockPos target = BlockPos.containing(x, y, z);
        BlockPos start = mob.blockPosition();
        long now = mob.level().getGameTime();
        // A repeat from the same block toward the same target block within 20 ticks, while a path
        // is still followed, reports success without replanning. Speed is not part of the key.
        if (start.equals(seldedex$cacheStart) && target.equals(seldedex$cacheTarget) && (now - seldedex$cacheTime) < CACHE_TTL && !isDone()) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "moveTo(DDDD)Z", at = @At("RETURN"))
    private void seldedex$cacheStore(double x, double y, double z, double speed, CallbackInfoReturnable<Boolean> cir) {
        // Only successful calls refresh the entry. Storing runs even with the cache toggle off, so
        // enabling the toggle uses the latest entry.
        if (cir.getReturnValue()) {
            seldedex$cacheStart = mob.blockPosition();
            seldedex$cacheTarget = BlockPos.containing(x, y, z);
            seldedex$cacheTime = mob.level().getGameTime();
        }
    }
}
