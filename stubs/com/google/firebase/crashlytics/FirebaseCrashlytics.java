// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served on Maven Central): only what the app calls; records and reports nothing, no network.
package com.google.firebase.crashlytics;

/** The user id, custom keys, recorded errors and log lines are dropped. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Collection is off, so callers do not plant a release logging tree. */
    public boolean isCrashlyticsCollectionEnabled() {
        return false;
    }

    public void setUserId(String identifier) {
    }

    public void setCustomKey(String key, int value) {
    }

    public void setCustomKey(String key, long value) {
    }

    public void setCustomKey(String key, String value) {
    }

    public void recordException(Throwable throwable) {
    }

    public void log(String message) {
    }

    public void sendUnsentReports() {
    }
}
