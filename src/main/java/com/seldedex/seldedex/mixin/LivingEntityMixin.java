/*
 * Makes hasLineOfSight also pass when a straight eye-to-eye ray meets no block by its visual
 * shape, after the normal test has already failed. The extra ray is cast only for targets within
 * 128 blocks.
 */
package com.seldedex.seldedex.mixin;

import com.seldedex.seldedex.config.SeldeDexConfig;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    // Re-check a failed sight test with the visual block shapes so transparent blocks don't block sight
    @Inject(method = "hasLineOfSight", at = @At("RETURN"), cancellable = true)
    private void seldedex$checkVisualLineOfSight(Entity target, CallbackInfoReturnable<Boolean> cir) {
        if (!SeldeDexConfig.ENABLED.get() || !SeldeDexConfig.FIX_SIGHT_ON_TRANSPARENT.get()) return;
        // A passing result is left as is, so this hook can only turn false into true.
        if (cir.getReturnValue()) return;
        LivingEntity self = (LivingEntity) (Object) this;
        Vec3 eyePos = new Vec3(self.getX(), self.getEyeY(), self.getZ());
        Vec3 targetPos = new Vec3(target.getX(), target.getEyeY(), target.getZ());
        // 16384 is 128 squared, compared against the squared distance so no square root is needed.
        if (targetPos.distanceToSqr(eyePos) > 16384) return;
        // MISS means the ray reached the target's eye point without hitting any visual shape;
        // fluids are ignored.
        boolean canSeeVisual = self.level().clip(new ClipContext(
                eyePos, targetPos, ClipContext.Block.VISUAL, ClipContext.Fluid.NONE, self
        )).getType() == HitResult.Type.MISS;
        if (canSeeVisual) {
            cir.setReturnValue(true);
        }
    }
}
