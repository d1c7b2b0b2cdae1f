// Stands in for FML's config spec: the host loads it.
package net.neoforged.fml.config;

public interface IConfigSpec {
    void load();
}
