// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

/** Keeps each renderable's priority; an instance is the entity itself. */
public class RenderableManager {
    private final Map<Integer, Integer> priorities = new HashMap<>();

    RenderableManager() {
    }

    public int getInstance(int entity) {
        return entity;
    }

    public void setPriority(int instance, int priority) {
        priorities.put(instance, priority);
    }

    public int getPriority(int instance) {
        Integer priority = priorities.get(instance);
        return priority == null ? 4 : priority;
    }
}
