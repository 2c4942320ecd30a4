/*
 * Provides a membership test and an in-place filter over a fixed collection, exposed as a raw
 * Kotlin one-argument function whose result is always a boxed Boolean.
 */
package app.collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionFilter implements Function1 {
    public final int kind;
    public final Collection collection;

    public CollectionFilter(Collection collection, int kind) {
        super();
        this.kind = kind;
        this.collection = collection;
    }

    // kinds 0, 2 and 3 test membership, 1 tests absence, 4 and above retain the collection in the argument
    public
    @Override
    Object invoke(Object o) {
        switch (kind) {
            case 0:
            case 2:
            case 3:
                return collection.contains(o);
            case 1:
                return !collection.contains(o);
            case 4:
                // Mutates the argument list to keep only elements also in the collection and
                // returns whether it changed; for [1, 3] against [1, 2] the list becomes [1] and
                // true is returned.
                return ((List) o).retainAll(collection);
            default:
                // The collection is copied into a set first, and the argument must be a mutable
                // Set or the cast fails.
                return ((Set) o).retainAll(CollectionsKt.toSet(collection));
        }
    }
}
