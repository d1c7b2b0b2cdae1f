// Stands in for the game's path types.
package net.minecraft.world.level.pathfinder;

public enum PathType { OPEN, BLOCKED, WALKABLE, FENCE, DOOR_WOOD_CLOSED, TRAPDOOR, WALKABLE_DOOR, STICKY_HONEY, BREACH }
