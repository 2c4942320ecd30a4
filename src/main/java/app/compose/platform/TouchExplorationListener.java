/*
 * Refreshes the accessibility delegate's cached list of enabled services whenever touch
 * exploration is switched on or off. Unlike the accessibility state listener, it ignores the new
 * flag and re-queries the delegate's AccessibilityManager on every call, so field h holds the
 * system's list at that moment.
 */
package app.compose.platform;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;

    public TouchExplorationListener(AndroidComposeViewAccessibilityDelegateCompat androidComposeViewAccessibilityDelegateCompat) {
        this.delegate = androidComposeViewAccessibilityDelegateCompat;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        AccessibilityManager accessibilityManager;
        AndroidComposeViewAccessibilityDelegateCompat androidComposeViewAccessibilityDelegateCompat = this.delegate;
        accessibilityManager = androidComposeViewAccessibilityDelegateCompat.d;
        // -1 requests services of every feedback type.
        androidComposeViewAccessibilityDelegateCompat.h = accessibilityManager.getEnabledAccessibilityServiceList(-1);
    }
}
