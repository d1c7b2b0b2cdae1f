/*
 * Narrows the tempt goal so that an adult animal only follows held food when it can fall in love
 * and its age is 0. Babies and mobs that are not animals keep the normal result.
 */
package com.seldedex.seldedex.mixin;

import com.seldedex.seldedex.config.SeldeDexConfig;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Animal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TemptGoal.class)
public abstract class TemptGoalMixin {

    @Shadow protected PathfinderMob mob;

    // Adult animals that cannot breed right now stop following the held food
    @Inject(method = "canUse", at = @At("RETURN"), cancellable = true)
    private void seldedex$onlyIfCanBreed(CallbackInfoReturnable<Boolean> cir) {
        if (!SeldeDexConfig.ENABLED.get() || !SeldeDexConfig.FIX_POST_FEED_PATH.get()) return;
        // A goal that already refuses to start is left unchanged.
        if (!cir.getReturnValue()) return;

        if (mob instanceof Animal animal) {
            if (!animal.isBaby() && (!animal.canFallInLove() || animal.getAge() != 0)) {
                cir.setReturnValue(false);
            }
        }
    }
}
