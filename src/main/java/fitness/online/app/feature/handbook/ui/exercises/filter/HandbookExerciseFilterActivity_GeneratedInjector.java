/*
 * Declares no members; the activity listener only casts its component here.
 */
package fitness.online.app.feature.handbook.ui.exercises.filter;

public interface HandbookExerciseFilterActivity_GeneratedInjector {
}
