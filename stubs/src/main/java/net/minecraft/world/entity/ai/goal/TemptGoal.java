// Stands in for the game's tempt goal: any player within 10 blocks tempts (no items here).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.entity.EntityTypeTest;

public class TemptGoal {
    protected final PathfinderMob mob;

    public TemptGoal(PathfinderMob mob) { this.mob = mob; }

    public boolean canUse() {
        return !mob.level().getEntities(EntityTypeTest.forClass(Player.class), mob.getBoundingBox().inflate(10, 10, 10),
                p -> mob.distanceToSqr(p) <= 100).isEmpty();
    }
}
