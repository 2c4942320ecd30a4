package fitness.online.app.feature.handbook.ui.pharmacy.list;

/**
 * A class to provide unique keys for {@link dagger.hilt.android.lifecycle.HiltViewModel @HiltViewModel} values. This class
 * should only be used in generated code.
 */
public final class HandbookPharmacyListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Every key class here holds 0, so keys differ by class, not by this value.
   */
  public static final int bindsKeyValue = 0;
}
