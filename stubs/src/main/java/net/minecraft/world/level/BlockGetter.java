// Stands in for the game's block access.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

public interface BlockGetter {
    Block getBlock(BlockPos pos);
}
