/*
 * Builds a PrileTecRepository from six providers. They supply the saved and pending workout-result
 * local sources, the completed-set and day-exercise repositories, the handbook repository and the
 * historical-exercise filter. The constructor stores the providers. Each get call resolves them
 * and passes the results to the repository's constructor.
 */
package fitness.online.app.model.api.courses.results;

import dagger.internal.Provider;

import fitness.online.app.activity.prileTec.domain.WorkoutHistoricalExercisesFilter;
import fitness.online.app.database.api.PendingWorkoutResultLocalDataSource;
import fitness.online.app.database.api.WorkoutResultLocalDataSource;
import fitness.online.app.feature.handbook.domain.HandbookRepository;
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository;
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository;

public final class PrileTecRepository_Factory implements Provider {
  private Provider<WorkoutResultLocalDataSource> localDataSourceProvider;

  private Provider<PendingWorkoutResultLocalDataSource> pendingLocalDataSourceProvider;

  /**
   * The completed-sets provider is declared before the day-exercises provider, but get passes them
   * in the opposite order.
   */
  private Provider<ExerciseCompletedSetsRepository> completedSetsRepositoryProvider;

  private Provider<TrainingDayExercisesRepository> trainingDayExercisesRepositoryProvider;

  private Provider<HandbookRepository> handbookRepositoryProvider;

  private Provider<WorkoutHistoricalExercisesFilter> historicalExercisesFilterProvider;

  /**
   * The parameter order follows the field order, not the order of arguments in get.
   */
  public PrileTecRepository_Factory(
      Provider<WorkoutResultLocalDataSource> localDataSourceProvider,
      Provider<PendingWorkoutResultLocalDataSource> pendingLocalDataSourceProvider,
      Provider<ExerciseCompletedSetsRepository> completedSetsRepositoryProvider,
      Provider<TrainingDayExercisesRepository> trainingDayExercisesRepositoryProvider,
      Provider<HandbookRepository> handbookRepositoryProvider,
      Provider<WorkoutHistoricalExercisesFilter> historicalExercisesFilterProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.pendingLocalDataSourceProvider = pendingLocalDataSourceProvider;
    this.completedSetsRepositoryProvider = completedSetsRepositoryProvider;
    this.trainingDayExercisesRepositoryProvider = trainingDayExercisesRepositoryProvider;
    this.handbookRepositoryProvider = handbookRepositoryProvider;
    this.historicalExercisesFilterProvider = historicalExercisesFilterProvider;
  }

  @Override
  public final Object get() {
    // The day-exercises repository is passed third and the completed-sets repository fourth,
    // following the PrileTecRepository constructor rather than this class's field order. Both
    // arguments must stay in those positions when either constructor changes.
    return new PrileTecRepository(localDataSourceProvider.get(), pendingLocalDataSourceProvider.get(), trainingDayExercisesRepositoryProvider.get(), completedSetsRepositoryProvider.get(), handbookRepositoryProvider.get(), historicalExercisesFilterProvider.get());
  }
}
