/*
 * Supplies PostRepository instances from seven dependencies: local post storage, the post and
 * post-media remote sources, local media assets, the new-comments flag store, a post remote
 * mediator and a posts sender-worker launcher. Six providers are resolved on every get() call,
 * while the mediator provider is passed through untouched. The repository therefore decides when,
 * and how often, the mediator is obtained, and this factory never calls get() on it.
 */
package fitness.online.app.model.api.feed;

import dagger.internal.Provider;

import fitness.online.app.activity.main.fragment.feed.pagination.PostRemoteMediator;
import fitness.online.app.activity.main.fragment.feed.post.worker.PostsSenderWorkerLauncher;
import fitness.online.app.database.api.MediaAssetLocalDataSource;
import fitness.online.app.database.api.PostLocalDataSource;
import fitness.online.app.database.api.PostNewCommentsFlagLocalDataSource;

public final class PostRepository_Factory implements Provider<PostRepository> {
  private final Provider<PostLocalDataSource> postLocalDataSourceProvider;

  private final Provider<PostRemoteDataSource> postRemoteDataSourceProvider;

  private final Provider<PostMediaRemoteDataSource> postMediaRemoteDataSourceProvider;

  private final Provider<MediaAssetLocalDataSource> mediaAssetLocalDataSourceProvider;

  private final Provider<PostNewCommentsFlagLocalDataSource> postNewCommentsFlagLocalDataSourceProvider;

  /**
   * Stored like the other providers but, unlike them, never unwrapped here; see get().
   */
  private final Provider<PostRemoteMediator> postRemoteMediatorProvider;

  private final Provider<PostsSenderWorkerLauncher> postsSenderWorkerLauncherProvider;

  /**
   * Only stores references; no provider is queried until get().
   */
  public PostRepository_Factory(Provider<PostLocalDataSource> postLocalDataSourceProvider,
      Provider<PostRemoteDataSource> postRemoteDataSourceProvider,
      Provider<PostMediaRemoteDataSource> postMediaRemoteDataSourceProvider,
      Provider<MediaAssetLocalDataSource> mediaAssetLocalDataSourceProvider,
      Provider<PostNewCommentsFlagLocalDataSource> postNewCommentsFlagLocalDataSourceProvider,
      Provider<PostRemoteMediator> postRemoteMediatorProvider,
      Provider<PostsSenderWorkerLauncher> postsSenderWorkerLauncherProvider) {
    this.postLocalDataSourceProvider = postLocalDataSourceProvider;
    this.postRemoteDataSourceProvider = postRemoteDataSourceProvider;
    this.postMediaRemoteDataSourceProvider = postMediaRemoteDataSourceProvider;
    this.mediaAssetLocalDataSourceProvider = mediaAssetLocalDataSourceProvider;
    this.postNewCommentsFlagLocalDataSourceProvider = postNewCommentsFlagLocalDataSourceProvider;
    this.postRemoteMediatorProvider = postRemoteMediatorProvider;
    this.postsSenderWorkerLauncherProvider = postsSenderWorkerLauncherProvider;
  }

  /**
   * The six unwrapped providers are resolved left to right in constructor-parameter order; if any
   * one throws, no repository is built and the providers after it are not queried.
   */
  @Override
  public PostRepository get() {
    // The mediator provider itself is handed over so it is resolved lazily.
    return new PostRepository(postLocalDataSourceProvider.get(), postRemoteDataSourceProvider.get(), postMediaRemoteDataSourceProvider.get(), mediaAssetLocalDataSourceProvider.get(), postNewCommentsFlagLocalDataSourceProvider.get(), postRemoteMediatorProvider, postsSenderWorkerLauncherProvider.get());
  }
}
