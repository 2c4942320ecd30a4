// Stand-in for the Branch Android SDK (io.branch.sdk.android:library; the version the app was built against is not served on Maven Central): only what the app calls; no network.
package io.branch.referral.util;

import android.content.Context;
import io.branch.indexing.BranchUniversalObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Events are built but never sent. */
public class BranchEvent {
    private final BRANCH_STANDARD_EVENT event;
    private final List<BranchUniversalObject> contentItems = new ArrayList<>();

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        this.event = event;
    }

    public BranchEvent addContentItems(BranchUniversalObject... items) {
        contentItems.addAll(Arrays.asList(items));
        return this;
    }

    public boolean logEvent(Context context) {
        return false;
    }
}
