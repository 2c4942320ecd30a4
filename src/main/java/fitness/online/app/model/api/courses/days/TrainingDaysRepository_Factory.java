/*
 * Builds a TrainingDaysRepository from ten providers. They cover the remote and local training-day
 * sources, the course-day local source, the completed-set and day-exercise repositories, the
 * active day-exercise storage, the course and active-user repositories, and the course and
 * training-day sync storages. The constructor only stores the providers. Every call to get
 * resolves each one once and hands the ten results to the repository's constructor by position.
 */
package fitness.online.app.model.api.courses.days;

import dagger.internal.Provider;

import fitness.online.app.data.local.CourseSyncStorage;
import fitness.online.app.data.local.TrainingDaysSyncStorage;
import fitness.online.app.data.repository.active_user.ActiveUserRepository;
import fitness.online.app.database.api.TrainingDayCourseLocalDataSource;
import fitness.online.app.database.api.TrainingDaysLocalDataSource;
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository;
import fitness.online.app.model.api.courses.TrainingCoursesRepository;
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseStorage;
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository;

public final class TrainingDaysRepository_Factory implements Provider {
  /**
   * The first three providers supply the data sources: remote days, local days and local
   * course-day links.
   */
  private Provider<TrainingDayRemoteDataSource> remoteDataSourceProvider;

  private Provider<TrainingDaysLocalDataSource> localDataSourceProvider;

  private Provider<TrainingDayCourseLocalDataSource> trainingDayCourseLocalDataSourceProvider;

  /**
   * These four providers supply the collaborating repositories and the storage that the repository
   * reaches beyond its own data sources.
   */
  private Provider<ExerciseCompletedSetsRepository> completedSetsRepositoryProvider;

  private Provider<TrainingDayExercisesRepository> dayExercisesRepositoryProvider;

  private Provider<ActiveTrainingDayExerciseStorage> activeTrainingDayExerciseStorageProvider;

  private Provider<TrainingCoursesRepository> trainingCourseRepositoryProvider;

  private Provider<ActiveUserRepository> activeUserRepositoryProvider;

  /**
   * The two sync storages come last, matching their position in the repository constructor.
   */
  private Provider<CourseSyncStorage> courseSyncStorageProvider;

  private Provider<TrainingDaysSyncStorage> trainingDaysSyncStorageProvider;

  /**
   * Parameters are taken in the same order as the fields and the repository constructor. Adding a
   * dependency means extending all three in step.
   */
  public TrainingDaysRepository_Factory(Provider<TrainingDayRemoteDataSource> remoteDataSourceProvider,
      Provider<TrainingDaysLocalDataSource> localDataSourceProvider,
      Provider<TrainingDayCourseLocalDataSource> trainingDayCourseLocalDataSourceProvider,
      Provider<ExerciseCompletedSetsRepository> completedSetsRepositoryProvider,
      Provider<TrainingDayExercisesRepository> dayExercisesRepositoryProvider,
      Provider<ActiveTrainingDayExerciseStorage> activeTrainingDayExerciseStorageProvider,
      Provider<TrainingCoursesRepository> trainingCourseRepositoryProvider,
      Provider<ActiveUserRepository> activeUserRepositoryProvider,
      Provider<CourseSyncStorage> courseSyncStorageProvider,
      Provider<TrainingDaysSyncStorage> trainingDaysSyncStorageProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.trainingDayCourseLocalDataSourceProvider = trainingDayCourseLocalDataSourceProvider;
    this.completedSetsRepositoryProvider = completedSetsRepositoryProvider;
    this.dayExercisesRepositoryProvider = dayExercisesRepositoryProvider;
    this.activeTrainingDayExerciseStorageProvider = activeTrainingDayExerciseStorageProvider;
    this.trainingCourseRepositoryProvider = trainingCourseRepositoryProvider;
    this.activeUserRepositoryProvider = activeUserRepositoryProvider;
    this.courseSyncStorageProvider = courseSyncStorageProvider;
    this.trainingDaysSyncStorageProvider = trainingDaysSyncStorageProvider;
  }

  @Override
  public final Object get() {
    // Each get builds a fresh repository. Whether its dependencies are shared between repositories
    // depends on the scope of the providers passed in.
    return new TrainingDaysRepository(remoteDataSourceProvider.get(), localDataSourceProvider.get(), trainingDayCourseLocalDataSourceProvider.get(), completedSetsRepositoryProvider.get(), dayExercisesRepositoryProvider.get(), activeTrainingDayExerciseStorageProvider.get(), trainingCourseRepositoryProvider.get(), activeUserRepositoryProvider.get(), courseSyncStorageProvider.get(), trainingDaysSyncStorageProvider.get());
  }
}
