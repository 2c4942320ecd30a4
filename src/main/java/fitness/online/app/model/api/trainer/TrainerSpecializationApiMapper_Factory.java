/*
 * Creates a new TrainerSpecializationApiMapper on each get() call from no inputs; the factory has
 * no fields and is shared through the single INSTANCE in InstanceHolder.
 */
package fitness.online.app.model.api.trainer;

import dagger.internal.Provider;

public final class TrainerSpecializationApiMapper_Factory
    implements Provider<TrainerSpecializationApiMapper> {
  @Override
  public TrainerSpecializationApiMapper get() {
    return new TrainerSpecializationApiMapper();
  }

  public static final class InstanceHolder {
    static final TrainerSpecializationApiMapper_Factory INSTANCE = new TrainerSpecializationApiMapper_Factory();
  }
}
