// Stand-in for Realm Java 10.19.0 (io.realm:realm-android-library, whose AAR holds native code only): only what the app calls; a plain in-memory store.
package io.realm;

/** Base class of stored model classes. Objects are plain Java objects held in memory. */
public abstract class RealmObject implements RealmModel {
}
