/*
 * Compares by a first comparator and consults a second one only when the first reports a tie. In
 * mode 0 the tie-breaker's arguments are swapped, so ties are broken in descending order of the
 * second comparator, while any other mode keeps ascending order.
 */
package util.comparators;

import java.util.Comparator;

public final class ChainedComparator implements Comparator {

    // 0 reverses the argument order for the tie-breaking comparator
    public final int mode;

    public final Comparator first;

    public final Comparator second;

    public ChainedComparator(Comparator comparator, Comparator comparator2, int i) {
        this.mode = i;
        this.first = comparator;
        this.second = comparator2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int compare;
        int compare2;
        switch (this.mode) {
            case 0:
                compare = this.first.compare(obj, obj2);
                // For example, if first returns 0 and second.compare(b, a) returns 1, the result
                // is 1, so a sorts after b.
                compare2 = compare == 0 ? this.second.compare(obj2, obj) : compare;
                break;
            default:
                compare = this.first.compare(obj, obj2);
                if (compare == 0) {
                    compare = this.second.compare(obj, obj2);
                }
                compare2 = compare;
                break;
        }
        return compare2;
    }
}
