// Stands in for FML's mod loading and the Mods list's Config button.
package standin;

import java.io.*;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

/**
 * Loads one mod without FML: the version is the first quoted version value a regex finds in
 * neoforge.mods.toml, the constructor gets a fresh bus, and then every registered spec loads; main
 * opens the config screen and presses the 1-based button each input line names.
 */
public class Launch {
    static Matcher tomlValue(URL toml, String key) throws IOException {
        try (InputStream in = toml.openStream()) {
            return Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"(.*)\"").matcher(new String(in.readAllBytes()));
        }
    }

    public static ModContainer load(Class<?> modClass) throws ReflectiveOperationException, IOException {
        Matcher version = tomlValue(modClass.getResource("/META-INF/neoforge.mods.toml"), "version");
        version.find();
        DefaultArtifactVersion artifactVersion = new DefaultArtifactVersion(version.group(1));
        ModContainer container = new ModContainer(() -> artifactVersion);
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(BusBuilder.builder().build(), container);
        container.configs.forEach(IConfigSpec::load);
        return container;
    }

    public static void main(String[] args) throws ReflectiveOperationException, IOException {
        ModContainer container = load(Class.forName(args[0]));
        Screen mods = new Screen(Component.translatable("Mods")) {};
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, mods));
        print(minecraft.screen);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            ((Button) minecraft.screen.widgets.get(Integer.parseInt(line.trim()) - 1)).onPress();
            print(minecraft.screen);
        }
    }

    private static void print(Screen screen) {
        System.out.println("== " + screen.title.getString());
        for (int i = 0; i < screen.widgets.size(); i++) {
            Button b = (Button) screen.widgets.get(i);
            System.out.println((i + 1) + ". " + b.getMessage().getString() + " (" + b.x + ", " + b.y + ")");
        }
    }
}
