// Stands in for the game's block: whether it collides, whether light and sight stop at it, and its path type.
package net.minecraft.world.level.block;

import net.minecraft.world.level.pathfinder.PathType;

public record Block(boolean collides, boolean visual, PathType pathType) {
}
