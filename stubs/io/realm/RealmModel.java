// Stand-in for Realm Java 10.19.0 (io.realm:realm-android-library, whose AAR holds native code only): only what the app calls; a plain in-memory store.
package io.realm;

/** Marks a class whose objects Realm stores. */
public interface RealmModel {
}
