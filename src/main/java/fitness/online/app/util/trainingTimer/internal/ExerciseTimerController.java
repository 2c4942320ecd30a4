/*
 * Central singleton that links the tick timer, the repository holding the current timer data, and
 * the notifier. It answers UI questions about which timer runs and how many seconds to show, and
 * clears everything on stop. Registered listeners get state changes from here and from each tick.
 * A timer counts as running only when the Timer is active and data is saved.
 */
package fitness.online.app.util.trainingTimer.internal;

import android.app.NotificationManager;

import fitness.online.app.App;
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise;
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExercise;
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExerciseExtensionsKt;
import fitness.online.app.util.trainingTimer.ExerciseTimer;
import fitness.online.app.util.trainingTimer.ExerciseTimerData;
import fitness.online.app.util.trainingTimer.ExerciseTimerDataRepository;
import fitness.online.app.util.trainingTimer.ExerciseTimerFacade;
import fitness.online.app.util.trainingTimer.ExerciseTimerStorage;
import fitness.online.app.util.trainingTimer.alarm.ExerciseTimerAlarm;

import java.util.concurrent.ConcurrentHashMap;

import app.event.SportFoodCallback;

public class ExerciseTimerController {

    public static class INSTANCE_HOLDER {
        public static final ExerciseTimerController INSTANCE = new ExerciseTimerController();
    }

    public static ExerciseTimerController getInstance() {
        return INSTANCE_HOLDER.INSTANCE;
    }

    /**
     * A concurrent set, so listeners can be added or removed while a tick is iterating over them.
     */
    public final ConcurrentHashMap.KeySetView<ExerciseTimerFacade.TimerEventsListener, Boolean> listeners = ConcurrentHashMap.newKeySet();
    /**
     * The tick runnable takes this callback's target back as the controller.
     */
    public final SportFoodCallback tickListener = new SportFoodCallback(this, 5);
    public final ExerciseTimerDataRepository repository = ExerciseTimerDataRepository.getInstance();
    public final ExerciseTimer timer = ExerciseTimer.getInstance();
    public final ExerciseTimerNotifier notifier = ExerciseTimerNotifier.getInstance();

    public final void stopAndClear() {
        // The data is read before it is cleared so the listeners are told about the timer that was
        // removed.
        ExerciseTimerData timerData = repository.getTimerData();
        repository.saveTimerData(null);
        ExerciseTimerStorage exerciseTimerStorage = repository.getExerciseTimerStorage();
        exerciseTimerStorage.storage.remove(exerciseTimerStorage.pendingFinishedExerciseKey);
        timer.stop();
        ExerciseTimerAlarm.INSTANCE.cancelAlarm();
        // 13 is the id of the timer notification
        NotificationManager notificationManager = (NotificationManager) App.getContext().getSystemService("notification");
        if (notificationManager != null) {
            notificationManager.cancel(13);
        }
        notifyStateChanged(timerData);
    }

    /**
     * Falls back to the exercise's configured rest time when a training timer runs and this
     * exercise has no in-progress timer, or when no data is saved. Otherwise it clamps the
     * remaining time to [0, total]: a total of 90 with -3 remaining gives 0, and 95 remaining
     * gives 90.
     */
    public final int getRemainingRestSeconds(final ActiveTrainingDayExercise exercise){
        boolean runningExerciseInProgressTimerAvailable = TrainingDayExerciseExtensionsKt.isRunningExerciseInProgressTimerAvailable(exercise);
        if (isTrainingTimerRunning() && !runningExerciseInProgressTimerAvailable){
            return exercise.getOriginalExercise().getRestTime().getRestTimeSec();
        }

        ExerciseTimerData data = repository.getTimerData();
        if (data == null){
            return exercise.getOriginalExercise().getRestTime().getRestTimeSec();
        }

        int total = data.getTotalSeconds();
        int rem = data.getRemainingSeconds();
        if (rem < 0) {
            rem = 0;
        } else if (rem > total){
            rem = total;
        }

        return rem;
    }

    /**
     * Uses the same fallback as the rest-seconds query, but shows the full length of the saved
     * timer rather than what is left.
     */
    public final Integer getDisplayedTimerSeconds(final ActiveTrainingDayExercise exercise){
        ExerciseTimerData data = repository.getTimerData();
        boolean runningExerciseInProgressTimerAvailable = TrainingDayExerciseExtensionsKt.isRunningExerciseInProgressTimerAvailable(exercise);
        return data == null || (isTrainingTimerRunning() && !runningExerciseInProgressTimerAvailable)
                ? exercise.getOriginalExercise().getRestTime().getRestTimeSec()
                : data.getTotalSeconds();
    }

    /**
     * Saved data alone, with no active Timer, does not count as running.
     */
    public final boolean isTrainingTimerRunning() {
        ExerciseTimerData data = repository.getTimerData();
        return timer.isRunning() && data != null && data.isTraining;
    }

    public final boolean isTrainingTimerRunningFor(TrainingDayExercise exercise) {
        ExerciseTimerData data = repository.getTimerData();
        return timer.isRunning() && data != null
                && data.trainingExerciseId == exercise.getId().getValue()
                && data.isTraining;
    }

    /**
     * Matches the exercise's training day id, which is what the deprecated data constructor stores
     * as restExerciseId.
     */
    public final boolean isRestTimerRunningFor(TrainingDayExercise exercise) {
        ExerciseTimerData data = repository.getTimerData();
        return timer.isRunning() && data != null
                && data.restExerciseId == exercise.getTrainingDayId()
                && !data.isTraining;
    }

    public final void notifyStateChanged(ExerciseTimerData timerData) {
        for (ExerciseTimerFacade.TimerEventsListener listener : listeners) {
            listener.onTimerStateChanged(timerData);
        }
    }
}
