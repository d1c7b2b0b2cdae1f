/*
 * Adds three server-side aiStep hooks to every mob. At the start of the tick, one recomputes the
 * path when a navigating mob has hardly moved across three one-second checks. Another nudges a
 * moving mob sideways away from nearby mobs of its own type. At the end of the tick, a third
 * restarts navigation toward the current target when movement is wanted but no path is running.
 * They use the shadowed navigation and move control but share no state with each other.
 */
package com.seldedex.seldedex.mixin;

import com.seldedex.seldedex.config.SeldeDexConfig;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class MobMixin {

    @Shadow protected PathNavigation navigation;
    @Shadow protected MoveControl moveControl;

    @Shadow public abstract LivingEntity getTarget();

    @Unique private Vec3 seldedex$lastCheckPos = Vec3.ZERO;
    @Unique private int seldedex$stuckTicks = 0;

    @Unique private static final int STUCK_CHECK_TICKS = 60;
    @Unique private static final double CROWD_RADIUS = 0.7;
    @Unique private static final double CROWD_PUSH = 0.05;

    // Every second, recompute the path if the mob has barely moved while navigating
    @Inject(method = "aiStep", at = @At("HEAD"))
    private void seldedex$stuckCheck(CallbackInfo ci) {
        if (!SeldeDexConfig.ENABLED.get() || !SeldeDexConfig.FIX_STUCK_DETECTION.get()) return;
        Mob self = (Mob) (Object) this;
        if (self.level().isClientSide()) return;
        if (navigation == null || navigation.isDone()) return;
        if (self.tickCount % 20 != 0) return;

        Vec3 pos = self.position();
        // Vec3.ZERO, compared by identity, marks that no position is stored yet, so the first
        // check only records one.
        if (seldedex$lastCheckPos == Vec3.ZERO) {
            seldedex$lastCheckPos = pos;
            return;
        }

        double moved = pos.distanceToSqr(seldedex$lastCheckPos);
        // 0.02 is a squared distance, about 0.14 blocks moved over 20 ticks.
        if (moved < 0.02) {
            seldedex$stuckTicks += 20;
        } else {
            seldedex$stuckTicks = 0;
        }

        // Three slow checks in a row (20 + 20 + 20 = 60) trigger a recompute, and any real
        // movement restarts the count.
        if (seldedex$stuckTicks >= STUCK_CHECK_TICKS) {
            seldedex$stuckTicks = 0;
            if (navigation.getPath() != null && !navigation.isDone()) {
                navigation.recomputePath();
            }
        }

        seldedex$lastCheckPos = pos;
    }

    // Push moving mobs apart from nearby mobs of the same type
    @Inject(method = "aiStep", at = @At("HEAD"))
    private void seldedex$crowdSeparation(CallbackInfo ci) {
        if (!SeldeDexConfig.ENABLED.get() || !SeldeDexConfig.STEERING_ENABLED.get()) return;
        Mob self = (Mob) (Object) this;
        if (self.level().isClientSide()) return;
        if (self.tickCount % 5 != 0) return;
        if (!moveControl.hasWanted()) return;

        // Example: a mob 0.6 wide gets r = 0.7 + 0.3 = 1.0. The search box grows by r sideways and
        // by half of r up and down.
        double r = CROWD_RADIUS + self.getBbWidth() * 0.5;
        AABB box = self.getBoundingBox().inflate(r, r * 0.5, r);
        List<Mob> nearby = self.level().getEntities(EntityTypeTest.forClass(Mob.class), box,
                m -> m != self && m.getType() == self.getType());

        Vec3 push = Vec3.ZERO;
        for (Mob other : nearby) {
            Vec3 diff = self.position().subtract(other.position());
            double dist = diff.length();
            // Nearly overlapping mobs give no usable direction and are skipped. Otherwise the push
            // fades linearly from CROWD_PUSH at contact to zero at r, e.g. 0.025 at dist 0.5 when
            // r = 1.0.
            if (dist > 0.01 && dist < r) {
                push = push.add(diff.normalize().scale(CROWD_PUSH * (1.0 - dist / r)));
            }
        }

        if (push.lengthSqr() > 0.0001) {
            // Only x and z are added, so crowding never lifts or sinks a mob.
            self.setDeltaMovement(self.getDeltaMovement().add(push.x, 0, push.z));
        }
    }

    @Inject(method = "aiStep", at = @At("TAIL"))
    private void seldedex$pathRecovery(CallbackInfo ci) {
        // This hook is gated only by the master ENABLED switch, not by any feature toggle.
        if (!SeldeDexConfig.ENABLED.get()) return;
        Mob self = (Mob) (Object) this;
        if (self.level().isClientSide()) return;
        if (navigation == null) return;

        LivingEntity target = getTarget();
        if (moveControl.hasWanted() && (navigation.getPath() == null || navigation.isDone()) && target != null) {
            // The mob walks straight to the target's current position at speed 1.0, and this is
            // retried on every tick while the condition holds.
            navigation.moveTo(target.getX(), target.getY(), target.getZ(), 1.0);
        }
    }
}
