/*
 * Dagger provider that builds a UserApiMapper from four injected providers: resources, user type
 * mapper, geo mapper and alternative asset mapper. Each get() pulls one value from every provider
 * and passes them to the constructor in a fixed order, so each call yields a new mapper.
 */
package fitness.online.app.model.api.user;

import dagger.internal.Provider;

import fitness.online.app.data.repository.users.UserTypeMapper;
import fitness.online.app.model.api.geo.GeoApiMapper;
import fitness.online.app.util.ResourcesFacade;

public final class UserApiMapper_Factory implements Provider<UserApiMapper> {
  private final Provider<ResourcesFacade> resourcesProvider;

  private final Provider<UserTypeMapper> userTypeMapperProvider;

  private final Provider<GeoApiMapper> geoApiMapperProvider;

  private final Provider<AlternativeAssetDtoMapper> alternativeAssetDtoMapperProvider;

  /**
   * Only stores the providers; none is asked for a value until get() runs.
   */
  public UserApiMapper_Factory(Provider<ResourcesFacade> resourcesProvider,
      Provider<UserTypeMapper> userTypeMapperProvider, Provider<GeoApiMapper> geoApiMapperProvider,
      Provider<AlternativeAssetDtoMapper> alternativeAssetDtoMapperProvider) {
    this.resourcesProvider = resourcesProvider;
    this.userTypeMapperProvider = userTypeMapperProvider;
    this.geoApiMapperProvider = geoApiMapperProvider;
    this.alternativeAssetDtoMapperProvider = alternativeAssetDtoMapperProvider;
  }

  @Override
  public UserApiMapper get() {
    // Whether the four dependencies are fresh or shared on each call depends on how their own
    // providers are scoped, not on this factory.
    return new UserApiMapper(resourcesProvider.get(), userTypeMapperProvider.get(), geoApiMapperProvider.get(), alternativeAssetDtoMapperProvider.get());
  }
}
