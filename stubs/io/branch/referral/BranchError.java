// Stand-in for the Branch Android SDK (io.branch.sdk.android:library; the version the app was built against is not served on Maven Central): only what the app calls; no network.
package io.branch.referral;

/** An error reported by the SDK: a message and an error code. */
public class BranchError {
    String errorMessage_;
    int errorCode_;

    public BranchError(String message, int code) {
        this.errorMessage_ = message;
        this.errorCode_ = code;
    }

    public String getMessage() {
        return errorMessage_;
    }

    public int getErrorCode() {
        return errorCode_;
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
