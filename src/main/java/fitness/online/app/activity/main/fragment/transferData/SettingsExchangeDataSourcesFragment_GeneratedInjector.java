/*
 * Declares the one inject method that Hilt_SettingsExchangeDataSourcesFragment calls on its
 * component when it attaches.
 */
package fitness.online.app.activity.main.fragment.transferData;

public interface SettingsExchangeDataSourcesFragment_GeneratedInjector {
   void inject(SettingsExchangeDataSourcesFragment fragment);
}
