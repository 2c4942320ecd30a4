/*
 * Declares one method that injects dependencies into a MeasurementsListFragment.
 */
package fitness.online.app.activity.main.fragment.measurements.list;

public interface MeasurementsListFragment_GeneratedInjector {
  void inject(MeasurementsListFragment measurementsListFragment);
}
