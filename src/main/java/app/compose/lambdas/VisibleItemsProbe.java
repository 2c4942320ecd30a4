/*
 * Answers one of two questions about a LazyListState each time it is invoked, chosen by kind. Kind
 * 0 gives a Boolean: whether findVisibleItemInfo returns a non-null result for argument 0. Any
 * other kind gives a new list of the indices of the items in the current layout's visible set.
 */
package app.compose.lambdas;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import fitness.online.app.chat.ui.channel.sections.ChannelPostListEffectsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Reads the list state: whether the first item is visible, or the indices of all visible items.
 */
public final class VisibleItemsProbe implements Function0<Object> {
    public final int kind;
    public final LazyListState listState;

    public VisibleItemsProbe(LazyListState listState, int kind) {
        this.kind = kind;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                // The result is autoboxed to a Boolean to fit the Object return type.
                return ChannelPostListEffectsKt.findVisibleItemInfo(listState, 0) != null;
            }
            default:
            {
                // A new ArrayList is built on each call, sized up front to the visible count. For
                // example, visible items at indices 4, 5 and 6 yield [4, 5, 6]. When nothing is
                // visible, the list is empty.
                List<LazyListItemInfo> visibleItems = listState.getLayoutInfo().getVisibleItemsInfo();
                ArrayList<Integer> axis = new ArrayList<>(visibleItems.size());
                for (int i = 0; i < visibleItems.size(); i++) {
                    axis.add(Integer.valueOf(visibleItems.get(i).getIndex()));
                }
                return axis;
            }
        }
    }
}
