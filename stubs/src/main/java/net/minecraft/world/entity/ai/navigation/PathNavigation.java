// Stands in for the game's path navigation: the current path and how it is asked for.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.pathfinder.Path;

public abstract class PathNavigation {
    protected final Mob mob;
    private Path path;

    protected PathNavigation(Mob mob) { this.mob = mob; }
    public abstract Path createPath(BlockPos pos, int accuracy);
    public boolean moveTo(double x, double y, double z, double speed) { return moveTo(createPath(BlockPos.containing(x, y, z), 1), speed); }
    public Path getPath() { return path; }
    /**
     * Done here once the mob stands in the target block, while the game asks the path itself
     * whether it is done.
     */
    public boolean isDone() { return path == null || mob.blockPosition().equals(path.getTarget()); }

    public boolean moveTo(Path path, double speed) {
        this.path = path;
        return path != null;
    }

    public void recomputePath() {
        if (path != null) path = createPath(path.getTarget(), 1);
    }
}
