/*
 * Holds one countdown, either a training timer or a rest timer: when it started, how long it lasts
 * and which exercise and day it belongs to. Remaining and total seconds are worked out from the
 * current time, so the object needs no ticking of its own. It is Serializable so it can be saved
 * and sent as a string. The mutable notified flag records whether the near-finish notification was
 * shown. Equality leaves out that flag and two of the ids.
 */
package fitness.online.app.util.trainingTimer;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise;
import fitness.online.app.feature.handbook.domain.model.HandbookExercise;
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType;
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto;
import fitness.online.app.util.DateUtils;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

public class ExerciseTimerData implements Serializable {

    @Keep
    private static final long serialVersionUID = -7687591392858262745L;

    public final long dayId;
    public final long startedAt;
    public final long trainingExerciseId;
    public final long trainingDayExerciseId;
    public final long restExerciseId;
    public final Integer durationSeconds;
    public final String title;
    public final boolean isTraining;
    public final String uuid;
    /**
     * The only mutable field; the notifier sets it once so the finish notification is shown a
     * single time per timer.
     */
    public boolean notified;

    public ExerciseTimerData(long startedAt, long trainingExerciseId, long trainingDayExerciseId, long restExerciseId, int durationSeconds, String title, long dayId, String uuid, boolean isTraining, boolean notified) {
        this.startedAt = startedAt;
        this.trainingExerciseId = trainingExerciseId;
        this.trainingDayExerciseId = trainingDayExerciseId;
        this.restExerciseId = restExerciseId;
        this.dayId = dayId;
        this.durationSeconds = durationSeconds;
        this.title = title;
        this.isTraining = isTraining;
        this.uuid = uuid;
        this.notified = notified;
    }

    @Deprecated
    public ExerciseTimerData(TrainingDayExercise exercise, @Nullable HandbookExercise handbookExercise, long dayId, boolean isTraining) {
        this.startedAt = DateUtils.now();
        this.trainingExerciseId = exercise.getId().getValue();
        trainingDayExerciseId = exercise.getOriginalHandbookExerciseId();
        this.restExerciseId = exercise.getTrainingDayId();
        this.dayId = dayId;
        // Training timers take their length from the recommended values, and rest timers take it
        // from the exercise's rest time.
        if (isTraining) {
            DayExerciseDto dto = new DayExerciseDto(exercise);
            if (exercise.getHandbookExerciseType().equals(HandbookExerciseType.CARDIO.getValue())) {
                // Cardio counts recommended sets as minutes: 3 gives 180 seconds, and a null value
                // gives 0.
                this.durationSeconds = (dto.getRecommended_sets() == null ? 0 : dto.getRecommended_sets()) * 60;
            } else {
                // Other types use the recommended repeats directly as seconds, with null giving 0.
                this.durationSeconds = dto.getRecommendedRepeats() == null ? 0 : dto.getRecommendedRepeats();
            }
        } else {
            this.durationSeconds = exercise.getRestTime().getRestTimeSec();
        }
        this.title = handbookExercise == null ? null : handbookExercise.getTitle();
        this.isTraining = isTraining;
        // A fresh random uuid keeps two timers apart even when every other field is equal.
        this.uuid = UUID.randomUUID().toString();
        notified = false;
    }

    /**
     * Whole seconds elapsed are truncated by the division, and the result can go negative: a total
     * of 60 started 61.5 s ago gives 60 - 61 = -1.
     */
    public final int getRemainingSeconds() {
        int result = getTotalSeconds();
        result -= (int) ((DateUtils.now() - startedAt) / 1000L);
        return result;
    }

    /**
     * Null means a default of 120 seconds. Zero maps to -1, so the remaining time is negative at
     * once and the timer finishes on its first tick.
     */
    public final int getTotalSeconds() {
        return this.durationSeconds == null
                ? 120
                : this.durationSeconds == 0
                    ? -1
                    : this.durationSeconds;
    }

    /**
     * trainingDayExerciseId, restExerciseId and notified are ignored, so a saved copy whose
     * notified flag was changed still equals the original.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ExerciseTimerData that = (ExerciseTimerData) o;
        return startedAt == that.startedAt
                && trainingExerciseId == that.trainingExerciseId
                && dayId == that.dayId
                && Objects.equals(durationSeconds, that.durationSeconds)
                && Objects.equals(title, that.title)
                && Objects.equals(isTraining, that.isTraining)
                && Objects.equals(uuid, that.uuid);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(startedAt, trainingExerciseId, dayId, durationSeconds, title, isTraining, uuid);
    }
}
