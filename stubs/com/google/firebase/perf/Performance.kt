// Stand-in for Firebase Performance Monitoring's Kotlin extension (firebase-perf, not served on Maven Central): only what the app calls.
package com.google.firebase.perf

import com.google.firebase.Firebase

/** `Firebase.performance`, used by App.onCreate. */
val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.instance()
