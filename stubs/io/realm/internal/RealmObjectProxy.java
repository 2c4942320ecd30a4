// Stand-in for Realm Java 10.19.0 (io.realm:realm-android-library, whose AAR holds native code only): only what the app calls; a plain in-memory store.
package io.realm.internal;

/**
 * Implemented by the managed subclasses Realm generates for model classes; plain model objects
 * never implement it, so the models' proxy branches do not run here.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
