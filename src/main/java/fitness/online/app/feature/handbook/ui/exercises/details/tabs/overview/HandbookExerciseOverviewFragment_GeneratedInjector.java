/*
 * Declares the one inject call made by the overview fragment's base.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview;

public interface HandbookExerciseOverviewFragment_GeneratedInjector {
    public void inject(HandbookExerciseOverviewFragment fragment);
}
