// Stand-in for Firebase Remote Config (firebase-config, not served on Maven Central): only what the app calls.
package com.google.firebase.remoteconfig;

/** One config value; the app only reads it as a string. */
public interface FirebaseRemoteConfigValue {
    String asString();
}
