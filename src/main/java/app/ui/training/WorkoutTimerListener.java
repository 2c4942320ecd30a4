/*
 * Listens to ticks of the workout session timer and turns each tick into view actions on one of
 * four presenters, chosen by kind. The presenter is stored under its common base type and cast
 * back per kind. The kind passed in must therefore match the presenter's concrete class, or onTick
 * throws ClassCastException. No branch reads the active argument of onTick.
 */
package app.ui.training;

import app.callbacks3.DayExercisesViewAction;
import app.callbacks3.ExerciseViewAction;
import app.events.ViewActionById;
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragmentPresenter;
import fitness.online.app.activity.main.fragment.trainings.exercises.CourseHistoryFragmentPresenter;
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentPresenter;
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragmentPresenter;
import fitness.online.app.mvp.BaseFragmentPresenter;
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer;

public final class WorkoutTimerListener implements WorkoutSessionTimer.Listener {
    public final int kind;
    public final BaseFragmentPresenter presenter;

    public WorkoutTimerListener(BaseFragmentPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onTick(boolean active) {
        switch (kind) {
            case 0:
                ((TrainingFragmentPresenter) presenter).executeViewAction(new ViewActionById(29));
                break;
            case 1:
                ((CourseHistoryFragmentPresenter) presenter).executeViewAction(new ViewActionCommand(17));
                break;
            case 2: {
                DayExercisesFragmentPresenter dayPresenter = (DayExercisesFragmentPresenter) presenter;
                // The running state comes from the timer's singleton instance, not from the tick
                // argument. For example, if the cached value is false and the timer is now
                // running, true is stored and command 27 is sent once; later ticks with the same
                // state skip it.
                boolean running = WorkoutSessionTimer.INSTANCE_HOLDER.instance.isRunning();
                // Refresh the view only when the timer state actually changed
                if (dayPresenter.timerRunning != running) {
                    dayPresenter.timerRunning = running;
                    dayPresenter.executeViewAction(new ViewActionCommand(27));
                }
                // These two actions are sent on every tick, whether or not the running state
                // changed.
                dayPresenter.executeViewAction(new ExerciseViewAction(6));
                dayPresenter.executeViewAction(new DayExercisesViewAction(dayPresenter, 3));
                break;
            }
            // Kind 3 and any higher kind land here.
            default:
                ((ExerciseHistoryPagerFragmentPresenter) presenter).executeViewAction(new ExerciseViewAction(23));
                break;
        }
    }
}
