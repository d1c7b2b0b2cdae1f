// Stands in for the game's combat targeting rules.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    public static TargetingConditions forCombat() {
        return new TargetingConditions();
    }

    public boolean test(LivingEntity attacker, LivingEntity target) {
        // Skips the game's canAttack and alliance checks.
        return target.isAlive() && !target.isSpectator() && target.isAttackable() && attacker != target
                && (attacker == null || attacker.hasLineOfSight(target));
    }
}
