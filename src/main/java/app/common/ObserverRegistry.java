/*
 * A process-wide list of registered objects. register skips an object that is already present, so
 * each appears once, and unregister removes it.
 */
package app.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are alive and take part in app-wide notices; each registers while it lives.
 */
public class ObserverRegistry {

    private static final ObserverRegistry instance = new ObserverRegistry();
    private final List<Object> observers = new ArrayList<>();

    public static ObserverRegistry getInstance() {
        return instance;
    }

    /**
     * contains and remove both match by equals, so an object that overrides equals can match a
     * different instance.
     */
    public void register(Object observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(Object observer) {
        observers.remove(observer);
    }
}
