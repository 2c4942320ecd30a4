/*
 * When the activity's context becomes available, fetches the activity component and injects
 * SubscriptionActivity through it. The activity's injected flag makes this happen once, even if
 * the callback fires again.
 */
package fitness.online.app.activity.subscription;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SubscriptionActivity$1 implements OnContextAvailableListener {
  public final Hilt_SubscriptionActivity activity;

  public Hilt_SubscriptionActivity$1(Hilt_SubscriptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (activity.injected) {
      return;
    }
    // The flag is set before the lookup, so a failed lookup is not retried by a later callback.
    activity.injected = true;
    SubscriptionActivity_GeneratedInjector injector = (SubscriptionActivity_GeneratedInjector) activity.generatedComponent();
    SubscriptionActivity subscriptionActivity = (SubscriptionActivity) activity;
    // The cast to SubscriptionActivity requires this base class to be used only as that activity's
    // superclass.
    injector.injectSubscriptionActivity(subscriptionActivity);
  }
}
