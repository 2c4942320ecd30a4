/*
 * Creates a new LazyListState on each invocation, for use as a factory callback. Which
 * LazyListState constructor is called depends on how this object was built. One constructor stores
 * a LazyListPrefetchStrategy and sets variant 0, and the other stores a LazyLayoutCacheWindow and
 * sets variant 1.
 */
package app.ui.lazy;

import androidx.compose.foundation.lazy.LazyListPrefetchStrategy;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import kotlin.jvm.functions.Function0;

public final class LazyListStateCreator implements Function0 {
    // 0: prefetchConfig is a LazyListPrefetchStrategy, otherwise a LazyLayoutCacheWindow
    public final int variant;
    /**
     * Only the two constructors set this field, and each sets variant to match its type, so the
     * casts in invoke always agree with the stored object.
     */
    public final Object prefetchConfig;
    public final int initialIndex;
    public final int initialOffset;

    public LazyListStateCreator(int initialIndex, int initialOffset, LazyListPrefetchStrategy lazyListPrefetchStrategy) {
        this.variant = 0;
        this.initialIndex = initialIndex;
        this.initialOffset = initialOffset;
        this.prefetchConfig = lazyListPrefetchStrategy;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                LazyListPrefetchStrategy lazyListPrefetchStrategy = (LazyListPrefetchStrategy) this.prefetchConfig;
                return new LazyListState(this.initialIndex, this.initialOffset, lazyListPrefetchStrategy);
            default:
                LazyLayoutCacheWindow lazyLayoutCacheWindow = (LazyLayoutCacheWindow) this.prefetchConfig;
                // The cache-window constructor of LazyListState takes the window first, then index
                // and offset.
                return new LazyListState(lazyLayoutCacheWindow, this.initialIndex, this.initialOffset);
        }
    }

    public LazyListStateCreator(LazyLayoutCacheWindow lazyLayoutCacheWindow, int initialIndex, int initialOffset) {
        this.variant = 1;
        this.prefetchConfig = lazyLayoutCacheWindow;
        this.initialIndex = initialIndex;
        this.initialOffset = initialOffset;
    }
}
