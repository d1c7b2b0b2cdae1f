// Stands in for the game's ground navigation: a path to any block that does not collide.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.pathfinder.Path;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(net.minecraft.world.entity.Mob mob) { super(mob); }
    public Path createPath(BlockPos pos, int accuracy) { return mob.level().getBlock(pos).collides() ? null : new Path(pos); }
}
