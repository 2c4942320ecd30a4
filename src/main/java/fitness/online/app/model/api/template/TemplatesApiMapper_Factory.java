/*
 * Supplies TemplatesApiMapper instances, each built around an InstantStringConverter taken from
 * the stored provider when get() is called, not when the factory is constructed.
 */
package fitness.online.app.model.api.template;

import dagger.internal.Provider;

import fitness.online.app.core.domain.model.converter.InstantStringConverter;

public final class TemplatesApiMapper_Factory implements Provider<TemplatesApiMapper> {
  private final Provider<InstantStringConverter> instantStringConverterProvider;

  public TemplatesApiMapper_Factory(
      Provider<InstantStringConverter> instantStringConverterProvider) {
    this.instantStringConverterProvider = instantStringConverterProvider;
  }

  @Override
  public TemplatesApiMapper get() {
    return new TemplatesApiMapper(instantStringConverterProvider.get());
  }
}
