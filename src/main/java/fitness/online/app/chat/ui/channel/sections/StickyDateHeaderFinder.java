/*
 * Computes the sticky date header state for a paged post list. It picks an anchor among the
 * visible items near a threshold line, then finds the next DateHeader in the paging snapshot and
 * the group of items before it. From where that group's first post sits, it derives an offset that
 * is zero or negative. It returns a ChannelPostStickyDateHeaderState, or null whenever no anchor,
 * group, post or visible group item is found.
 */
package fitness.online.app.chat.ui.channel.sections;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.paging.compose.LazyPagingItems;

import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi;
import fitness.online.app.core.extensions.StdExtensionsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class StickyDateHeaderFinder implements Function0 {
    public final LazyPagingItems $pagingItems;
    public final int $threshold;
    public final LazyListState $listState;
    public final int $headerHeight;

    /**
     * The third argument becomes headerHeight and the fourth becomes threshold, the reverse of the
     * order in which the fields are declared.
     */
    public StickyDateHeaderFinder(LazyPagingItems lazyPagingItems, LazyListState lazyListState, int i, int i2) {
        this.$pagingItems = lazyPagingItems;
        this.$listState = lazyListState;
        this.$headerHeight = i;
        this.$threshold = i2;
    }

    @Override
    public final Object invoke() {
        LazyListLayoutInfo layoutInfo = this.$listState.getLayoutInfo();
        List itemSnapshotList = this.$pagingItems.getItemSnapshotList();
        List<LazyListItemInfo> visibleItems = layoutInfo.getVisibleItemsInfo();
        int viewportEnd = layoutInfo.g();
        int size = visibleItems.size();
        int minDistance = Integer.MAX_VALUE;
        Integer anchorIndex = null;
        Integer crossingIndex = null;
        // Pick the visible item closest above the threshold line, or the one crossing it
        for (int i = 0; i < size; i++) {
            LazyListItemInfo lazyListItemInfo = visibleItems.get(i);
            // offset is the gap from an item's far edge to viewportEnd: with viewportEnd 1000, an
            // item at 700 with size 200 gives 100.
            int offset = (viewportEnd - lazyListItemInfo.getOffset()) - lazyListItemInfo.getSize();
            // Among items whose gap is at least threshold, the smallest wins; on a tie the earlier
            // visible item is kept, because the comparison is strict.
            if (this.$threshold <= offset && offset < minDistance) {
                anchorIndex = lazyListItemInfo.getIndex();
                minDistance = offset;
            }
            // An item crosses when its gap is below threshold but its near edge lies more than
            // threshold from viewportEnd. With threshold 50, an item at 900 with size 80 gives a
            // gap of 20 and a distance of 100, so it crosses. If several items cross, the last one
            // visited is kept.
            if (offset < this.$threshold && viewportEnd - lazyListItemInfo.getOffset() > this.$threshold) {
                crossingIndex = lazyListItemInfo.getIndex();
            }
        }
        // The crossing item is used only when no item cleared the threshold; with no visible items
        // both stay null and the method returns null.
        if (anchorIndex == null) {
            anchorIndex = crossingIndex;
        }
        if (anchorIndex == null) {
            return null;
        }
        // First date header after the anchor item
        int lastIndex = CollectionsKt.getLastIndex(itemSnapshotList);
        Integer headerIndex = null;
        // The search starts strictly after the anchor; null paging placeholders fail instanceof
        // and are skipped, as are posts.
        for (int i = anchorIndex.intValue() + 1; i <= lastIndex; i++) {
            if (itemSnapshotList.get(i) instanceof ChannelPostListItemUi.DateHeader) {
                headerIndex = i;
                break;
            }
        }
        DateHeaderGroup positionalHeaderGroup = null;
        if (headerIndex != null) {
            int headerPosition = headerIndex;
            Object headerItem = itemSnapshotList.get(headerPosition);
            ChannelPostListItemUi.DateHeader groupHeader = headerItem instanceof ChannelPostListItemUi.DateHeader
                    ? (ChannelPostListItemUi.DateHeader) headerItem : null;
            if (groupHeader != null) {
                // The group spans from just after the previous date header up to this one
                Integer previousHeaderIndex = null;
                // Walks backward to the previous DateHeader, which bounds the group from below.
                for (int i = headerPosition - 1; i > -1; i--) {
                    if (itemSnapshotList.get(i) instanceof ChannelPostListItemUi.DateHeader) {
                        previousHeaderIndex = i;
                        break;
                    }
                }
                // until leaves out headerPosition, so a previous header at 3 and a header at 8
                // give 4 until 8, covering 4 through 7; with no previous header, orZero receives
                // null instead of an index.
                IntRange groupRange = RangesKt.until(StdExtensionsKt.orZero(previousHeaderIndex != null
                        ? Integer.valueOf(previousHeaderIndex.intValue() + 1) : null), headerPosition);
                int rangeStart = groupRange.a;
                int rangeEnd = groupRange.b;
                Integer firstPostIndex = null;
                // Scans from groupRange.a through groupRange.b inclusive for the first Post; a
                // group with no Post leads to a null return.
                for (int i = rangeStart; i <= rangeEnd; i++) {
                    if (itemSnapshotList.get(i) instanceof ChannelPostListItemUi.Post) {
                        firstPostIndex = i;
                        break;
                    }
                }
                if (firstPostIndex != null) {
                    positionalHeaderGroup = new DateHeaderGroup(groupHeader, headerPosition, groupRange, firstPostIndex.intValue());
                }
            }
        }
        if (positionalHeaderGroup == null) {
            return null;
        }
        int g = layoutInfo.g();
        int visibleCount = visibleItems.size();
        Integer firstPostOffset = null;
        boolean groupItemVisible = false;
        for (int i2 = 0; i2 < visibleCount; i2++) {
            LazyListItemInfo lazyListItemInfo2 = visibleItems.get(i2);
            // The scan stops at the group's first post, so groupItemVisible reflects only the
            // items visited before it; it matters only when that post is not visible.
            if (lazyListItemInfo2.getIndex() == positionalHeaderGroup.getFirstPostIndex()) {
                firstPostOffset = g - lazyListItemInfo2.getOffset();
                break;
            }
            IntProgression itemRange = positionalHeaderGroup.getItemRange();
            int first = itemRange.a;
            int last = itemRange.b;
            int index = lazyListItemInfo2.getIndex();
            if (first <= index && index <= last) {
                groupItemVisible = true;
            }
        }
        int headerOffset;
        if (firstPostOffset != null) {
            // firstPostOffset is g minus the post's offset. Positive results clamp to 0, so the
            // header moves only by the overlap: with firstPostOffset 50 and headerHeight 80 the
            // offset is -30, while 200 gives 0.
            int intValue = firstPostOffset.intValue() - this.$headerHeight;
            headerOffset = intValue <= 0 ? intValue : 0;
        } else if (groupItemVisible) {
            headerOffset = 0;
        } else {
            // Neither the group's first post nor any other group item is visible, so no header
            // state is produced.
            return null;
        }
        ChannelPostListItemUi.DateHeader header = positionalHeaderGroup.getHeader();
        Integer visibleHeaderIndex = null;
        // visibleHeaderIndex is set only when the header item itself is among the visible items;
        // otherwise it stays null.
        for (LazyListItemInfo visibleItem : visibleItems) {
            if (visibleItem.getIndex() == positionalHeaderGroup.getHeaderIndex()) {
                visibleHeaderIndex = positionalHeaderGroup.getHeaderIndex();
                break;
            }
        }
        return new ChannelPostStickyDateHeaderState(header, headerOffset, visibleHeaderIndex);
    }
}
