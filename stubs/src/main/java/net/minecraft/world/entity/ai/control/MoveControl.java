// Stands in for the game's move control: whether a position is wanted.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
    private boolean wanted;

    public boolean hasWanted() { return wanted; }
    public void setWantedPosition(double x, double y, double z, double speed) { wanted = true; }
}
