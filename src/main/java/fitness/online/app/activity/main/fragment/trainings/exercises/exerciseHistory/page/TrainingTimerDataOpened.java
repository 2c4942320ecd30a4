/*
 * Holds one process-wide, mutable ExerciseTimerData slot that any code can read or overwrite.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page;

import fitness.online.app.util.trainingTimer.ExerciseTimerData;

public class TrainingTimerDataOpened {
  public static ExerciseTimerData exerciseTimerData;
}
