/*
 * Yields one of three values from the stored provider, chosen by variant. Each invoke calls the
 * matching static accessor again, so nothing is cached here.
 */
package useragent;

import com.vk.id.network.useragent.UserAgentProvider;

import kotlin.jvm.functions.Function0;

public final class UserAgentSupplier implements Function0 {
  public final int variant;
  public final UserAgentProvider provider;

  public UserAgentSupplier(UserAgentProvider userAgentProvider, int variant) {
    this.variant = variant;
    this.provider = userAgentProvider;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        return UserAgentProvider.a(this.provider);
      case 1:
        return UserAgentProvider.c(this.provider);
      // Any variant other than 0 and 1 uses this accessor.
      default:
        return UserAgentProvider.b(this.provider);
    }
  }
}
