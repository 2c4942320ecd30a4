/*
 * Wraps a comparator in one of three ways picked by mode: two null-aware orders, or a comparison
 * of Map.Entry values by key. In the null-aware modes, identical references, including two nulls,
 * compare equal, and the wrapped comparator only ever sees non-null arguments.
 */
package util.comparators;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

public final class NullSafeKeyComparator implements Comparator {

    // 0: nulls last, 1: nulls first, otherwise compares map entries by key
    public final int mode;

    public final Comparator comparator;

    public NullSafeKeyComparator(Comparator comparator, int i) {
        this.mode = i;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The starting value of 1 is returned on any path that never reassigns i. In mode 0 that
        // is a null first argument with a non-null second, and in mode 1 a non-null first argument
        // with a null second.
        int i = 1;
        switch (this.mode) {
            case 0:
                if (obj == obj2) {
                    i = 0;
                } else if (obj != null) {
                    if (obj2 == null) {
                        i = -1;
                    } else {
                        i = ((Comparator) this.comparator).compare(obj, obj2);
                    }
                }
                return i;
            case 1:
                if (obj == obj2) {
                    i = 0;
                } else if (obj == null) {
                    i = -1;
                } else if (obj2 != null) {
                    i = ((Comparator) this.comparator).compare(obj, obj2);
                }
                return i;
            default:
                Map.Entry entry;
                entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                // Null entries throw NullPointerException here, but null keys are passed on to the
                // wrapped comparator unchecked.
                Objects.requireNonNull(entry);
                Objects.requireNonNull(entry2);
                return ((Comparator) this.comparator).compare(entry.getKey(), entry2.getKey());
        }
    }
}
