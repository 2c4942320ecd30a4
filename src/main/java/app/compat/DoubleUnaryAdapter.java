/*
 * Wraps a Kotlin Function1 as a Java DoubleUnaryOperator: the double is boxed, passed to the
 * function, and the result unboxed through Number.doubleValue.
 */
package app.compat;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleUnaryAdapter implements DoubleUnaryOperator {
    public final Function1 function;
    public final int kind;

    public DoubleUnaryAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double value) {
        // Both branches do the same work, so kind has no effect; a function result that is not a
        // Number throws on the cast.
        switch (this.kind) {
            case 0:
                return ((Number) this.function.invoke(Double.valueOf(value))).doubleValue();
            default:
                return ((Number) this.function.invoke(Double.valueOf(value))).doubleValue();
        }
    }
}
