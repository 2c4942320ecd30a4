// Stand-in for Firebase Performance Monitoring (firebase-perf, not served on Maven Central): only what the app calls; no network.
package com.google.firebase.perf;

/** Keeps the collection switch in memory; collects nothing. */
public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();
    private volatile boolean collectionEnabled;

    static FirebasePerformance instance() {
        return INSTANCE;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
