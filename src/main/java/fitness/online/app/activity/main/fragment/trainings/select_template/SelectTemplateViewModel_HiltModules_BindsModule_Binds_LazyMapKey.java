/*
 * Holds a single constant int mapKey for SelectTemplateViewModel's bindings module.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template;

public final class SelectTemplateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int mapKey = 0;
}
