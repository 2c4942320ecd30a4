/*
 * Builds a TrainingDaysApiMapper on each get call. Its single dependency is the
 * InstantStringConverter fetched from the provider stored at construction.
 */
package fitness.online.app.model.api.courses.days;

import dagger.internal.Provider;

import fitness.online.app.core.domain.model.converter.InstantStringConverter;

public final class TrainingDaysApiMapper_Factory implements Provider {
  private Provider<InstantStringConverter> instantStringConverterProvider;

  public TrainingDaysApiMapper_Factory(
      Provider<InstantStringConverter> instantStringConverterProvider) {
    this.instantStringConverterProvider = instantStringConverterProvider;
  }

  @Override
  public final Object get() {
    return new TrainingDaysApiMapper(instantStringConverterProvider.get());
  }
}
