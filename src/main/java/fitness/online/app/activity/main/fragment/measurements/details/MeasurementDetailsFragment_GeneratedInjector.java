package fitness.online.app.activity.main.fragment.measurements.details;

/**
 * Hilt_MeasurementDetailsFragment casts the result of generatedComponent() to this type, so that
 * object must implement it.
 */
public interface MeasurementDetailsFragment_GeneratedInjector {
  void inject(MeasurementDetailsFragment measurementDetailsFragment);
}
