// Stands in for the game's walk node evaluator: path types and the nodes beside a node.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class WalkNodeEvaluator {
    private final BlockGetter level;

    public WalkNodeEvaluator(BlockGetter level) { this.level = level; }
    public static PathType getPathTypeFromState(BlockGetter level, BlockPos pos) { return level.getBlock(pos).pathType(); }

    /**
     * Checks from one block up to three down on each side and leaves costMalus at zero. The game's
     * version weighs each node's path type.
     */
    public int getNeighbors(Node[] out, Node parent) {
        int count = 0;
        for (int[] side : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
            int x = parent.x + side[0], z = parent.z + side[1];
            for (int y = parent.y + 1; y >= parent.y - 3; y--) {
                if (!level.getBlock(new BlockPos(x, y, z)).collides() && level.getBlock(new BlockPos(x, y - 1, z)).collides()) {
                    out[count++] = new Node(x, y, z);
                    break;
                }
            }
        }
        return count;
    }
}
