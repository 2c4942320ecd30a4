/*
 * Supplies TrainingDayExercisesRepository objects for dependency injection from a provider of the
 * local data source; create wraps the provider, and each get resolves it and passes the result to
 * newInstance.
 */
package fitness.online.app.model.pojo.legacy.common.trainings;

import dagger.internal.Provider;

import fitness.online.app.database.api.TrainingDayExercisesLocalDataSource;

public final class TrainingDayExercisesRepository_Factory implements Provider<TrainingDayExercisesRepository> {
  private final Provider<TrainingDayExercisesLocalDataSource> localDataSourceProvider;

  private TrainingDayExercisesRepository_Factory(
      Provider<TrainingDayExercisesLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  public static TrainingDayExercisesRepository_Factory create(
      Provider<TrainingDayExercisesLocalDataSource> localDataSourceProvider) {
    return new TrainingDayExercisesRepository_Factory(localDataSourceProvider);
  }

  public static TrainingDayExercisesRepository newInstance(
      TrainingDayExercisesLocalDataSource localDataSource) {
    return new TrainingDayExercisesRepository(localDataSource);
  }

  @Override
  public TrainingDayExercisesRepository get() {
    // The data source is fetched from the provider on every call, not once when the factory is
    // created.
    return newInstance(localDataSourceProvider.get());
  }
}
