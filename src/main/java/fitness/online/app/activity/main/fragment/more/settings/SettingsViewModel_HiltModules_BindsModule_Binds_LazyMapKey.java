/*
 * Holds one public constant, bindingIndex, fixed at zero, nothing else.
 */
package fitness.online.app.activity.main.fragment.more.settings;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int bindingIndex = 0;
}
