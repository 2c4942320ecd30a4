/*
 * Builds a TrainingDayCourseApiMapper from five mapper providers: the day-exercise, training-day,
 * completed-set, template and course mappers. The providers are stored when the factory is made.
 * Each get call asks every provider once and passes the results to the mapper's constructor by
 * position.
 */
package fitness.online.app.model.api.courses.days;

import dagger.internal.Provider;

import fitness.online.app.model.api.courses.CoursesApiMapper;
import fitness.online.app.model.api.courses.ExerciseCompletedSetsApiMapper;
import fitness.online.app.model.api.template.TemplatesApiMapper;
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesApiMapper;

public final class TrainingDayCourseApiMapper_Factory implements Provider {
  /**
   * Each provider is held unresolved, so the mapper instances are fetched only when get runs.
   */
  private Provider<TrainingDayExercisesApiMapper> exercisesApiMapperProvider;

  private Provider<TrainingDaysApiMapper> trainingDaysApiMapperProvider;

  private Provider<ExerciseCompletedSetsApiMapper> completedSetsApiMapperProvider;

  private Provider<TemplatesApiMapper> templateApiMapperProvider;

  private Provider<CoursesApiMapper> courseApiMapperProvider;

  public TrainingDayCourseApiMapper_Factory(
      Provider<TrainingDayExercisesApiMapper> exercisesApiMapperProvider,
      Provider<TrainingDaysApiMapper> trainingDaysApiMapperProvider,
      Provider<ExerciseCompletedSetsApiMapper> completedSetsApiMapperProvider,
      Provider<TemplatesApiMapper> templateApiMapperProvider,
      Provider<CoursesApiMapper> courseApiMapperProvider) {
    this.exercisesApiMapperProvider = exercisesApiMapperProvider;
    this.trainingDaysApiMapperProvider = trainingDaysApiMapperProvider;
    this.completedSetsApiMapperProvider = completedSetsApiMapperProvider;
    this.templateApiMapperProvider = templateApiMapperProvider;
    this.courseApiMapperProvider = courseApiMapperProvider;
  }

  @Override
  public final Object get() {
    // The arguments follow the constructor's parameter order, which here matches the field order.
    // A change to the mapper's constructor signature must be mirrored here and in the factory
    // constructor.
    return new TrainingDayCourseApiMapper(exercisesApiMapperProvider.get(), trainingDaysApiMapperProvider.get(), completedSetsApiMapperProvider.get(), templateApiMapperProvider.get(), courseApiMapperProvider.get());
  }
}
