/*
 * For one IntervalList interval, writes a key for every absolute index that lies both in the
 * interval and in the window startIndex..endIndex. Each key comes from the interval's key function
 * at the interval-relative position, or from the default lazy layout key. It is then recorded in
 * the MutableObjectIntMap and in the NearestRangeKeyIndexMap's array.
 */
package app.compose.lazy;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.foundation.lazy.layout.Lazy_androidKt;
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntervalKeyFiller implements Function1 {
    public final int startIndex;
    public final int endIndex;
    public final MutableObjectIntMap keyToIndexMap;
    public final NearestRangeKeyIndexMap keyIndexMap;

    public IntervalKeyFiller(int startIndex, int endIndex, MutableObjectIntMap keyToIndexMap,
            NearestRangeKeyIndexMap keyIndexMap) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.keyToIndexMap = keyToIndexMap;
        this.keyIndexMap = keyIndexMap;
    }

    @Override
    public final Object invoke(Object obj) {
        IntervalList.Interval interval = (IntervalList.Interval) obj;
        Function1<Integer, Object> keyFactory = interval.c.getKey();
        int intervalStart = interval.a;
        int index = Math.max(this.startIndex, intervalStart);
        // With a = 10 and b = 5 this gives 14, so a window of 12..20 yields the overlap 12..14.
        int intervalEnd = interval.b + intervalStart - 1;
        int last = Math.min(this.endIndex, intervalEnd);
        // An empty overlap skips the loop, and the loop stops on index == last, so it never passes
        // last.
        if (index <= last) {
            while (true) {
                Object key;
                // A null key function and a null key both fall back to a default key built from
                // the absolute index.
                if (keyFactory == null || (key = keyFactory.invoke(index - intervalStart)) == null) {
                    key = Lazy_androidKt.getDefaultLazyLayoutKey(index);
                }
                keyToIndexMap.i(index, key);
                NearestRangeKeyIndexMap indexMap = this.keyIndexMap;
                // The array is offset by the map's c, so absolute index c lands in slot 0.
                indexMap.b[index - indexMap.c] = key;
                if (index == last) {
                    break;
                }
                ++index;
            }
        }

        return Unit.INSTANCE;
    }
}
