// Stands in for the game's entity type: its size.
package net.minecraft.world.entity;

public record EntityType<T extends Entity>(float width, float height) {
}
