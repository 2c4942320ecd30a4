/*
 * Adapts a CacheWindowLogic and CacheWindowScope pair into a Kotlin two-argument function: each
 * call unboxes both Integer arguments and hands them, with the scope first, to logic.b, then
 * returns Unit.
 */
package app.compose.lazy;

import androidx.compose.foundation.lazy.layout.CacheWindowLogic;
import androidx.compose.foundation.lazy.layout.CacheWindowScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CacheWindowFunction implements Function2 {
    public final int mode;
    public final CacheWindowLogic logic;
    public final CacheWindowScope scope;

    public CacheWindowFunction(CacheWindowLogic logic, CacheWindowScope scope, int mode) {
        this.mode = mode;
        this.logic = logic;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int firstValue = (Integer) obj;
        int secondValue = (Integer) obj2;
        // Both mode values reach the same call, so the mode chosen at construction does not change
        // behaviour.
        switch (mode) {
            case 0:
                logic.b(scope, firstValue, secondValue);
                return Unit.INSTANCE;
            default:
                logic.b(scope, firstValue, secondValue);
                return Unit.INSTANCE;
        }
    }
}
