/*
 * Injector the fragment's component is cast to; both onAttach overloads call it.
 */
package fitness.online.app.activity.zenviLio;

public interface MyTrainingCoursesFragment_GeneratedInjector {
  void injectMyTrainingCoursesFragment(MyTrainingCoursesFragment myTrainingCoursesFragment);
}
