/*
 * Builds a PendingPrileTecObserver from three providers: the pending workout-result local source,
 * the application IO scope and the sync worker launcher. The providers are kept unresolved until
 * get is called. Each call to get resolves all three and passes them to the observer's constructor
 * in that order.
 */
package fitness.online.app.model.api.courses.results;

import dagger.internal.Provider;

import fitness.online.app.database.api.PendingWorkoutResultLocalDataSource;
import fitness.online.app.util.coroutines.AppIoScope;
import fitness.online.app.util.trainings.sync.PendingPrileTecSyncWorkerLauncher;

public final class PendingPrileTecObserver_Factory implements Provider {
  private Provider<PendingWorkoutResultLocalDataSource> pendingLocalDataSourceProvider;

  /**
   * The IO scope comes from its own provider, so the observer receives whatever scope instance
   * that provider returns at creation time.
   */
  private Provider<AppIoScope> appIoScopeProvider;

  private Provider<PendingPrileTecSyncWorkerLauncher> syncWorkerLauncherProvider;

  public PendingPrileTecObserver_Factory(
      Provider<PendingWorkoutResultLocalDataSource> pendingLocalDataSourceProvider,
      Provider<AppIoScope> appIoScopeProvider,
      Provider<PendingPrileTecSyncWorkerLauncher> syncWorkerLauncherProvider) {
    this.pendingLocalDataSourceProvider = pendingLocalDataSourceProvider;
    this.appIoScopeProvider = appIoScopeProvider;
    this.syncWorkerLauncherProvider = syncWorkerLauncherProvider;
  }

  @Override
  public final Object get() {
    // A new observer is made on every call to get.
    return new PendingPrileTecObserver(pendingLocalDataSourceProvider.get(), appIoScopeProvider.get(), syncWorkerLauncherProvider.get());
  }
}
