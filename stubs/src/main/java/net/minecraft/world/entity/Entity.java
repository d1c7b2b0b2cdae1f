// Stands in for the game's entity: position, size, motion and ticks.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    public int tickCount;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public double getEyeY() { return getY() + 0.85 * type.height(); }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
    public Level level() { return level; }
    public EntityType<?> getType() { return type; }
    public float getBbWidth() { return type.width(); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }
    /**
     * Always true in this stub, unlike the game's entity, which stops being alive once removed.
     */
    public boolean isAlive() { return true; }
    public boolean isSpectator() { return false; }
    public boolean isAttackable() { return true; }
    /**
     * Empty in this stub, whereas the game's entity runs its base tick.
     */
    public void tick() {}

    public AABB getBoundingBox() {
        double r = getBbWidth() / 2.0;
        return new AABB(getX() - r, getY(), getZ() - r, getX() + r, getY() + type.height(), getZ() + r);
    }
}
