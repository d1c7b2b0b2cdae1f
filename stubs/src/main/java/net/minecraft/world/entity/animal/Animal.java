// Stands in for the game's animal: age and love.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Animal extends PathfinderMob {
    private int age, inLove;

    public Animal(EntityType<?> type, Level level) { super(type, level); }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public boolean isBaby() { return age < 0; }
    public void setInLoveTime(int inLove) { this.inLove = inLove; }
    public boolean canFallInLove() { return inLove <= 0; }
}
