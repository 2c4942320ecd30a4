/*
 * Holds only a constant keyIndex of zero and nothing else.
 */
package fitness.online.app.activity.main.fragment.transferData;

public final class SettingsExchangeDataSourcesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   public static final int keyIndex = 0;
}
