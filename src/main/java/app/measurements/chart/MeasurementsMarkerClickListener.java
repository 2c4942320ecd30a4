/*
 * Forwards a click on a measurement marker to the chart presenter by wrapping the marker id in a
 * view action and executing it.
 */
package app.measurements.chart;

import fitness.online.app.activity.main.fragment.charts.measurements.MeasurementsChartFragmentPresenter;

import app.callbacks3.LongArgViewAction;

public final class MeasurementsMarkerClickListener implements fitness.online.app.recycler.item.dashboard.OnMeasurementMarkerClickListener {
    public final MeasurementsChartFragmentPresenter presenter;
    public MeasurementsMarkerClickListener(MeasurementsChartFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMarkerClicked(long markerId) {
        // The marker id passes through unchanged, together with the fixed code 4 that
        // LongArgViewAction receives.
        LongArgViewAction action = new LongArgViewAction(markerId, 4);
        presenter.executeViewAction(action);
    }
}
