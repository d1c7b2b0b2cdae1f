// Stands in for the game's mob: target, navigation and move control.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    /**
     * Every mob gets ground navigation here, whereas the game lets each mob type create its own.
     */
    protected PathNavigation navigation = new GroundPathNavigation(this);
    protected MoveControl moveControl = new MoveControl();
    private LivingEntity target;

    public Mob(EntityType<?> type, Level level) { super(type, level); }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public PathNavigation getNavigation() { return navigation; }
    public MoveControl getMoveControl() { return moveControl; }
    public void aiStep() { super.aiStep(); }
}
