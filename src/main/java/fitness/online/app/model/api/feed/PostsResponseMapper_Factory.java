/*
 * Supplies PostsResponseMapper instances, which take the largest set of collaborators in this
 * package: the new-comments flag store, a user API mapper, the users repository, both the remote
 * source and the repository for blocked users, local post storage, a PostsApiMapper and the
 * AuthDatabase. Each get() call queries all eight providers once, in parameter order, and passes
 * the results positionally to a new mapper.
 */
package fitness.online.app.model.api.feed;

import dagger.internal.Provider;

import fitness.online.app.data.repository.blocked_users.BlockedUsersRemoteDataSource;
import fitness.online.app.data.repository.blocked_users.BlockedUsersRepository;
import fitness.online.app.data.repository.users.UsersRepository;
import fitness.online.app.database.api.PostLocalDataSource;
import fitness.online.app.database.api.PostNewCommentsFlagLocalDataSource;
import fitness.online.app.database.core.AuthDatabase;
import fitness.online.app.model.api.user.UserApiMapper;

public final class PostsResponseMapper_Factory implements Provider<PostsResponseMapper> {
  private final Provider<PostNewCommentsFlagLocalDataSource> postNewCommentsFlagLocalDataSourceProvider;

  private final Provider<UserApiMapper> userApiMapperProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<BlockedUsersRemoteDataSource> blockedUsersRemoteDataSourceProvider;

  private final Provider<BlockedUsersRepository> blockedUsersRepositoryProvider;

  private final Provider<PostLocalDataSource> postLocalDataSourceProvider;

  private final Provider<PostsApiMapper> postsApiMapperProvider;

  /**
   * AuthDatabase is resolved last of the eight on each get() call.
   */
  private final Provider<AuthDatabase> authDatabaseProvider;

  /**
   * The eight providers are accepted in the exact order the PostsResponseMapper constructor
   * expects, and get() forwards them in that same order, so changing one signature means changing
   * the other.
   */
  public PostsResponseMapper_Factory(
      Provider<PostNewCommentsFlagLocalDataSource> postNewCommentsFlagLocalDataSourceProvider,
      Provider<UserApiMapper> userApiMapperProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<BlockedUsersRemoteDataSource> blockedUsersRemoteDataSourceProvider,
      Provider<BlockedUsersRepository> blockedUsersRepositoryProvider,
      Provider<PostLocalDataSource> postLocalDataSourceProvider,
      Provider<PostsApiMapper> postsApiMapperProvider,
      Provider<AuthDatabase> authDatabaseProvider) {
    this.postNewCommentsFlagLocalDataSourceProvider = postNewCommentsFlagLocalDataSourceProvider;
    this.userApiMapperProvider = userApiMapperProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.blockedUsersRemoteDataSourceProvider = blockedUsersRemoteDataSourceProvider;
    this.blockedUsersRepositoryProvider = blockedUsersRepositoryProvider;
    this.postLocalDataSourceProvider = postLocalDataSourceProvider;
    this.postsApiMapperProvider = postsApiMapperProvider;
    this.authDatabaseProvider = authDatabaseProvider;
  }

  @Override
  public PostsResponseMapper get() {
    // If any provider throws, construction stops at that point and the providers after it are not
    // queried.
    return new PostsResponseMapper(postNewCommentsFlagLocalDataSourceProvider.get(), userApiMapperProvider.get(), usersRepositoryProvider.get(), blockedUsersRemoteDataSourceProvider.get(), blockedUsersRepositoryProvider.get(), postLocalDataSourceProvider.get(), postsApiMapperProvider.get(), authDatabaseProvider.get());
  }
}
