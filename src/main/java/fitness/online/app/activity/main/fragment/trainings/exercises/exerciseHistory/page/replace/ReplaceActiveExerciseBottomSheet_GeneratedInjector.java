/*
 * Marks the component type for ReplaceActiveExerciseBottomSheet; it declares no injection methods.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace;

public interface ReplaceActiveExerciseBottomSheet_GeneratedInjector {
}
