package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the plugin that a host loads hands in its lifecycle class, and where the host gets a new instance of it.
 */
public class PluginLifecycleFactory {

    private static final Map<String, Class<?>> types = new HashMap<>();

    public static synchronized void register(String name, Class<?> type) {
        types.put(name, type);
    }

    /**
     * A new instance of the class registered under the name, or null when there is none or it cannot be made.
     */
    public static synchronized Object createProxy(String name) {
        Class<?> type = types.get(name);
        if (type == null) return null;
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
