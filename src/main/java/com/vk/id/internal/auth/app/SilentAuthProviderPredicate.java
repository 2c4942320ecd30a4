/*
 * Turns a SilentAuthServicesProvider into a one-argument Kotlin function that takes a
 * VkAuthProviderInfo and returns a boolean, with kind choosing which of two static helpers on the
 * provider answers the call.
 */
package com.vk.id.internal.auth.app;

import kotlin.jvm.functions.Function1;

public final class SilentAuthProviderPredicate implements Function1 {
    public final SilentAuthServicesProvider provider;
    public final int kind;

    public SilentAuthProviderPredicate(SilentAuthServicesProvider provider, int n) {
        this.kind = n;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object p0) {
        boolean result;
        // Kind 0 selects d; every other value, including negatives, falls through to b.
        switch (kind) {
            case 0:
                result = SilentAuthServicesProvider.d(provider, (VkAuthProviderInfo) p0);
                break;
            default:
                result = SilentAuthServicesProvider.b(provider, (VkAuthProviderInfo) p0);
                break;
        }
        return result;
    }
}
