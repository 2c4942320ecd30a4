/*
 * A Function0 run when a widget's subscription action is clicked on the statistics screen. Each
 * invocation builds a new StatisticsUiMapper block, chosen by kind, and submits it to the Orbit
 * ContainerHost through intent. Both branches pass the same constant and null to the block, so
 * only the block class differs between them.
 */
package fitness.online.app.activity.main.fragment.analytics.statistics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.orbitmvi.orbit.ContainerHost;

public final class SubscriptionClickIntent implements Function0 {
    public final ContainerHost host;
    public final int kind;

    public SubscriptionClickIntent(ContainerHost host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // kind 0 comes from the workout chart widget, any other value from the pie chart widget
        switch (this.kind) {
            case 0:
                StatisticsUiMapper$addWorkoutChartWidget$onSubscriptionClick$1$1 workoutIntent = new StatisticsUiMapper$addWorkoutChartWidget$onSubscriptionClick$1$1(2, null);
                this.host.intent(true, workoutIntent);
                return Unit.INSTANCE;
            default:
                StatisticsUiMapper$addPieChartWidget$2$1 pieIntent = new StatisticsUiMapper$addPieChartWidget$2$1(2, null);
                this.host.intent(true, pieIntent);
                return Unit.INSTANCE;
        }
    }
}
