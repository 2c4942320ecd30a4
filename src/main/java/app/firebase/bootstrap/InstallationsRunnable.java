/*
 * Calls a() on the stored FirebaseInstallations each time it runs. Both branches of the switch
 * make that same call, so the variant value does not change what happens.
 */
package app.firebase.bootstrap;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsRunnable implements Runnable {
    // selects which of the merged callbacks this instance stands for
    public final int variant;
    public final FirebaseInstallations installations;

    public InstallationsRunnable(FirebaseInstallations installations, int i2) {
        this.variant = i2;
        this.installations = installations;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.installations.a();
                return;
            default:
                this.installations.a();
                return;
        }
    }
}
