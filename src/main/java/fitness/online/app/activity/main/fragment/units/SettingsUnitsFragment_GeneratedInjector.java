/*
 * Declares the one inject method Hilt_SettingsUnitsFragment calls on its component during attach.
 */
package fitness.online.app.activity.main.fragment.units;

public interface SettingsUnitsFragment_GeneratedInjector {
   void inject(SettingsUnitsFragment fragment);
}
