/*
 * Runnable that fans out a subscription-state change to every listener registered in the shared
 * SubscriptionHelper. The boolean captured at construction is the new state, and the int picks the
 * callback: 0 calls onHasSubscriptionChanged, any other value onHasSubscriptionOrTrialChanged.
 */
package app.injection.providers;

import fitness.online.app.util.subscription.SubscriptionHelper;

public final class SubscriptionNotifier implements Runnable {
    public final int kind;
    public final boolean active;
    public final SubscriptionHelper helper;

    public SubscriptionNotifier(SubscriptionHelper subscriptionHelper, boolean z, int i) {
        this.kind = i;
        this.helper = subscriptionHelper;
        this.active = z;
    }

    @Override
    public final void run() {
        int i = this.kind;
        boolean z = this.active;
        SubscriptionHelper subscriptionHelper = this.helper;
        switch (i) {
            case 0:
                // Listeners are read when run executes, not when the runnable is built, so one
                // registered in between is also notified.
                java.util.Iterator it = subscriptionHelper.listeners.values().iterator();
                while (it.hasNext()) {
                    ((SubscriptionHelper.Listener) it.next()).onHasSubscriptionChanged(z);
                }
                return;
            default:
                java.util.Iterator it2 = subscriptionHelper.listeners.values().iterator();
                while (it2.hasNext()) {
                    ((SubscriptionHelper.Listener) it2.next()).onHasSubscriptionOrTrialChanged(z);
                }
                return;
        }
    }
}
