/*
 * Empty interface that the activity's component is cast to when injection runs.
 */
package fitness.online.app.activity.measure_details;

public interface MeasurementDetailsActivity_GeneratedInjector {
}
