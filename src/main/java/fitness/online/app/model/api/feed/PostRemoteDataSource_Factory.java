/*
 * Supplies PostRemoteDataSource instances from a PostsApi, a PostsApiMapper and a
 * PostsResponseMapper. Nothing is resolved at construction; each get() call queries the three
 * stored providers left to right and builds a new data source from the results.
 */
package fitness.online.app.model.api.feed;

import dagger.internal.Provider;

public final class PostRemoteDataSource_Factory implements Provider<PostRemoteDataSource> {
  private final Provider<PostsApi> apiProvider;

  private final Provider<PostsApiMapper> apiMapperProvider;

  private final Provider<PostsResponseMapper> postsResponseMapperProvider;

  public PostRemoteDataSource_Factory(Provider<PostsApi> apiProvider,
      Provider<PostsApiMapper> apiMapperProvider,
      Provider<PostsResponseMapper> postsResponseMapperProvider) {
    this.apiProvider = apiProvider;
    this.apiMapperProvider = apiMapperProvider;
    this.postsResponseMapperProvider = postsResponseMapperProvider;
  }

  @Override
  public PostRemoteDataSource get() {
    return new PostRemoteDataSource(apiProvider.get(), apiMapperProvider.get(), postsResponseMapperProvider.get());
  }
}
