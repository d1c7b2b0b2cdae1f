// Stands in for the game's text component: translation keys resolved through every assets/*/lang/en_us.json.
package net.minecraft.network.chat;

import java.io.File;
import java.io.FileReader;
import java.net.URL;
import java.util.*;

public class MutableComponent implements Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private final List<String> keys = new ArrayList<>();

    static {
        try {
            for (URL assets : Collections.list(ClassLoader.getSystemResources("assets"))) {
                for (File namespace : new File(assets.toURI()).listFiles()) {
                    File lang = new File(namespace, "lang/en_us.json");
                    if (lang.isFile()) try (FileReader in = new FileReader(lang)) {
                        LANGUAGE.putAll(new com.google.gson.Gson().fromJson(in, Map.class));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    MutableComponent(String key) { keys.add(key); }

    public MutableComponent append(Component component) {
        // Only another MutableComponent can be appended here, and its keys are merged into this
        // one. The game's append takes any component as a sibling.
        keys.addAll(((MutableComponent) component).keys);
        return this;
    }

    public String getString() {
        StringBuilder text = new StringBuilder();
        keys.forEach(key -> text.append(LANGUAGE.getOrDefault(key, key)));
        return text.toString();
    }
}
