/*
 * Keeps the accessibility delegate's cached list of enabled accessibility services in step with
 * the system's accessibility on/off state. When accessibility turns on, it asks the delegate's
 * AccessibilityManager for the enabled services; when it turns off, it stores an empty list, so
 * readers of field h see no services.
 */
package app.compose.platform;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;

    public AccessibilityStateListener(AndroidComposeViewAccessibilityDelegateCompat androidComposeViewAccessibilityDelegateCompat) {
        this.delegate = androidComposeViewAccessibilityDelegateCompat;
    }

    @Override // android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener
    public final void onAccessibilityStateChanged(boolean z) {
        List<AccessibilityServiceInfo> emptyList;
        AccessibilityManager accessibilityManager2;
        AndroidComposeViewAccessibilityDelegateCompat androidComposeViewAccessibilityDelegateCompat = this.delegate;
        if (z) {
            accessibilityManager2 = androidComposeViewAccessibilityDelegateCompat.d;
            // -1 is AccessibilityServiceInfo.FEEDBACK_ALL_MASK, so services of every feedback type
            // are listed.
            emptyList = accessibilityManager2.getEnabledAccessibilityServiceList(-1);
        } else {
            emptyList = CollectionsKt.emptyList();
        }
        androidComposeViewAccessibilityDelegateCompat.h = emptyList;
    }
}
