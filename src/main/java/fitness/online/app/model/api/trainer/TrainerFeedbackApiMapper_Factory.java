/*
 * Supplies TrainerFeedbackApiMapper instances, each given the InstantStringConverter that
 * instantConverterProvider returns at that get() call; constructing the factory only stores the
 * provider.
 */
package fitness.online.app.model.api.trainer;

import dagger.internal.Provider;

import fitness.online.app.core.domain.model.converter.InstantStringConverter;

public final class TrainerFeedbackApiMapper_Factory implements Provider<TrainerFeedbackApiMapper> {
  private final Provider<InstantStringConverter> instantConverterProvider;

  public TrainerFeedbackApiMapper_Factory(
      Provider<InstantStringConverter> instantConverterProvider) {
    this.instantConverterProvider = instantConverterProvider;
  }

  @Override
  public TrainerFeedbackApiMapper get() {
    return new TrainerFeedbackApiMapper(instantConverterProvider.get());
  }
}
