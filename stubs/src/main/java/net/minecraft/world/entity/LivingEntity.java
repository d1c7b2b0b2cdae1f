// Stands in for the game's living entity: sight and movement.
package net.minecraft.world.entity;

import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public boolean hasLineOfSight(Entity target) {
        Vec3 eye = new Vec3(getX(), getEyeY(), getZ());
        Vec3 targetEye = new Vec3(target.getX(), target.getEyeY(), target.getZ());
        return targetEye.distanceToSqr(eye) <= 128 * 128 && level().clip(new ClipContext(eye, targetEye,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    public void tick() { aiStep(); }
    /**
     * Only adds the motion to the position, with no collision, unlike the game's aiStep, which
     * also runs travel.
     */
    public void aiStep() { setPos(getX() + getDeltaMovement().x, getY() + getDeltaMovement().y, getZ() + getDeltaMovement().z); }
}
