/*
 * A Dagger-style provider that builds a WorkoutResultApiMapper from the InstantStringConverter
 * given by its own provider.
 */
package fitness.online.app.model.api.courses.results;

import dagger.internal.Provider;

import fitness.online.app.core.domain.model.converter.InstantStringConverter;
import fitness.online.app.core.network.internal.feature.priletec.WorkoutResultApiMapper;

public final class WorkoutResultApiMapper_Factory implements Provider {
  private Provider<InstantStringConverter> instantStringConverterProvider;

  public WorkoutResultApiMapper_Factory(Provider<InstantStringConverter> instantStringConverterProvider) {
    this.instantStringConverterProvider = instantStringConverterProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached here, so each get() resolves the converter again and returns a new mapper.
    InstantStringConverter instantStringConverter = instantStringConverterProvider.get();
    return new WorkoutResultApiMapper(
        instantStringConverter
    );
  }
}
