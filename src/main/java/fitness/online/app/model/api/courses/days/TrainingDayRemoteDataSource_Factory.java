/*
 * Builds a TrainingDayRemoteDataSource from three providers: the TrainingDaysApi, the course-day
 * API mapper and the day-exercise DTO mapper. Each get call resolves all three providers and
 * passes them positionally to the data source's constructor.
 */
package fitness.online.app.model.api.courses.days;

import dagger.internal.Provider;

import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDtoMapper;

public final class TrainingDayRemoteDataSource_Factory implements Provider {
  private Provider<TrainingDaysApi> apiProvider;

  private Provider<TrainingDayCourseApiMapper> trainingDayCourseApiMapperProvider;

  private Provider<DayExerciseDtoMapper> dayExerciseDtoMapperProvider;

  public TrainingDayRemoteDataSource_Factory(Provider<TrainingDaysApi> apiProvider,
      Provider<TrainingDayCourseApiMapper> trainingDayCourseApiMapperProvider,
      Provider<DayExerciseDtoMapper> dayExerciseDtoMapperProvider) {
    this.apiProvider = apiProvider;
    this.trainingDayCourseApiMapperProvider = trainingDayCourseApiMapperProvider;
    this.dayExerciseDtoMapperProvider = dayExerciseDtoMapperProvider;
  }

  @Override
  public final Object get() {
    // The order api, course mapper, DTO mapper must match the TrainingDayRemoteDataSource
    // constructor.
    return new TrainingDayRemoteDataSource(apiProvider.get(), trainingDayCourseApiMapperProvider.get(), dayExerciseDtoMapperProvider.get());
  }
}
