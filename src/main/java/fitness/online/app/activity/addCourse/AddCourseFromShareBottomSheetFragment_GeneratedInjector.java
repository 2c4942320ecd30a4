package fitness.online.app.activity.addCourse;

/**
 * Component interface that supplies AddCourseFromShareBottomSheetFragment's injected members
 * (dialogShower, errorShower); it is called at most once per fragment instance.
 */
public interface AddCourseFromShareBottomSheetFragment_GeneratedInjector {
  void injectAddCourseFromShareBottomSheetFragment(AddCourseFromShareBottomSheetFragment addCourseFromShareBottomSheetFragment);
}
