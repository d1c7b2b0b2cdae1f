/*
 * Gives targeting checks a 40-tick grace period. Every passing test records the game time and
 * target for that attacker. A later failing test returns true when the same target passed within
 * 40 ticks and is still alive, attackable, not a spectator and within 64 blocks. The two static
 * weak maps are shared by all TargetingConditions objects and drop an attacker once nothing else
 * holds it.
 */
package com.seldedex.seldedex.mixin;

import com.seldedex.seldedex.config.SeldeDexConfig;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TargetingConditions.class)
public abstract class TargetingConditionsMixin {

    @Unique
    private static final Map<LivingEntity, Long> seldedex$lastSeenTime = new WeakHashMap<>();
    @Unique
    private static final Map<LivingEntity, LivingEntity> seldedex$lastSeenTarget = new WeakHashMap<>();
    @Unique
    private static final long GRACE_PERIOD_TICKS = 40;

    // Keep a recently valid target valid for a short grace period after the check starts failing
    @Inject(method = "test", at = @At("RETURN"), cancellable = true)
    private void seldedex$targetGrace(LivingEntity attacker, LivingEntity target, CallbackInfoReturnable<Boolean> cir) {
        if (!SeldeDexConfig.ENABLED.get() || !SeldeDexConfig.FIX_SIGHT_ON_TRANSPARENT.get()) return;
        // Any passing test records the time and target for this attacker, whichever conditions
        // object ran it.
        if (cir.getReturnValue()) {
            seldedex$lastSeenTime.put(attacker, target.level().getGameTime());
            seldedex$lastSeenTarget.put(attacker, target);
            return;
        }
        if (attacker == null || target == null || !target.isAlive()) return;
        if (target.isSpectator()) return;
        if (!target.isAttackable()) return;
        // 4096 is 64 squared.
        if (attacker.distanceToSqr(target) > 4096) return;
        Long lastSeen = seldedex$lastSeenTime.get(attacker);
        LivingEntity lastTarget = seldedex$lastSeenTarget.get(attacker);
        // Example: if the test last passed at tick 1000, a failure at 1039 is overridden but one
        // at 1040 is not. Only the latest target is stored, so switching targets gives no grace to
        // the earlier one.
        if (lastSeen != null && (target.level().getGameTime() - lastSeen) < GRACE_PERIOD_TICKS && target.equals(lastTarget)) {
            cir.setReturnValue(true);
        }
    }
}
