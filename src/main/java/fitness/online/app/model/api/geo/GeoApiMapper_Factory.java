/*
 * Creates a new GeoApiMapper on every get() call; it takes no dependencies, so InstanceHolder
 * keeps one shared factory instance.
 */
package fitness.online.app.model.api.geo;

import dagger.internal.Provider;

public final class GeoApiMapper_Factory implements Provider<GeoApiMapper> {
  @Override
  public GeoApiMapper get() {
    return new GeoApiMapper();
  }

  public static final class InstanceHolder {
    static final GeoApiMapper_Factory INSTANCE = new GeoApiMapper_Factory();
  }
}
