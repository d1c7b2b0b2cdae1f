// Stands in for the game's entity class filter.
package net.minecraft.world.level.entity;

public interface EntityTypeTest<B, T extends B> {
    static <B, T extends B> EntityTypeTest<B, T> forClass(Class<T> type) {
        return b -> type.isInstance(b) ? type.cast(b) : null;
    }

    T tryCast(B base);
}
