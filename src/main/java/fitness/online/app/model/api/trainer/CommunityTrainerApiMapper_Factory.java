/*
 * Returns a new CommunityTrainerApiMapper from each get() call without any dependencies;
 * InstanceHolder keeps one lazily created factory for sharing.
 */
package fitness.online.app.model.api.trainer;

import dagger.internal.Provider;

public final class CommunityTrainerApiMapper_Factory implements Provider<CommunityTrainerApiMapper> {
  @Override
  public CommunityTrainerApiMapper get() {
    return new CommunityTrainerApiMapper();
  }

  public static final class InstanceHolder {
    static final CommunityTrainerApiMapper_Factory INSTANCE = new CommunityTrainerApiMapper_Factory();
  }
}
