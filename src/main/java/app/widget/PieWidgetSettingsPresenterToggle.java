/*
 * Acts as a one-argument callback that receives a Boolean from a settings switch and writes it
 * back for the presenter's widget type. Each call changes one setting, and every branch returns
 * Unit.
 */
package app.widget;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsPresenter;
import fitness.online.app.data.local.widget.MobileWidgetsHelper;
import fitness.online.app.model.pojo.legacy.common.trainings.Widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Stores a changed pie widget setting, chosen by kind.
public final class PieWidgetSettingsPresenterToggle implements Function1 {

  public final int kind;
  public final PieWidgetSettingsPresenter presenter;

  public PieWidgetSettingsPresenterToggle(PieWidgetSettingsPresenter presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public final Object invoke(Object input) {
    switch (this.kind) {
      case 0:
        {
          // Kind 0 builds a fresh Widget for the widget type with the new enabled flag and a null
          // third argument. It hands that Widget to the shared widgets helper rather than to the
          // presenter's settings.
          boolean enabled = ((Boolean) input);
          MobileWidgetsHelper.INSTANCE.updateWidgetEnabled(new Widget(this.presenter.getWidgetType(), enabled, null));
          return Unit.INSTANCE;
        }
      case 1:
        {
          // Kind 1 sets the background flag and any other kind sets the legend flag, both keyed by
          // the presenter's widget type.
          boolean drawBackground = ((Boolean) input);
          PieWidgetSettingsPresenter presenter = this.presenter;
          presenter.getWidgetSettings().setDrawBackground(presenter.getWidgetType(), drawBackground);
          return Unit.INSTANCE;
        }
      default:
        {
          boolean drawLegend = ((Boolean) input);
          PieWidgetSettingsPresenter presenter = this.presenter;
          presenter.getWidgetSettings().setDrawLegend(presenter.getWidgetType(), drawLegend);
          return Unit.INSTANCE;
        }
    }
  }
}
