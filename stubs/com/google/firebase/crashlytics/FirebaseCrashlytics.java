// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served on Maven Central): only what the app calls; reports nothing, no network.
package com.google.firebase.crashlytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the user id and custom keys in memory; recorded errors and log lines are dropped. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile String userId = "";
    private final Map<String, Object> customKeys = new ConcurrentHashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Collection is off, so callers do not plant a release logging tree. */
    public boolean isCrashlyticsCollectionEnabled() {
        return false;
    }

    public void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
    }

    public void setCustomKey(String key, int value) {
        customKeys.put(key, value);
    }

    public void setCustomKey(String key, long value) {
        customKeys.put(key, value);
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value == null ? "" : value);
    }

    public void recordException(Throwable throwable) {
    }

    public void log(String message) {
    }

    public void sendUnsentReports() {
    }
}
