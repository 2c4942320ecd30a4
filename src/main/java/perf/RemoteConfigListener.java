/*
 * Serves as both the success listener and the failure listener of a Google Play services Task,
 * forwarding either outcome with the held RemoteConfigManager to that class's static handlers.
 */
package perf;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigListener implements OnSuccessListener, OnFailureListener {

    public final RemoteConfigManager manager;

    public RemoteConfigListener(RemoteConfigManager remoteConfigManager) {
        this.manager = remoteConfigManager;
    }

    public final void onFailure(Exception exception) {
        RemoteConfigManager.a(this.manager, exception);
    }

    public final void onSuccess(Object result) {
        // The Task result must be a Boolean or null; any other type fails the cast.
        RemoteConfigManager.b(this.manager, (Boolean) result);
    }
}
