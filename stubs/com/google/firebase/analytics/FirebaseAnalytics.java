// Stand-in for Google Analytics for Firebase (firebase-analytics, not served on Maven Central): only what the app calls; records and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/** Events and user properties are dropped. */
public class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) instance = new FirebaseAnalytics();
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setUserProperty(String name, String value) {
    }
}
