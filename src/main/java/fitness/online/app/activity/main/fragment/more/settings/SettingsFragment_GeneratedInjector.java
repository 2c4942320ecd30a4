/*
 * Declares one method that injects dependencies into a SettingsFragment.
 */
package fitness.online.app.activity.main.fragment.more.settings;

public interface SettingsFragment_GeneratedInjector {
  void inject(SettingsFragment settingsFragment);
}
