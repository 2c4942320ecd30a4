package app.classloader;

import dalvik.system.DelegateLastClassLoader;

public final class ClassLoaderFactory {

    // Looks up classes in the given dex path first and only then in the parent loader
    public static DelegateLastClassLoader create(ClassLoader parent, String dexPath) {
        // DelegateLastClassLoader takes the dex path before the parent, the reverse of this
        // method's parameters.
        return new DelegateLastClassLoader(dexPath, parent);
    }

    /**
     * Has an empty body, so calling it has no effect beyond loading this class.
     */
    public static void init() {
    }
}
