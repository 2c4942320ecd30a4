/*
 * Chooses which single-video channel post in a lazy list counts as active and returns its message
 * id and video URL, or null. Each invoke reads the current layout of listState, looks up every
 * visible item in pagingItems, and turns each item holding a single video into a candidate with
 * its top, bottom and visible fraction. Candidates that are at least half visible or that cross
 * the center line are kept, and the one whose middle lies nearest that line wins. Nothing is kept
 * between calls, so every call works only from the layout at that moment.
 */
package fitness.online.app.chat.ui.channel.video;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.paging.compose.LazyPagingItems;

import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi;
import fitness.online.app.chat.ui.channel.model.ChannelPostMediaContentUi;
import fitness.online.app.chat.ui.channel.model.ChannelPostUi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Used as a no-argument function whose result is either an ActiveChannelVideo or null.
 */
public final class ActiveVideoFinder implements Function0 {

    /** Поле с состоянием листа. */
    public final LazyListState listState;

    /** Поле с пейджером постов. */
    public final LazyPagingItems pagingItems;

    /**
     * Создаёт ActiveVideoFinder.
     *
     * @param listState состояние LazyList.
     * @param pagingItems пейджер постов.
     */
    public ActiveVideoFinder(LazyListState listState, LazyPagingItems pagingItems) {
        this.listState = listState;
        this.pagingItems = pagingItems;
    }

    @Override
    public final Object invoke() {
        ActiveChannelVideo result;
        LazyListLayoutInfo layoutInfo;
        int viewportStart;

        LazyListState listState = this.listState;
        layoutInfo = listState.getLayoutInfo();
        viewportStart = layoutInfo.i();
        int viewportEnd = layoutInfo.g();
        // An empty or inverted range leaves no center line to measure against, so no video is
        // active.
        if (viewportEnd <= viewportStart) {
            result = null;

        } else {
            // Midpoint of the range; for example, a start of 0 and an end of 1000 give a center
            // line of 500.
            float centerLine = viewportStart + (viewportEnd - viewportStart) * 0.5F;
            Iterable visibleItems = layoutInfo.getVisibleItemsInfo();
            List<VideoCandidate> candidates = new ArrayList<>();
            Iterator iterator = visibleItems.iterator();
            while (iterator.hasNext()) {
                LazyListItemInfo itemInfo = (LazyListItemInfo) iterator.next();
                int index = itemInfo.getIndex();
                // peek returns the loaded item without triggering a page load; a placeholder or an
                // item of another type fails the instanceof check and yields no candidate.
                Object peek = pagingItems.peek(index);
                ChannelPostListItemUi.Post post = peek instanceof ChannelPostListItemUi.Post
                        ? (ChannelPostListItemUi.Post) peek
                        : null;
                VideoCandidate candidate = null;
                if (post != null) {
                    ChannelPostUi channelPost = post.getPost();
                    if (channelPost != null) {
                        ChannelPostMediaContentUi mediaContent = channelPost.getMediaContent();
                        ChannelPostMediaContentUi.SingleVideo video =
                                mediaContent instanceof ChannelPostMediaContentUi.SingleVideo
                                        ? (ChannelPostMediaContentUi.SingleVideo) mediaContent
                                        : null;
                        if (video != null) {
                            int top = itemInfo.getOffset();
                            int bottom = itemInfo.getSize() + itemInfo.getOffset();
                            // Visible part of the item inside the viewport, never negative
                            int visibleSize = Math.min(bottom, viewportEnd) - Math.max(top, viewportStart);
                            // With a range of 0 to 1000, an item at offset 900 of size 400 has a
                            // bottom of 1300 and 100 visible units; an item that ends before the
                            // start gives a negative value, which is clamped here.
                            if (visibleSize < 0) {
                                visibleSize = 0;
                            }
                            // A zero-size item gets fraction 0 instead of the NaN that 0/0 would
                            // give; the 900 to 1300 item gets 100 / 400 = 0.25.
                            float visibleFraction = itemInfo.getSize() > 0
                                    ? (float) visibleSize / itemInfo.getSize()
                                    : 0f;
                            candidate = new VideoCandidate(
                                    channelPost.getChatMessage().getId(),
                                    video.getVideo().getVideoUrl(),
                                    top,
                                    bottom,
                                    visibleFraction
                            );
                        }
                    }
                }

                if (candidate != null) {
                    candidates.add(candidate);
                }
            }

            List<VideoCandidate> preferred = new ArrayList<>();
            for (VideoCandidate candidate : candidates) {
                // The ends count as crossing the line. The second test lets a tall item qualify:
                // an item from -1500 to 1500 shows only a third of itself but covers 500. The 900
                // to 1300 item fails both tests.
                if (candidate.visibleFraction >= 0.5F || (centerLine <= candidate.bottomY && candidate.topY <= centerLine)) {
                    preferred.add(candidate);
                }
            }

            // Pick the candidate whose center is closest to the viewport center
            Iterator<VideoCandidate> preferredIterator = preferred.iterator();
            VideoCandidate closest;
            if (!preferredIterator.hasNext()) {
                closest = null;

            } else {
                // The first preferred candidate is the starting best; a later one replaces it only
                // when strictly closer, so a tie keeps the one earlier in visible-item order.
                closest = preferredIterator.next();
                if (preferredIterator.hasNext()) {
                    float closestDistance = Math.abs((closest.topY + closest.bottomY) * 0.5F - centerLine);
                    do {
                        VideoCandidate next = preferredIterator.next();
                        // With a center line of 500, an item from 0 to 400 has its middle at 200
                        // and a distance of 300, while one from 450 to 850 has its middle at 650
                        // and a distance of 150, so the second one wins.
                        float distance = Math.abs((next.topY + next.bottomY) * 0.5F - centerLine);
                        if (Float.compare(closestDistance, distance) > 0) {
                            closest = next;
                            closestDistance = distance;
                        }
                    } while (preferredIterator.hasNext());
                }
            }
            // With no preferred candidate the result is null, even when some video is partly
            // visible.
            if (closest == null) {
                result = null;
            } else {
                result = new ActiveChannelVideo(
                        closest.getMessageId(),
                        closest.getVideoUrl()
                );
            }
        }
        return result;
    }
}
