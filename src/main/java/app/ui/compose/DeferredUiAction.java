/*
 * Zero-argument action whose behaviour is chosen by kind, each case applying the boolean flag to
 * one stored target: kinds 0, 3 and any other value act only when flag is true, kind 1 shows or
 * hides a notification view, and kind 2 resets a workout schedule state and redraws it. Both
 * constructors store the same fields and differ only in argument order.
 */
package app.ui.compose;

import android.view.View;

import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleContract;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragmentPresenter;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleState;
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragment;
import fitness.online.app.databinding.FragmentExerciseHistoryPagerBinding;
import fitness.online.app.databinding.ItemNotificationBinding;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DeferredUiAction implements Function0 {

    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeferredUiAction(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    public DeferredUiAction(boolean flag, Object target, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override public final Object invoke() {
        switch (kind) {
            // Kind 0: target must be a Function0, which runs only when flag is true.
            case 0:
                Function0 callback = (Function0) target;
                {
                    if (flag) callback.invoke();
                }
                break;
            case 1:
                ExerciseHistoryPagerFragment fragment = (ExerciseHistoryPagerFragment) target;
                {
                    // The binding, its notification binding and that root are each null-checked,
                    // so any missing link just skips the visibility update.
                    FragmentExerciseHistoryPagerBinding binding = (FragmentExerciseHistoryPagerBinding) fragment.binding;
                    ItemNotificationBinding notification = binding == null ? null : binding.notification;
                    View root = notification == null ? null : notification.root;
                    // true gives VISIBLE and false gives GONE, so a hidden notification takes no
                    // layout space.
                    if (root != null) root.setVisibility(flag ? View.VISIBLE : View.GONE);
                }
                break;
            case 2:
                WorkoutScheduleFragmentPresenter presenter = (WorkoutScheduleFragmentPresenter) target;
                {
                    WorkoutScheduleState state = presenter.state;
                    // true clears the selected workout days; false restores both the cyclic
                    // schedule and the days from their saved copies.
                    if (flag) {
                        state.getWorkoutDays().set(SetsKt.emptySet(), null);
                    } else {
                        state.getCyclicSchedule().set(presenter.savedCyclicSchedule, null);
                        state.getWorkoutDays().set(state.getTempWorkoutDays().get(), null);
                    }

                    // Recomputing and redisplaying follow either branch, so the view sees the
                    // state just set; when getView returns null, only the display step is skipped.
                    presenter.updateSchedule();
                    presenter.updateState();
                    WorkoutScheduleContract.View view = (WorkoutScheduleContract.View) presenter.getView();
                    if (view != null) view.displayState(presenter.state);
                }
                break;
            case 3:
                MutableSharedFlow flow = (MutableSharedFlow) target;
                {
                    // tryEmit never suspends; when the buffer has no room it returns false, and
                    // that result is ignored here.
                    if (flag) flow.tryEmit(Unit.INSTANCE);
                }
                break;
            // Any other kind treats target as the text input adapter and calls e only when flag is
            // true.
            default:
                LegacyPlatformTextInputServiceAdapter adapter = (LegacyPlatformTextInputServiceAdapter) target;
                {
                    if (flag) adapter.e();
                }
        }
        return Unit.INSTANCE;
    }
}
