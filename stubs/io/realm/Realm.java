// Stand-in for Realm Java 10.19.0 (io.realm:realm-android-library, whose AAR holds native code only): only what the app calls; a plain in-memory store.
package io.realm;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A store of model objects kept in memory, grouped by class. */
public class Realm {
    private final Map<Class<?>, List<RealmModel>> objects = new LinkedHashMap<>();

    Realm() {
    }

    /** Creates an object of the class with its no-argument constructor and adds it to the store. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        E object;
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create an object of " + clazz.getName(), e);
        }
        synchronized (objects) {
            objects.computeIfAbsent(clazz, key -> new ArrayList<>()).add(object);
        }
        return object;
    }
}
