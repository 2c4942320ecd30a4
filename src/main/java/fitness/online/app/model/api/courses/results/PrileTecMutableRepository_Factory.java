/*
 * Builds a PrileTecMutableRepository from five providers. Two are local sources, for saved and for
 * pending workout results. The others are the remote workout-result source, the training advice
 * repository and the sync storage. Each get resolves all five and passes them positionally to the
 * repository's constructor.
 */
package fitness.online.app.model.api.courses.results;

import dagger.internal.Provider;

import fitness.online.app.core.network.api.feature.priletec.WorkoutResultRemoteDataSource;
import fitness.online.app.data.local.PrileTecSyncStorage;
import fitness.online.app.database.api.PendingWorkoutResultLocalDataSource;
import fitness.online.app.database.api.WorkoutResultLocalDataSource;
import fitness.online.app.model.api.courses.advice.TrainingAdviceRepository;

public final class PrileTecMutableRepository_Factory implements Provider {
  /**
   * Saved and pending results come from two separate local data source providers.
   */
  private Provider<WorkoutResultLocalDataSource> localDataSourceProvider;

  private Provider<PendingWorkoutResultLocalDataSource> pendingLocalDataSourceProvider;

  private Provider<WorkoutResultRemoteDataSource> remoteDataSourceProvider;

  /**
   * The advice repository is the one that TrainingAdviceRepository_Factory can build, if the
   * dependency graph wires it that way.
   */
  private Provider<TrainingAdviceRepository> trainingAdviceRepositoryProvider;

  private Provider<PrileTecSyncStorage> prileTecSyncStorageProvider;

  public PrileTecMutableRepository_Factory(
      Provider<WorkoutResultLocalDataSource> localDataSourceProvider,
      Provider<PendingWorkoutResultLocalDataSource> pendingLocalDataSourceProvider,
      Provider<WorkoutResultRemoteDataSource> remoteDataSourceProvider,
      Provider<TrainingAdviceRepository> trainingAdviceRepositoryProvider,
      Provider<PrileTecSyncStorage> prileTecSyncStorageProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.pendingLocalDataSourceProvider = pendingLocalDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.trainingAdviceRepositoryProvider = trainingAdviceRepositoryProvider;
    this.prileTecSyncStorageProvider = prileTecSyncStorageProvider;
  }

  @Override
  public final Object get() {
    // The argument order matches the field order. Each get yields a new repository.
    return new PrileTecMutableRepository(localDataSourceProvider.get(), pendingLocalDataSourceProvider.get(), remoteDataSourceProvider.get(), trainingAdviceRepositoryProvider.get(), prileTecSyncStorageProvider.get());
  }
}
