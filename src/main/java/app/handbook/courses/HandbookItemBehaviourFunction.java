/*
 * Wraps one of two zero-argument actions over a SelectCourseHandbookItemFragment, chosen by id
 * when invoke runs. Id 0 returns whatever the fragment's static readHandbookItem yields. Any other
 * id asks the fragment's behaviour factory to build a behaviour for the handbook item held by the
 * fragment.
 */
package app.handbook.courses;

import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragment;
import fitness.online.app.core.domain.model.training.course.CourseHandbookItem;

import kotlin.jvm.functions.Function0;

public final class HandbookItemBehaviourFunction implements Function0 {
    // Selects which of the bundled functions this instance runs
    public final int id;
    public final SelectCourseHandbookItemFragment fragment;

    public HandbookItemBehaviourFunction(SelectCourseHandbookItemFragment fragment, int i) {
        id = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        SelectCourseHandbookItemFragment fragment = this.fragment;
        switch (id) {
            case 0:
                return SelectCourseHandbookItemFragment.readHandbookItem(fragment);
            default:
                {
                    // Reading courseHandbookItemLazy forces its value on first access, and the
                    // cast assumes that value is a CourseHandbookItem.
                    return fragment.getFragmentBehaviourFactory().createBehaviour((CourseHandbookItem) fragment.courseHandbookItemLazy.getValue());
                }
        }
    }
}
