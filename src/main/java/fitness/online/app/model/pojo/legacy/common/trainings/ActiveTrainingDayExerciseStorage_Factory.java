/*
 * Supplies ActiveTrainingDayExerciseStorage objects for dependency injection, wiring in the
 * clear-on-logout storage, the handbook repository and the switched post-exercise storage data
 * source. create wraps three providers in a factory. Each get resolves them in declaration order
 * and passes them to newInstance, which calls the storage constructor.
 */
package fitness.online.app.model.pojo.legacy.common.trainings;

import dagger.internal.Provider;

import fitness.online.app.data.repository.training.SwitchedPostExerciseStorageDataSource;
import fitness.online.app.feature.handbook.domain.HandbookRepository;
import fitness.online.app.util.storage.ClearOnLogoutStorage;

public final class ActiveTrainingDayExerciseStorage_Factory implements Provider<ActiveTrainingDayExerciseStorage> {
  private final Provider<ClearOnLogoutStorage> clearOnLogoutStorageProvider;

  private final Provider<HandbookRepository> handbookRepositoryProvider;

  private final Provider<SwitchedPostExerciseStorageDataSource> postExerciseStorageDataSourceProvider;

  private ActiveTrainingDayExerciseStorage_Factory(
      Provider<ClearOnLogoutStorage> clearOnLogoutStorageProvider,
      Provider<HandbookRepository> handbookRepositoryProvider,
      Provider<SwitchedPostExerciseStorageDataSource> postExerciseStorageDataSourceProvider) {
    this.clearOnLogoutStorageProvider = clearOnLogoutStorageProvider;
    this.handbookRepositoryProvider = handbookRepositoryProvider;
    this.postExerciseStorageDataSourceProvider = postExerciseStorageDataSourceProvider;
  }

  public static ActiveTrainingDayExerciseStorage_Factory create(
      Provider<ClearOnLogoutStorage> clearOnLogoutStorageProvider,
      Provider<HandbookRepository> handbookRepositoryProvider,
      Provider<SwitchedPostExerciseStorageDataSource> postExerciseStorageDataSourceProvider) {
    return new ActiveTrainingDayExerciseStorage_Factory(clearOnLogoutStorageProvider, handbookRepositoryProvider, postExerciseStorageDataSourceProvider);
  }

  /**
   * Direct construction path for callers that hold resolved dependencies; the parameter order
   * mirrors the storage constructor and must stay in step with it.
   */
  public static ActiveTrainingDayExerciseStorage newInstance(
      ClearOnLogoutStorage clearOnLogoutStorage, HandbookRepository handbookRepository,
      SwitchedPostExerciseStorageDataSource postExerciseStorageDataSource) {
    return new ActiveTrainingDayExerciseStorage(clearOnLogoutStorage, handbookRepository, postExerciseStorageDataSource);
  }

  @Override
  public ActiveTrainingDayExerciseStorage get() {
    // Resolves the three providers on every call, so a new storage object is returned each time
    // unless the caller keeps one.
    return newInstance(clearOnLogoutStorageProvider.get(), handbookRepositoryProvider.get(), postExerciseStorageDataSourceProvider.get());
  }
}
