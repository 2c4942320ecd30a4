/*
 * A Function0 that, when invoked, adds a chart widget to the statistics screen. It builds a new
 * StatisticsUiMapper block that carries the stored WidgetType and submits it to the Orbit
 * ContainerHost through intent. A fresh block is created on every call, so invoking the same
 * object twice queues two separate intents.
 */
package fitness.online.app.activity.main.fragment.analytics.statistics;

import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.orbitmvi.orbit.ContainerHost;

public final class AddChartWidgetIntent implements Function0 {
    public final ContainerHost host;
    public final WidgetType type;
    public final int kind;

    public AddChartWidgetIntent(ContainerHost host, WidgetType widgetType, int i) {
        this.kind = i;
        this.host = host;
        this.type = widgetType;
    }

    @Override
    public final Object invoke() {
        // kind 0 adds a workout chart widget, any other value a pie chart widget
        switch (this.kind) {
            case 0:
                // The null second argument fills the block's remaining constructor slot. The only
                // captured value is the widget type.
                StatisticsUiMapper$addWorkoutChartWidget$1$1 workoutIntent = new StatisticsUiMapper$addWorkoutChartWidget$1$1(this.type, null);
                this.host.intent(true, workoutIntent);
                return Unit.INSTANCE;
            default:
                StatisticsUiMapper$addPieChartWidget$1$1 pieIntent = new StatisticsUiMapper$addPieChartWidget$1$1(this.type, null);
                this.host.intent(true, pieIntent);
                return Unit.INSTANCE;
        }
    }
}
