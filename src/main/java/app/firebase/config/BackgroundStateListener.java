/*
 * Reacts to FirebaseApp background-state changes by calling c on the object that the app's h
 * provider returns.
 */
package app.firebase.config;

import com.google.firebase.FirebaseApp;

public final class BackgroundStateListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp firebaseApp;

    public BackgroundStateListener(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }

    @Override
    public final void a(boolean background) {
        // Only the move to foreground (background == false) triggers the call.
        if (!background) {
            firebaseApp.h.get().c();
        } else {
        }
    }
}
