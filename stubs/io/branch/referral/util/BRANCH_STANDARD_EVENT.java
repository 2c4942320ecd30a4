// Stand-in for the Branch Android SDK (io.branch.sdk.android:library; the version the app was built against is not served on Maven Central): only what the app calls; no network.
package io.branch.referral.util;

public enum BRANCH_STANDARD_EVENT {
    PURCHASE
}
