/*
 * Kotlin no-argument function over a list of reflected types: kind 0 returns the list size as an
 * Integer, and every other kind returns the classifier of the first KType.
 */
package app.compose.lambdas;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class ArgumentSupplier implements Function0 {
    public final int kind;
    public final List arguments;

    public ArgumentSupplier(List arguments, int kind) {
        this.kind = kind;
        this.arguments = arguments;
    }

    @Override
    public final Object invoke() {
        List arguments = this.arguments;
        switch (this.kind) {
            case 0:
                return arguments.size();
            case 1:
                // Any kind other than 0 needs a non-empty list, because get(0) on an empty list
                // throws IndexOutOfBoundsException.
                return ((KType) arguments.get(0)).getClassifier();
            default:
                return ((KType) arguments.get(0)).getClassifier();
        }
    }
}
