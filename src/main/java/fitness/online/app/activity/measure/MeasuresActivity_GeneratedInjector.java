/*
 * Empty interface that the activity's component is cast to when the context becomes available.
 */
package fitness.online.app.activity.measure;

public interface MeasuresActivity_GeneratedInjector {
}
