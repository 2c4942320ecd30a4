/*
 * Declares the single call that fills a DayExercisesFragment's injected fields.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise;

public interface DayExercisesFragment_GeneratedInjector {
    void injectDayExercisesFragment(DayExercisesFragment dayExercisesFragment);
}
