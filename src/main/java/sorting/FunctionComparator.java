/*
 * Adapts a Kotlin Function2 that returns a Number into a java.util.Comparator, using the intValue
 * of whatever the function returns.
 */
package sorting;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator {

    // selects which owner's comparison this instance stands for
    public final int type;

    public final Function2 function;

    public FunctionComparator(int type, Function2 function) {
        this.type = type;
        this.function = function;
    }

    public final int compare(Object first, Object second) {
        int type = this.type;
        Function2 function = this.function;
        switch (type) {
            case 0:
                // Every type runs the same code. A Long result beyond the int range is truncated
                // by intValue, and a null result throws NullPointerException.
                return ((Number) function.invoke(first, second)).intValue();
            case 1:
                return ((Number) function.invoke(first, second)).intValue();
            case 2:
                return ((Number) function.invoke(first, second)).intValue();
            default:
                return ((Number) function.invoke(first, second)).intValue();
        }
    }
}
