// Stands in for the game's path: only its target block.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public class Path {
    private final BlockPos target;

    public Path(BlockPos target) { this.target = target; }
    public BlockPos getTarget() { return target; }
}
