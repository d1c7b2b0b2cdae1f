// Stands in for the game's world: blocks, entities and game time.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.*;

public class Level implements BlockGetter {
    private final boolean clientSide;
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    public Level(boolean clientSide) { this.clientSide = clientSide; }
    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }
    public void setBlock(BlockPos pos, Block block) { blocks.put(pos, block); }
    public Block getBlock(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR); }
    public void addFreshEntity(Entity entity) { entities.add(entity); }

    /**
     * Only adds to game time and ticks each added entity in list order, far less than the game's
     * level tick.
     */
    public void tick() {
        gameTime++;
        for (Entity entity : entities) {
            entity.tickCount++;
            entity.tick();
        }
    }

    /**
     * Samples the ray every 0.05 blocks, unlike the game's clip, which visits each block the ray
     * crosses. A corner thinner than a step can therefore be missed.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 ray = context.to().subtract(context.from()), step = ray.normalize();
        for (double d = 0, length = ray.length(); d <= length; d += 0.05) {
            Vec3 at = context.from().add(step.scale(d));
            Block block = getBlock(BlockPos.containing(at.x, at.y, at.z));
            if (context.block() == ClipContext.Block.COLLIDER ? block.collides() : block.visual()) {
                return new BlockHitResult(HitResult.Type.BLOCK);
            }
        }
        return new BlockHitResult(HitResult.Type.MISS);
    }

    public <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            T t = test.tryCast(entity);
            if (t != null && box.intersects(entity.getBoundingBox()) && predicate.test(t)) found.add(t);
        }
        return found;
    }
}
