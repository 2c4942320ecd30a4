/*
 * Supplies PostMediaRemoteDataSource instances by pairing a PostMediaApi with a MediaApiMapper
 * from the media package. Both providers are resolved only when get() runs, once each per call and
 * in that order.
 */
package fitness.online.app.model.api.feed;

import dagger.internal.Provider;

import fitness.online.app.model.api.media.MediaApiMapper;

public final class PostMediaRemoteDataSource_Factory
    implements Provider<PostMediaRemoteDataSource> {
  private final Provider<PostMediaApi> apiProvider;

  private final Provider<MediaApiMapper> apiMapperProvider;

  public PostMediaRemoteDataSource_Factory(Provider<PostMediaApi> apiProvider,
      Provider<MediaApiMapper> apiMapperProvider) {
    this.apiProvider = apiProvider;
    this.apiMapperProvider = apiMapperProvider;
  }

  @Override
  public PostMediaRemoteDataSource get() {
    return new PostMediaRemoteDataSource(apiProvider.get(), apiMapperProvider.get());
  }
}
