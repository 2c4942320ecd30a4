/*
 * Builds a SyncPendingPrileTecInteractor from three providers: the read-side PrileTecRepository,
 * the PrileTecMutableRepository and the pending exercise-set sync interactor. Each get call
 * resolves all three and passes them to the interactor's constructor.
 */
package fitness.online.app.model.api.courses.results;

import dagger.internal.Provider;

import fitness.online.app.model.api.courses.SyncPendingExerciseSetsInteractor;

public final class SyncPendingPrileTecInteractor_Factory implements Provider {
  /**
   * The repository providers can be backed by PrileTecRepository_Factory and
   * PrileTecMutableRepository_Factory, depending on how the graph is wired.
   */
  private Provider<PrileTecRepository> prileTecRepositoryProvider;

  private Provider<PrileTecMutableRepository> prileTecMutableRepositoryProvider;

  private Provider<SyncPendingExerciseSetsInteractor> syncPendingExerciseSetsInteractorProvider;

  public SyncPendingPrileTecInteractor_Factory(
      Provider<PrileTecRepository> prileTecRepositoryProvider,
      Provider<PrileTecMutableRepository> prileTecMutableRepositoryProvider,
      Provider<SyncPendingExerciseSetsInteractor> syncPendingExerciseSetsInteractorProvider) {
    this.prileTecRepositoryProvider = prileTecRepositoryProvider;
    this.prileTecMutableRepositoryProvider = prileTecMutableRepositoryProvider;
    this.syncPendingExerciseSetsInteractorProvider = syncPendingExerciseSetsInteractorProvider;
  }

  @Override
  public final Object get() {
    // The argument order repository, mutable repository, set sync interactor must match the
    // interactor constructor.
    return new SyncPendingPrileTecInteractor(prileTecRepositoryProvider.get(), prileTecMutableRepositoryProvider.get(), syncPendingExerciseSetsInteractorProvider.get());
  }
}
