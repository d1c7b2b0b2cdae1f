// Stands in for the game's block list.
package net.minecraft.world.level.block;

import net.minecraft.world.level.pathfinder.PathType;

/**
 * Each block holds one fixed path type here, where the game derives it from the block and its
 * state.
 */
public class Blocks {
    public static final Block AIR = new Block(false, false, PathType.OPEN);
    public static final Block STONE = new Block(true, true, PathType.BLOCKED);
    public static final Block GLASS = new Block(true, false, PathType.BLOCKED);
    public static final Block OAK_FENCE = new Block(true, true, PathType.FENCE);
    public static final Block OAK_DOOR = new Block(true, true, PathType.DOOR_WOOD_CLOSED);
    public static final Block OAK_TRAPDOOR = new Block(true, true, PathType.TRAPDOOR);
    public static final Block HONEY_BLOCK = new Block(true, true, PathType.STICKY_HONEY);
}
