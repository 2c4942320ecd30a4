/*
 * Supplies TrainingDayExercisesApiMapper objects, which need no dependencies; create returns a
 * single factory from InstanceHolder, and get returns a fresh mapper on each call through
 * newInstance.
 */
package fitness.online.app.model.pojo.legacy.common.trainings;

import dagger.internal.Provider;

public final class TrainingDayExercisesApiMapper_Factory implements Provider<TrainingDayExercisesApiMapper> {
  @Override
  public TrainingDayExercisesApiMapper get() {
    return newInstance();
  }

  public static TrainingDayExercisesApiMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrainingDayExercisesApiMapper newInstance() {
    return new TrainingDayExercisesApiMapper();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, which happens on the first create call.
     */
    static final TrainingDayExercisesApiMapper_Factory INSTANCE = new TrainingDayExercisesApiMapper_Factory();

    private InstanceHolder() {}
  }
}
