/*
 * A no-argument factory that returns the DefaultDebugIndication instance on every call.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0 {
    @Override
    public final Object invoke() {
        ProvidableCompositionLocal<Indication> local = IndicationKt.getLocalIndication();
        return DefaultDebugIndication.INSTANCE;
    }
}
