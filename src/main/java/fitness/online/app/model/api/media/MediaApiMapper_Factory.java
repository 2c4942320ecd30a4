/*
 * Returns a new MediaApiMapper with no dependencies on each get(); the factory has no fields, so
 * InstanceHolder keeps one shared instance of it.
 */
package fitness.online.app.model.api.media;

import dagger.internal.Provider;

public final class MediaApiMapper_Factory implements Provider<MediaApiMapper> {
  @Override
  public MediaApiMapper get() {
    return new MediaApiMapper();
  }

  public static final class InstanceHolder {
    static final MediaApiMapper_Factory INSTANCE = new MediaApiMapper_Factory();
  }
}
