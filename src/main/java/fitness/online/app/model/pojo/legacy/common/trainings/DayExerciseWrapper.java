/*
 * Holds one DayExerciseDto in the field exercise, set at construction.
 */
package fitness.online.app.model.pojo.legacy.common.trainings;

public class DayExerciseWrapper {
    private DayExerciseDto exercise;

    public DayExerciseWrapper(DayExerciseDto exercise) {
        this.exercise = exercise;
    }
}
