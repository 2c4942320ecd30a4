/*
 * Runs a Firebase Messaging step as an RxJava Action when branch is 1; every other branch value
 * returns without doing anything.
 */
package app.userphotos.callbacks;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.functions.Action;

public final class MessagingSyncAction implements Action {
    public final int branch;

    public MessagingSyncAction(int branch) {
        this.branch = branch;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                return;
            case 1:
                FirebaseMessaging firebaseMessaging;
                // The FirebaseMessaging instance for FirebaseApp.d() is fetched while holding the
                // class lock, and b() is then called on it outside that lock.
                synchronized (FirebaseMessaging.class) {
                    firebaseMessaging = FirebaseMessaging.getInstance(FirebaseApp.d());
                }
                firebaseMessaging.b();
                return;
            default:
                return;
        }
    }
}
