/*
 * Supplies CommentsRepository instances wired to local comment storage, the remote data source, a
 * sender-worker launcher, a comment remote mediator and PostRepository. The five providers are
 * kept in final fields. Each get() call asks every one of them once and passes the results
 * positionally to the repository constructor. Unlike PostRepository_Factory, this factory resolves
 * the mediator at once instead of handing over its provider.
 */
package fitness.online.app.model.api.feed;

import dagger.internal.Provider;

import fitness.online.app.activity.main.fragment.feed.post.pagination.CommentRemoteMediator;
import fitness.online.app.activity.main.fragment.feed.post.worker.CommentsSenderWorkerLauncher;
import fitness.online.app.database.api.CommentsLocalDataSource;

public final class CommentsRepository_Factory implements Provider<CommentsRepository> {
  private final Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider;

  private final Provider<CommentsRemoteDataSource> commentsRemoteDataSourceProvider;

  private final Provider<CommentsSenderWorkerLauncher> commentsSenderWorkerLauncherProvider;

  private final Provider<CommentRemoteMediator> commentRemoteMediatorProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  public CommentsRepository_Factory(Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider,
      Provider<CommentsRemoteDataSource> commentsRemoteDataSourceProvider,
      Provider<CommentsSenderWorkerLauncher> commentsSenderWorkerLauncherProvider,
      Provider<CommentRemoteMediator> commentRemoteMediatorProvider,
      Provider<PostRepository> postRepositoryProvider) {
    this.commentsLocalDataSourceProvider = commentsLocalDataSourceProvider;
    this.commentsRemoteDataSourceProvider = commentsRemoteDataSourceProvider;
    this.commentsSenderWorkerLauncherProvider = commentsSenderWorkerLauncherProvider;
    this.commentRemoteMediatorProvider = commentRemoteMediatorProvider;
    this.postRepositoryProvider = postRepositoryProvider;
  }

  @Override
  public CommentsRepository get() {
    // Each call yields a separate CommentsRepository; whether its five collaborators are shared
    // between calls depends on the providers passed in, not on this factory.
    return new CommentsRepository(commentsLocalDataSourceProvider.get(), commentsRemoteDataSourceProvider.get(), commentsSenderWorkerLauncherProvider.get(), commentRemoteMediatorProvider.get(), postRepositoryProvider.get());
  }
}
