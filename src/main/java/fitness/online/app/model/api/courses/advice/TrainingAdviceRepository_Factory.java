/*
 * Builds a TrainingAdviceRepository each time get is called, taking its local data source from the
 * provider given to the constructor at that moment.
 */
package fitness.online.app.model.api.courses.advice;

import dagger.internal.Provider;

import fitness.online.app.database.api.TrainingAdviceLocalDataSource;

public final class TrainingAdviceRepository_Factory implements Provider {
  private Provider<TrainingAdviceLocalDataSource> localDataSourceProvider;

  public TrainingAdviceRepository_Factory(
      Provider<TrainingAdviceLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public final Object get() {
    return new TrainingAdviceRepository(localDataSourceProvider.get());
  }
}
