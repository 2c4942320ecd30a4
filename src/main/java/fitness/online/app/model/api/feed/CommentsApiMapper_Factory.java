/*
 * Builds CommentsApiMapper objects for Dagger: on each get() call the stored InstantLongConverter
 * provider is asked for a converter, and that converter goes into a new mapper.
 */
package fitness.online.app.model.api.feed;

import dagger.internal.Provider;

import fitness.online.app.core.domain.model.converter.InstantLongConverter;

public final class CommentsApiMapper_Factory implements Provider<CommentsApiMapper> {
  private final Provider<InstantLongConverter> instantLongConverterProvider;

  public CommentsApiMapper_Factory(Provider<InstantLongConverter> instantLongConverterProvider) {
    this.instantLongConverterProvider = instantLongConverterProvider;
  }

  @Override
  public CommentsApiMapper get() {
    return new CommentsApiMapper(instantLongConverterProvider.get());
  }
}
