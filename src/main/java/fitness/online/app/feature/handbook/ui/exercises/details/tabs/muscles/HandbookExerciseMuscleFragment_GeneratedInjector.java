/*
 * Declares the one inject call made by the muscle fragment's base.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles;

public interface HandbookExerciseMuscleFragment_GeneratedInjector {
    public void inject(HandbookExerciseMuscleFragment fragment);
}
