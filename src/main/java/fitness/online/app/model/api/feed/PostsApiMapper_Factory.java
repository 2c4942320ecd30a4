/*
 * Supplies PostsApiMapper instances that combine an InstantStringConverter with a MediaApiMapper.
 * Each get() call resolves the converter first, then the media mapper, and hands both to a fresh
 * PostsApiMapper; the factory itself keeps only the two provider references.
 */
package fitness.online.app.model.api.feed;

import dagger.internal.Provider;

import fitness.online.app.core.domain.model.converter.InstantStringConverter;
import fitness.online.app.model.api.media.MediaApiMapper;

public final class PostsApiMapper_Factory implements Provider<PostsApiMapper> {
  private final Provider<InstantStringConverter> instantStringConverterProvider;

  private final Provider<MediaApiMapper> mediaApiMapperProvider;

  public PostsApiMapper_Factory(Provider<InstantStringConverter> instantStringConverterProvider,
      Provider<MediaApiMapper> mediaApiMapperProvider) {
    this.instantStringConverterProvider = instantStringConverterProvider;
    this.mediaApiMapperProvider = mediaApiMapperProvider;
  }

  @Override
  public PostsApiMapper get() {
    return new PostsApiMapper(instantStringConverterProvider.get(), mediaApiMapperProvider.get());
  }
}
