/*
 * Holds one public constant, provideIndex, fixed at zero, nothing else.
 */
package fitness.online.app.activity.main.fragment.measurements.edit;

public final class EditMeasurementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int provideIndex = 0;
}
