// Stands in for the game's path node.
package net.minecraft.world.level.pathfinder;

public class Node {
    public final int x, y, z;
    public float costMalus;

    public Node(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
