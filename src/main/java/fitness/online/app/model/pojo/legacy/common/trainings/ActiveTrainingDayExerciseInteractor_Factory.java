/*
 * Builds ActiveTrainingDayExerciseInteractor objects for dependency injection from four providers:
 * the day exercises repository, the handbook repository, the active exercise storage and the
 * alternative exercises interactor. Callers get the factory through create. Each get call resolves
 * all four providers and hands the results to newInstance, which calls the interactor constructor.
 */
package fitness.online.app.model.pojo.legacy.common.trainings;

import dagger.internal.Provider;

import fitness.online.app.data.repository.training.AlternativeExercisesInteractor;
import fitness.online.app.feature.handbook.domain.HandbookRepository;

public final class ActiveTrainingDayExerciseInteractor_Factory implements Provider<ActiveTrainingDayExerciseInteractor> {
  /**
   * Providers are kept unresolved, and nothing is fetched from them until get runs, so the factory
   * can be built before its dependencies exist.
   */
  private final Provider<TrainingDayExercisesRepository> dayExercisesRepositoryProvider;

  private final Provider<HandbookRepository> handbookRepositoryProvider;

  private final Provider<ActiveTrainingDayExerciseStorage> activeTrainingDayExerciseStorageProvider;

  private final Provider<AlternativeExercisesInteractor> alternativeExercisesInteractorProvider;

  /**
   * Private so that create is the only way to build the factory.
   */
  private ActiveTrainingDayExerciseInteractor_Factory(
      Provider<TrainingDayExercisesRepository> dayExercisesRepositoryProvider,
      Provider<HandbookRepository> handbookRepositoryProvider,
      Provider<ActiveTrainingDayExerciseStorage> activeTrainingDayExerciseStorageProvider,
      Provider<AlternativeExercisesInteractor> alternativeExercisesInteractorProvider) {
    this.dayExercisesRepositoryProvider = dayExercisesRepositoryProvider;
    this.handbookRepositoryProvider = handbookRepositoryProvider;
    this.activeTrainingDayExerciseStorageProvider = activeTrainingDayExerciseStorageProvider;
    this.alternativeExercisesInteractorProvider = alternativeExercisesInteractorProvider;
  }

  public static ActiveTrainingDayExerciseInteractor_Factory create(
      Provider<TrainingDayExercisesRepository> dayExercisesRepositoryProvider,
      Provider<HandbookRepository> handbookRepositoryProvider,
      Provider<ActiveTrainingDayExerciseStorage> activeTrainingDayExerciseStorageProvider,
      Provider<AlternativeExercisesInteractor> alternativeExercisesInteractorProvider) {
    return new ActiveTrainingDayExerciseInteractor_Factory(dayExercisesRepositoryProvider, handbookRepositoryProvider, activeTrainingDayExerciseStorageProvider, alternativeExercisesInteractorProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build an interactor without providers;
   * the argument order must match the interactor constructor.
   */
  public static ActiveTrainingDayExerciseInteractor newInstance(
      TrainingDayExercisesRepository dayExercisesRepository, HandbookRepository handbookRepository,
      ActiveTrainingDayExerciseStorage activeTrainingDayExerciseStorage,
      AlternativeExercisesInteractor alternativeExercisesInteractor) {
    return new ActiveTrainingDayExerciseInteractor(dayExercisesRepository, handbookRepository, activeTrainingDayExerciseStorage, alternativeExercisesInteractor);
  }

  @Override
  public ActiveTrainingDayExerciseInteractor get() {
    // Calls get on every provider each time, so whether the same dependency objects are reused
    // depends on how those providers are scoped.
    return newInstance(dayExercisesRepositoryProvider.get(), handbookRepositoryProvider.get(), activeTrainingDayExerciseStorageProvider.get(), alternativeExercisesInteractorProvider.get());
  }
}
