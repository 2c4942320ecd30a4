package fitness.online.app.activity.debug;

/**
 * A final class whose only member is the int constant MARKER, fixed at 0.
 */
public final class DebugFeatureTogglesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int MARKER = 0;
}
