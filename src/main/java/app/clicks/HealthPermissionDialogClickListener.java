/*
 * Turns a dialog button press into a single action sent to the onboarding health fragment's view
 * model, so the dialog itself holds no logic. The dialog and the pressed button index are ignored;
 * only kind decides which action is sent.
 */
package app.clicks;

import android.content.DialogInterface;

import fitness.online.app.activity.onboarding.health.HealthAction;
import fitness.online.app.activity.onboarding.health.OnboardingHealthFragment;

import kotlin.reflect.KProperty;

// Kind 0 requests the health permissions, any other kind opens the warning screen.
public final class HealthPermissionDialogClickListener implements DialogInterface.OnClickListener {

  public final int kind;
  public final OnboardingHealthFragment fragment;

  public HealthPermissionDialogClickListener(OnboardingHealthFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    switch (this.kind) {
      case 0:
        {
          // The view model is looked up at click time, not captured at construction.
          fragment.getViewModel().obtainAction(HealthAction.RequestPermissions.INSTANCE);
          return;
        }
      default:
        {
          fragment.getViewModel().obtainAction(HealthAction.OpenWarnScreen.INSTANCE);
          return;
        }
    }
  }
}
