// Stands in for FML's mod container: the mod's info, configs and extension points.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforgespi.language.IModInfo;

/**
 * Holds the mod info, the config specs in the order registered and one extension per point class;
 * unlike FML, registerConfig ignores the config type.
 */
public class ModContainer {
    private final IModInfo info;
    private final Map<Class<?>, Object> extensions = new HashMap<>();
    public final List<IConfigSpec> configs = new ArrayList<>();

    public ModContainer(IModInfo info) { this.info = info; }
    public IModInfo getModInfo() { return info; }
    public void registerConfig(ModConfig.Type type, IConfigSpec spec) { configs.add(spec); }

    public <T extends IExtensionPoint> void registerExtensionPoint(Class<? extends T> point, T extension) {
        extensions.put(point, extension);
    }

    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensions.get(point)));
    }
}
