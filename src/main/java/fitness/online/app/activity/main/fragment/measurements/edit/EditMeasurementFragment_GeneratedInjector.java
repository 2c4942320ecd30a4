/*
 * Declares one method that injects dependencies into an EditMeasurementFragment.
 */
package fitness.online.app.activity.main.fragment.measurements.edit;

public interface EditMeasurementFragment_GeneratedInjector {
  void inject(EditMeasurementFragment editMeasurementFragment);
}
