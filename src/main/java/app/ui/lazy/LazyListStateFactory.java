/*
 * Creates a new LazyListState at the stored first visible item index and scroll offset each time
 * it is invoked, for use as a factory callback.
 */
package app.ui.lazy;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class LazyListStateFactory implements Function0 {
    public final int initialIndex;
    public final int initialOffset;

    public LazyListStateFactory(int initialIndex, int initialOffset) {
        this.initialIndex = initialIndex;
        this.initialOffset = initialOffset;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new LazyListState(this.initialIndex, this.initialOffset);
    }
}
