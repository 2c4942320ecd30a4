/*
 * Supplies DayExerciseDtoMapper objects for dependency injection; the mapper needs no
 * dependencies, so one shared factory is held in InstanceHolder, while get builds a new mapper on
 * every call.
 */
package fitness.online.app.model.pojo.legacy.common.trainings;

import dagger.internal.Provider;

public final class DayExerciseDtoMapper_Factory implements Provider<DayExerciseDtoMapper> {
  @Override
  public DayExerciseDtoMapper get() {
    return newInstance();
  }

  public static DayExerciseDtoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DayExerciseDtoMapper newInstance() {
    return new DayExerciseDtoMapper();
  }

  public static final class InstanceHolder {
    static final DayExerciseDtoMapper_Factory INSTANCE = new DayExerciseDtoMapper_Factory();

    private InstanceHolder() {}
  }
}
