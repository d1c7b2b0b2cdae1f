// Stands in for the mod launcher's class loader: the JVM's system loader, defining the build's classes through Mixin.
package standin;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.regex.Matcher;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Runs Mixin over every class that the parent finds as a file resource, except names starting with
 * standin.Mixin; the rest go to the parent. The transformer is built on first use from each config
 * key in every neoforge.mods.toml, after the environment is moved through INIT and DEFAULT by
 * reflection.
 */
public class MixinClassLoader extends ClassLoader {
    private IMixinTransformer transformer;

    public MixinClassLoader(ClassLoader parent) { super(parent); }

    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            URL url = getParent().getResource(name.replace('.', '/') + ".class");
            if (url == null || !url.getProtocol().equals("file") || name.startsWith("standin.Mixin")) {
                return super.loadClass(name, resolve);
            }
            try (InputStream in = url.openStream()) {
                byte[] bytes = transformer().transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (Exception e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }

    private IMixinTransformer transformer() throws Exception {
        if (transformer == null) {
            MixinBootstrap.init();
            for (URL toml : Collections.list(getResources("META-INF/neoforge.mods.toml"))) {
                Matcher config = Launch.tomlValue(toml, "config");
                while (config.find()) Mixins.addConfiguration(config.group(1));
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = MixinService.factory.createTransformer();
        }
        return transformer;
    }
}
