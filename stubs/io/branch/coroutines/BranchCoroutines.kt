// Stand-in for the Branch Android SDK (io.branch.sdk.android:library; the version the app was built against is not served on Maven Central): only what the app calls; no network.
package io.branch.coroutines

import kotlinx.coroutines.sync.Mutex

/** Shared lock the app borrows from the SDK. */
val mutex: Mutex = Mutex()
