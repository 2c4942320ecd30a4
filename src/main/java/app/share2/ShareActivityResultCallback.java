/*
 * Facebook activity-result callback that hands the result code and intent to
 * ShareInternalUtility.handleActivityResult, which also gets the stored mode and a result
 * processor built from the wrapped FacebookCallback.
 */
package app.share2;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.internal.ShareInternalUtility;

public final class ShareActivityResultCallback implements CallbackManagerImpl.Callback {
    public final FacebookCallback callback;
    public final int mode;

    public ShareActivityResultCallback(int mode, FacebookCallback facebookCallback) {
        this.mode = mode;
        this.callback = facebookCallback;
    }

    @Override // com.facebook.internal.CallbackManagerImpl.Callback
    public final boolean onActivityResult(int resultCode, Intent intent) {
        // The mode goes in as the first argument, and the boolean handleActivityResult returns is
        // passed back to the callback manager unchanged.
        return ShareInternalUtility.handleActivityResult(this.mode, resultCode, intent, ShareInternalUtility.getShareResultProcessor(this.callback));
    }
}
