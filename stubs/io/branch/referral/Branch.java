// Stand-in for the Branch Android SDK (io.branch.sdk.android:library; the version the app was built against is not served on Maven Central): only what the app calls; no network.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import org.json.JSONObject;

/**
 * Deep-link sessions never reach a server: a session init reports success; the link data of a
 * session opened by a link are the link's query parameters (where the stand-in backend puts what
 * a link was made with), with "+clicked_branch_link" and "~referring_link" as the service adds
 * them; without a link they are empty. The referring params are those of the last init.
 */
public class Branch {
    private static Branch instance;

    private JSONObject latestReferringParams = new JSONObject();

    private Branch() {
    }

    /** The shared instance, or null before getAutoInstance has set the SDK up. */
    public static synchronized Branch getInstance() {
        return instance;
    }

    /** Sets up the SDK for the app on first call; returns the shared instance. */
    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /** Params of the latest session init. */
    public JSONObject getLatestReferringParams() {
        return latestReferringParams;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder() {
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            finish();
        }

        public void reInit() {
            finish();
        }

        private void finish() {
            JSONObject params = new JSONObject();
            if (data != null && data.isHierarchical()) {
                try {
                    for (String key : data.getQueryParameterNames()) params.put(key, data.getQueryParameter(key));
                    params.put("+clicked_branch_link", true);
                    params.put("~referring_link", data.toString());
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            Branch branch = getInstance();
            if (branch != null) {
                branch.latestReferringParams = params;
            }
            if (callback != null) {
                callback.onInitFinished(params, null);
            }
        }
    }
}
