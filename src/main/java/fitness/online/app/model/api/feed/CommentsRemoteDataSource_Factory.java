/*
 * Supplies CommentsRemoteDataSource instances from three providers: a PostCommentsApi, a
 * CommentsApiMapper and a PostsApiMapper. The providers are stored at construction and only
 * queried inside get(), so building the factory resolves nothing.
 */
package fitness.online.app.model.api.feed;

import dagger.internal.Provider;

public final class CommentsRemoteDataSource_Factory
    implements Provider<CommentsRemoteDataSource> {
  private final Provider<PostCommentsApi> apiProvider;

  private final Provider<CommentsApiMapper> commentsApiMapperProvider;

  private final Provider<PostsApiMapper> postsApiMapperProvider;

  public CommentsRemoteDataSource_Factory(Provider<PostCommentsApi> apiProvider,
      Provider<CommentsApiMapper> commentsApiMapperProvider,
      Provider<PostsApiMapper> postsApiMapperProvider) {
    this.apiProvider = apiProvider;
    this.commentsApiMapperProvider = commentsApiMapperProvider;
    this.postsApiMapperProvider = postsApiMapperProvider;
  }

  @Override
  public CommentsRemoteDataSource get() {
    // Arguments are evaluated left to right, so the API is resolved before both mappers on every
    // call.
    return new CommentsRemoteDataSource(apiProvider.get(), commentsApiMapperProvider.get(), postsApiMapperProvider.get());
  }
}
