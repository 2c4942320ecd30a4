/*
 * Runs on each timer tick. It reads the saved timer data from the controller reached through the
 * listener and sends the current state to every registered listener. It asks for the finish
 * notification when one second or less is left. When the time is up, it stops the timer, keeps
 * finished training timers as pending, clears the saved data, toggles the stored position for
 * two-position exercises and calls each listener's finish callback.
 */
package fitness.online.app.util.trainingTimer;

import fitness.online.app.App;
import fitness.online.app.core.types.TrainingDayExerciseId;
import fitness.online.app.feature.handbook.domain.model.HandbookExercise;
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType;
import fitness.online.app.util.storage.ClearOnLogoutStorage;
import fitness.online.app.util.storage.KeyValueStorage;
import fitness.online.app.util.trainingTimer.internal.ExerciseTimerController;
import fitness.online.app.util.trainings.ExerciseHelper;

import app.event.SportFoodCallback;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class ExerciseTimerTickRunnable implements Runnable {

    public final ExerciseTimer.TimerTickListener listener;

    public ExerciseTimerTickRunnable(ExerciseTimer.TimerTickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The listener must be a SportFoodCallback whose target is an ExerciseTimerController,
        // like the controller's own tickListener, or this cast throws.
        ExerciseTimerController controller = (ExerciseTimerController) ((SportFoodCallback) listener).target;
        ExerciseTimerDataRepository repository = controller.repository;
        ExerciseTimerData data = repository.getTimerData();
        // Listeners get the state on every tick, including null when nothing is saved.
        controller.notifyStateChanged(data);
        if (data != null) {
            boolean isTrainingTimer = data.isTraining;
            int remainingTimeSeconds = data.getRemainingSeconds();
            // The notification is asked for one tick before finishing, and again at zero; the
            // notifier's notified flag lets it show only once.
            if (remainingTimeSeconds <= 1) {
                controller.notifier.showTimerNotification(data, repository);
            }
            // A total of -1 from a zero duration lands here on the first tick.
            if (remainingTimeSeconds <= 0) {
                controller.timer.stop();
                if (isTrainingTimer) {
                    repository.savePendingFinishedExercise(data);
                }
                // Saved data is cleared whether or not the timer was a training timer, and this
                // happens before the finish callbacks run.
                repository.saveTimerData(null);
                if (isTrainingTimer) {
                    // Every Throwable in the position update is swallowed, so the finish callbacks
                    // below still run.
                    try {
                        long trainingDayExerciseId = data.trainingDayExerciseId;
                        int currentExercisePosition = App.getSingletonEntryPoint().exerciseTimerStorage().getFunctionalSecondsPositionById(trainingDayExerciseId);

                        HandbookExercise handbookExercise = App.Companion.getSingletonEntryPoint().activeTrainingDayExerciseStorage().getActiveHandbookExerciseBlocking(new TrainingDayExerciseId(data.trainingExerciseId), trainingDayExerciseId);
                        if (handbookExercise != null) {
                            HandbookExerciseType type = handbookExercise.getExerciseType();
                            Long equipmentType = handbookExercise.getEquipmentType();
                            // Exercises with two positions alternate the stored position after each finished timer
                            if (ExerciseHelper.INSTANCE.getExercisePositionCounts(type, equipmentType) == 2) {
                                ExerciseTimerStorage exerciseTimerStorage = App.getSingletonEntryPoint().exerciseTimerStorage();
                                // Toggles between positions: a stored 1 becomes 2, and any other
                                // value, 2 included, becomes 1.
                                int nextExercisePosition = exerciseTimerStorage.getFunctionalSecondsPositionById(trainingDayExerciseId) == 1 ? 2 : 1;
                                ClearOnLogoutStorage clearOnLogoutStorage = exerciseTimerStorage.storage;
                                KeyValueStorage.Key.JsonKey<ExerciseTimerStorage.ExercisePositionsPreference> key = exerciseTimerStorage.positionsKey;
                                ExerciseTimerStorage.ExercisePositionsPreference preference = clearOnLogoutStorage.getValueOrNull(key);
                                Map<Long, Integer> positionsMap = preference == null ? null : preference.getPositions();
                                // A missing preference or map is treated as empty, so the first
                                // finish stores one entry.
                                if (positionsMap == null) {
                                    positionsMap = MapsKt.emptyMap();
                                }
                                // A mutable copy is filled and saved as a new preference, which
                                // replaces the stored map of positions.
                                Map<Long, Integer> newPositions = MapsKt.toMutableMap(positionsMap);
                                newPositions.put(trainingDayExerciseId, nextExercisePosition);
                                clearOnLogoutStorage.setValue(key, new ExerciseTimerStorage.ExercisePositionsPreference(newPositions));
                            }
                        }
                    } catch (Throwable throwable) {
                    }
                }
                // Listeners receive the local data even though the repository entry was already
                // cleared.
                for (ExerciseTimerFacade.TimerEventsListener listener1 : controller.listeners) {
                    listener1.onTimerFinished(data);
                }
            }
        }
    }
}
