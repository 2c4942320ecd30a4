/*
 * Turns an HttpClient into a no-argument Kotlin function. Kind 0 returns the result of the
 * client's static a, and every other kind returns the result of b.
 */
package com.vk.id.network.http;

import kotlin.jvm.functions.Function0;

public final class HttpClientSupplier implements Function0 {
    public final HttpClient client;
    public final int kind;

    public HttpClientSupplier(HttpClient client, int n) {
        this.kind = n;
        this.client = client;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return HttpClient.a(client);
            default:
                return HttpClient.b(client);
        }
    }
}
