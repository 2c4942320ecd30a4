/*
 * Maps an HttpResponse through one of three static PelriNixService methods, passing the held
 * service along. Type 0 uses a, type 1 uses d, and every other type uses c. The method's result is
 * returned unchanged.
 */
package pelrinix;

import com.vk.id.internal.api.PelriNixService;
import com.vk.id.network.http.HttpResponse;

import kotlin.jvm.functions.Function1;

public final class VkIdResponseMapper implements Function1 {
    // Selects which response mapping runs
    public final int type;
    public final PelriNixService service;

    public VkIdResponseMapper(PelriNixService pelriNixService, int i) {
        this.type = i;
        this.service = pelriNixService;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // obj is cast to HttpResponse in every case, so any other input throws ClassCastException.
        switch (this.type) {
            case 0:
                return PelriNixService.a(this.service, (HttpResponse) obj);
            case 1:
                return PelriNixService.d(this.service, (HttpResponse) obj);
            default:
                return PelriNixService.c(this.service, (HttpResponse) obj);
        }
    }
}
