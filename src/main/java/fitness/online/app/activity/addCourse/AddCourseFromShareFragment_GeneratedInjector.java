package fitness.online.app.activity.addCourse;

/**
 * Component interface that supplies AddCourseFromShareFragment's injected members (errorShower,
 * dialogShower); it is called at most once per fragment instance.
 */
public interface AddCourseFromShareFragment_GeneratedInjector {
  void injectAddCourseFromShareFragment(AddCourseFromShareFragment addCourseFromShareFragment);
}
