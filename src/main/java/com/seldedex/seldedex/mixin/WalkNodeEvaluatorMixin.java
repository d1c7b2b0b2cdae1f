/*
 * Changes walking pathfinding in two ways. It remaps the path types of fences, closed wooden
 * doors, trapdoors and sticky honey to WALKABLE, WALKABLE_DOOR and BREACH. It also raises the cost
 * of neighbour nodes that lie below their parent, in proportion to the drop. Only the fall cost
 * has its own toggle, and both follow the master switch.
 */
package com.seldedex.seldedex.mixin;

import com.seldedex.seldedex.config.SeldeDexConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WalkNodeEvaluator.class)
public abstract class WalkNodeEvaluatorMixin {

    /**
     * Runs for every block state the evaluator classifies, so the remapping applies to all walking
     * mobs at once.
     */
    @Inject(method = "getPathTypeFromState", at = @At("RETURN"), cancellable = true)
    private static void seldedex$adjustPathType(BlockGetter level, BlockPos pos, CallbackInfoReturnable<PathType> cir) {
        if (!SeldeDexConfig.ENABLED.get()) return;
        PathType type = cir.getReturnValue();

        if (type == PathType.FENCE) {
            cir.setReturnValue(PathType.WALKABLE);
        } else if (type == PathType.DOOR_WOOD_CLOSED || type == PathType.TRAPDOOR) {
            cir.setReturnValue(PathType.WALKABLE_DOOR);
        } else if (type == PathType.STICKY_HONEY) {
            cir.setReturnValue(PathType.BREACH);
        }
    }

    // Add extra cost to neighbour nodes that lie below the parent, scaled by the drop height
    @Inject(method = "getNeighbors([Lnet/minecraft/world/level/pathfinder/Node;Lnet/minecraft/world/level/pathfinder/Node;)I", at = @At("RETURN"))
    private void seldedex$addFallCost(Node[] neighbors, Node parent, CallbackInfoReturnable<Integer> cir) {
        if (!SeldeDexConfig.ENABLED.get() || !SeldeDexConfig.FIX_FALL_DAMAGE_PATH.get()) return;
        // The returned count bounds the loop, so array slots past it are never touched.
        int count = cir.getReturnValue();
        for (int i = 0; i < count; i++) {
            Node neighbor = neighbors[i];
            if (neighbor == null) continue;
            int drop = parent.y - neighbor.y;
            if (drop > 0) {
                // Example: a neighbour three blocks below its parent gets +6.0, while neighbours
                // that are level or higher are unchanged.
                neighbor.costMalus += drop * 2.0f;
            }
        }
    }
}
