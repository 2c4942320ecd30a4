/*
 * Connects a TrainingDaysFragment to swipe-to-refresh and to Rx streams of TrainingCourse values.
 * A refresh gesture is passed to the fragment's presenter whatever the id. Each emitted course
 * pushes a new fragment from this fragment. Id 1 opens that course's history, and any other id
 * opens its day exercises using the fragment's launch mode.
 */
package app.training.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragment;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentPresenter;
import fitness.online.app.activity.main.fragment.trainings.exercises.CourseHistoryFragment;
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment;
import fitness.online.app.core.domain.model.training.course.TrainingCourse;
import fitness.online.app.util.extensions.FragmentExtensionsKt;

import io.reactivex.functions.Consumer;

public final class TrainingDaysRefreshConsumer implements SwipeRefreshLayout.OnRefreshListener, Consumer {
    // Selects which of the bundled consumers this instance runs
    public final int id;
    public final TrainingDaysFragment fragment;

    public TrainingDaysRefreshConsumer(TrainingDaysFragment fragment, int i) {
        id = i;
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        TrainingDaysFragment this$0 = this.fragment;
        // The presenter field is checked for null, so a refresh gesture does nothing when no
        // presenter is set.
        TrainingDaysFragmentPresenter trainingDaysFragmentPresenter = (TrainingDaysFragmentPresenter) this$0.presenter;
        if (trainingDaysFragmentPresenter != null) {
            trainingDaysFragmentPresenter.refresh();
        }
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        int id = this.id;
        TrainingDaysFragment this$0 = this.fragment;
        TrainingCourse it = (TrainingCourse) obj;
        switch (id) {
            case 1:
                {
                    FragmentExtensionsKt.pushFragment(this$0, CourseHistoryFragment.Companion.newInstance(it.id));
                    return;
                }
            default:
                {
                    // Only the course id and the launch mode vary between calls, and the launch
                    // mode is read when the course is emitted. The remaining arguments are fixed
                    // literals handed to newInstanceWithDefaults.
                    FragmentExtensionsKt.pushFragment(this$0, DayExercisesFragment.Companion.newInstanceWithDefaults(DayExercisesFragment.Companion, null, it.id, false, this$0.getLaunchMode(), null, 20));
                    return;
                }
        }
    }
}
