/*
 * Builds a fresh PostReactionsApiMapper on each get() call with no inputs; the nested holder keeps
 * a single factory, created on first access to that holder class.
 */
package fitness.online.app.model.api.likes;

import dagger.internal.Provider;

public final class PostReactionsApiMapper_Factory implements Provider<PostReactionsApiMapper> {
  @Override
  public PostReactionsApiMapper get() {
    return new PostReactionsApiMapper();
  }

  public static final class InstanceHolder {
    static final PostReactionsApiMapper_Factory INSTANCE = new PostReactionsApiMapper_Factory();
  }
}
