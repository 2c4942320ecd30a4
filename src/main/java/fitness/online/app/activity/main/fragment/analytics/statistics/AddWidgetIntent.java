/*
 * A Function0 that, when invoked, adds a calendar or measurement widget to the statistics screen.
 * It builds a StatisticsUiMapper block from the stored item and submits it to the ContainerHost
 * through intent. The item is held as Object and cast only inside invoke.
 */
package fitness.online.app.activity.main.fragment.analytics.statistics;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.CourseHolder;
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.orbitmvi.orbit.ContainerHost;

public final class AddWidgetIntent implements Function0 {
    public final ContainerHost host;
    /**
     * Must be a CourseHolder when kind is 0 and a MeasurementParameter otherwise. A mismatch is
     * not caught by the constructor and throws ClassCastException only when invoke runs.
     */
    public final Object item;
    public final int kind;

    public AddWidgetIntent(ContainerHost host, Object obj, int i) {
        this.kind = i;
        this.host = host;
        this.item = obj;
    }

    @Override
    public final Object invoke() {
        // kind 0 adds a calendar widget, any other value a measurement widget
        switch (this.kind) {
            case 0:
                StatisticsUiMapper$addCalendarWidget$1$1 calendarIntent = new StatisticsUiMapper$addCalendarWidget$1$1((CourseHolder) this.item, null);
                this.host.intent(true, calendarIntent);
                return Unit.INSTANCE;
            default:
                StatisticsUiMapper$addMeasurementWidget$1$1 measurementIntent = new StatisticsUiMapper$addMeasurementWidget$1$1((MeasurementParameter) this.item, null);
                this.host.intent(true, measurementIntent);
                return Unit.INSTANCE;
        }
    }
}
