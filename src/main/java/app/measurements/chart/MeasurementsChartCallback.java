/*
 * Single-argument callback the measurements chart presenter uses for three kinds of result, with a
 * kind code choosing how the argument is cast and used. Kind 0 updates the enabled state of the
 * widget matching the chart's widget type. Kind 1 stores a new period list and redraws the chart,
 * and other kinds wrap a Throwable in an error view action.
 */
package app.measurements.chart;

import fitness.online.app.activity.main.fragment.charts.measurements.MeasurementsChartFragmentPresenter;
import fitness.online.app.data.local.widget.MobileWidgetsHelper;
import fitness.online.app.model.pojo.legacy.common.trainings.Widget;

import app.events.ErrorViewAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MeasurementsChartCallback implements Function1 {
    public final int kind;
    public final MeasurementsChartFragmentPresenter presenter;
    public MeasurementsChartCallback(MeasurementsChartFragmentPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0:
                Boolean enabled = (Boolean) o;
                // A new Widget is built on each call from the presenter's current chart config, so
                // the widget type sent follows any config change between calls; the third field is
                // null.
                MobileWidgetsHelper.INSTANCE.updateWidgetEnabled(new Widget(presenter.getChartConfig().getWidgetType(), enabled, null));
                return Unit.INSTANCE;
            case 1:
                List allPeriods = (List) o;
                // Periods are set before updateChart so the redraw uses the new list.
                presenter.setPeriods(allPeriods);
                presenter.updateChart();
                return Unit.INSTANCE;
            default:
                // The argument must be a Throwable here; any other type throws ClassCastException.
                Throwable t = (Throwable) o;
                ErrorViewAction action = new ErrorViewAction(t, 6);
                presenter.executeViewAction(action);
                return Unit.INSTANCE;
        }
    }
}
