/*
 * Dagger provider that returns a new AlternativeAssetDtoMapper on each get() call, with one shared
 * factory held in a nested holder class.
 */
package fitness.online.app.model.api.user;

import dagger.internal.Provider;

public final class AlternativeAssetDtoMapper_Factory implements Provider<AlternativeAssetDtoMapper> {
  @Override
  public AlternativeAssetDtoMapper get() {
    return new AlternativeAssetDtoMapper();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this on first access to the holder class, which gives a single lazily built
     * factory without locking.
     */
    static final AlternativeAssetDtoMapper_Factory INSTANCE = new AlternativeAssetDtoMapper_Factory();
  }
}
