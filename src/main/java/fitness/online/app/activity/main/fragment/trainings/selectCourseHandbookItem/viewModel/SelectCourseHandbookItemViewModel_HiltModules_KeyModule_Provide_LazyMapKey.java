/*
 * Holds a single constant int mapKey for the key module of SelectCourseHandbookItemViewModel.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel;

public final class SelectCourseHandbookItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int mapKey = 0;
}
