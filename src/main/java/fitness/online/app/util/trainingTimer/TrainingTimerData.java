/*
 * Holds one run of the training timer: when it started, which exercise and day it belongs to, how
 * long the rest or exercise period lasts, and a random token. Instances are serialized into
 * preferences and broadcast extras, so the fixed serialVersionUID lets stored records read back.
 * The remaining time is worked out from the current time on each call rather than counted down.
 */
package fitness.online.app.util.trainingTimer;

import androidx.annotation.Keep;

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise;
import fitness.online.app.feature.handbook.domain.model.HandbookExercise;
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType;
import fitness.online.app.model.pojo.realm.common.trainings.DayExerciseDto;
import fitness.online.app.util.DateUtils;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

public class TrainingTimerData implements Serializable {

    @Keep
    private static final long serialVersionUID = -7687591392858262745L;
    public final long startTime;
    public final int exerciseId;
    public final int dayId;
    public final int exerciseOrder;
    public final int totalSeconds;
    public final Integer restSeconds;
    public final String title;
    public final boolean isExerciseTimer;
    public final String token;
    /**
     * The only mutable field; equality ignores it, so a record still equals its stored copy after
     * being marked notified.
     */
    public boolean notified;

    @Deprecated
    public TrainingTimerData(
            TrainingDayExercise trainingDayExercise,
            HandbookExercise handbookExercise,
            long totalSeconds,
            boolean isExerciseTimer
    ) {
        startTime = DateUtils.currentTimeMillis();
        exerciseId = (int) trainingDayExercise.id;
        dayId = (int) trainingDayExercise.dayId;
        exerciseOrder = (int) trainingDayExercise.order;
        this.totalSeconds = (int) totalSeconds;
        // An exercise timer takes its duration from the exercise's recommendations instead of its
        // rest time. For cardio it is 60 seconds per recommended set, so 3 sets give 180.
        // Otherwise the recommended repeats count is used as seconds, and a missing value becomes
        // 0.
        if (isExerciseTimer) {
            DayExerciseDto exercise = new DayExerciseDto(trainingDayExercise);
            if (trainingDayExercise.getHandbookExerciseType().equals(HandbookExerciseType.CARDIO.getValue())) {
                Integer recommendedSets = exercise.getRecommended_sets();
                restSeconds = 60 * (recommendedSets != null ? recommendedSets : 0);
            } else {
                Integer recommendedRepeats = exercise.getRecommendedRepeats();
                restSeconds = recommendedRepeats != null ? recommendedRepeats : 0;
            }
        } else {
            restSeconds = trainingDayExercise.getRestTime().seconds;
        }

        this.title = handbookExercise == null ? null : handbookExercise.getTitle();
        this.isExerciseTimer = isExerciseTimer;
        // A fresh UUID keeps two timers started for the same exercise in the same millisecond
        // unequal.
        token = UUID.randomUUID().toString();
        this.notified = false;
    }

    public final int getRemainingSeconds() {

        // Elapsed time is truncated to whole seconds, and the result goes negative once the period
        // has passed; 90 rest seconds started 30.5 s ago leave 90 - 30 = 60.
        return getRestSeconds() -
                (int) ((DateUtils.currentTimeMillis() - startTime) / 1000);
    }

    public final int getRestSeconds() {

        // A null duration falls back to 120 seconds and a zero duration is reported as -1; any
        // other value is returned unchanged.
        return restSeconds == null ? 120 : restSeconds == 0 ? -1 : restSeconds;
    }

    @Override
    public final boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrainingTimerData that = (TrainingTimerData) o;
        // dayId, exerciseOrder and notified are not compared; hashCode uses the same compared
        // fields, so the two stay consistent.
        return startTime == that.startTime &&
                exerciseId == that.exerciseId &&
                totalSeconds == that.totalSeconds &&
                Objects.equals(restSeconds, that.restSeconds) &&
                Objects.equals(title, that.title) &&
                Objects.equals(isExerciseTimer, that.isExerciseTimer) &&
                Objects.equals(token, that.token);
    }

    @Override
    public final int hashCode() {

        return Objects.hash(startTime, exerciseId, totalSeconds, restSeconds, title, isExerciseTimer, token);
    }

    public TrainingTimerData(
            long startTime,
            int exerciseId,
            int dayId,
            int exerciseOrder,
            int restSeconds,
            String title,
            int totalSeconds,
            String token,
            boolean isExerciseTimer,
            boolean notified
    ) {

        this.startTime = startTime;
        this.exerciseId = exerciseId;
        this.dayId = dayId;
        this.exerciseOrder = exerciseOrder;
        this.totalSeconds = totalSeconds;
        this.restSeconds = restSeconds;
        this.title = title;
        this.isExerciseTimer = isExerciseTimer;
        this.token = token;
        this.notified = notified;
    }
}
