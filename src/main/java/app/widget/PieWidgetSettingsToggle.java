/*
 * Pushes a Boolean into the fragment's view binding, which is looked up at call time. It reflects
 * state into the switches rather than storing anything.
 */
package app.widget;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Applies a boolean setting to one of the pie widget settings switches, chosen by kind.
public final class PieWidgetSettingsToggle implements Function1 {

  public final int kind;
  public final PieWidgetSettingsFragment fragment;

  public PieWidgetSettingsToggle(PieWidgetSettingsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object input) {
    switch (this.kind) {
      case 0:
        fragment.getBinding().enabledSwitch.setChecked(((Boolean) input));
        return Unit.INSTANCE;
      case 1:
        fragment.getBinding().drawBackgroundSwitch.setChecked(((Boolean) input));
        return Unit.INSTANCE;
      case 2:
        fragment.getBinding().drawLegendSwitch.setChecked(((Boolean) input));
        return Unit.INSTANCE;
      default:
        // The fallback kind changes whether the legend switch can be used, not whether it is
        // checked. A value of false disables the switch and leaves its checked state as it was.
        fragment.getBinding().drawLegendSwitch.setEnabled(((Boolean) input));
        return Unit.INSTANCE;
    }
  }
}
