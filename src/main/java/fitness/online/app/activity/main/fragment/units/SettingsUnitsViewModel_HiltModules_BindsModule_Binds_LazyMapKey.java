/*
 * Holds only a constant keyIndex of zero and nothing else.
 */
package fitness.online.app.activity.main.fragment.units;

public final class SettingsUnitsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
   public static final int keyIndex = 0;
}
