/*
 * Records the pie chart's rotation: each angle change is saved in the shared PieAngleStore, under
 * the widget type of the item this listener was built for.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates;

import fitness.online.app.view.charts.listener.PieRadarChartTouchListener;

public final class WidgetPieAngleListener implements PieRadarChartTouchListener.PieAngleListener {
    public final WidgetPieDelegateItem widgetItem;

    public WidgetPieAngleListener(WidgetPieDelegateItem widgetItem) {
        this.widgetItem = widgetItem;
    }

    @Override
    public final void onPieAngleChanged(float angle) {
        PieAngleStore.INSTANCE.set(this.widgetItem.getWidgetType(), angle);
    }
}
