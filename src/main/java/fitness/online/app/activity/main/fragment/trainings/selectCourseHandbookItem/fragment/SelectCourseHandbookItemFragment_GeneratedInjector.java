/*
 * Declares the method that injects dependencies into SelectCourseHandbookItemFragment.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment;

public interface SelectCourseHandbookItemFragment_GeneratedInjector {
  void injectSelectCourseHandbookItemFragment(SelectCourseHandbookItemFragment selectCourseHandbookItemFragment);
}
