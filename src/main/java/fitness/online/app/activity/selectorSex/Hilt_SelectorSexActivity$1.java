/*
 * Marks the activity injected the first time its context becomes available, then looks up its
 * component. Because the injected flag lives on the activity, any later context callback returns
 * without doing this again.
 */
package fitness.online.app.activity.selectorSex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SelectorSexActivity$1 implements OnContextAvailableListener {
  public final Hilt_SelectorSexActivity activity;

  public Hilt_SelectorSexActivity$1(Hilt_SelectorSexActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // A second callback, for example after the context is made available again, stops here.
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    // The activity has no members to inject; only the component and activity types are checked.
    SelectorSexActivity_GeneratedInjector injector = (SelectorSexActivity_GeneratedInjector) activity.generatedComponent();
    SelectorSexActivity selectorSexActivity = (SelectorSexActivity) activity;
    // Calling getClass() on a null component would throw a NullPointerException, so a missing
    // component fails at this point.
    injector.getClass();
  }
}
