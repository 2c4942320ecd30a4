/*
 * Compares two values under one of seventeen orderings picked by kind, an integer fixed at
 * construction and the only state the comparator holds. Kinds 0 to 15 each cast both arguments to
 * one expected type, and any other kind treats them as LayoutNode. A null or mismatched argument
 * makes the cast throw. Some kinds hand off to a comparison defined on the compared type or in
 * another class, and others build the order inline from fields.
 */
package app.comparators

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.foundation.lazy.layout.PriorityTask
import androidx.compose.ui.node.LayoutNode
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.extractor.metadata.mp4.SlowMotionData
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.google.common.collect.ComparisonChain
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.trimf.recycler.item.BaseItem
import com.vk.id.internal.ipc.IPCClientBaseProvider
import fitness.online.app.recycler.data.UserAchievementPhotoData
import io.github.sceneview.collision.CollisionSystem
import io.github.sceneview.collision.RayHit
import io.github.sceneview.triangulation.Earcut
import java.io.File

/**
 * Shared comparator whose ordering is chosen by [kind].
 */
class ComparatorDispatch(@JvmField val kind: Int) : Comparator<Any> {

    /**
     * The sign follows the Comparator contract: negative when o1 sorts first, zero when equal,
     * positive otherwise. Kinds 12 and 15 swap the operands to get descending order.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                val p1 = o1 as InstrumentData
                val p2 = o2 as InstrumentData
                // While CrashShieldHandler reports ANRHandler as crashing, every pair compares
                // equal, so a stable sort keeps the input order unchanged.
                return if (CrashShieldHandler.isObjectCrashing(ANRHandler::class.java)) 0 else {
                    try {
                        p1.compareTo(p2)
                    } catch (e: Throwable) {
                        // Any throwable from compareTo is reported under ANRHandler's class and
                        // the pair counts as equal instead of propagating.
                        CrashShieldHandler.handleThrowable(
                            e,
                            ANRHandler::class.java
                        )
                        0
                    }
                }
            }

            1 -> return (o1 as Double).compareTo(o2 as Double)
            2 -> return CrashlyticsReportPersistence.d(o1 as File, o2 as File)
            3 -> return CrashlyticsReportPersistence.c(o1 as File, o2 as File)
            4 -> return IPCClientBaseProvider.b(o1 as String, o2 as String)
            // Uses the same ordering as kind 0 but without the crash shield, so an exception from
            // compareTo reaches the caller.
            5 -> return (o1 as InstrumentData).compareTo(o2 as InstrumentData)
            6 -> return (o1 as ErrorReportData).compareTo(o2 as ErrorReportData)
            7 -> {
                val pair1 = o1 as Pair<*, *>
                val pair2 = o2 as Pair<*, *>
                // Pairs are ordered by their span, second minus first, after both are converted
                // with toInt. For example, (2, 10) has span 8 and (5, 8) has span 3, so the result
                // is 8 - 3 = 5 and (5, 8) sorts first.
                return (pair1.second as Number).toInt() - (pair1.first as Number).toInt() -
                    ((pair2.second as Number).toInt() - (pair2.first as Number).toInt())
            }
            8 -> return CollisionSystem.b(o1 as RayHit, o2 as RayHit)
            9 -> return Earcut.a(o1 as Earcut.VertexIndex, o2 as Earcut.VertexIndex)
            10 -> {
                val segment1 = o1 as SlowMotionData.Segment
                val segment2 = o2 as SlowMotionData.Segment
                // The comparison is lexicographic: end time is checked only when start times tie,
                // and speed divisor only when both tie. ComparisonChain stops at the first nonzero
                // result.
                return ComparisonChain.start()
                    .compare(segment1.startTimeMs, segment2.startTimeMs)
                    .compare(segment1.endTimeMs, segment2.endTimeMs)
                    .compare(segment1.speedDivisor, segment2.speedDivisor)
                    .result()
            }
            // Only start time is consulted, so two cues that begin at the same microsecond compare
            // equal.
            11 -> return (o1 as WebvttCueInfo).startTimeUs.compareTo((o2 as WebvttCueInfo).startTimeUs)
            // The operands are swapped, so tasks sort by descending a.
            12 -> return (o2 as PriorityTask).a.compareTo((o1 as PriorityTask).a)
            // Items sort by ascending index.
            13 -> return (o1 as LazyLayoutMeasuredItem).index.compareTo((o2 as LazyLayoutMeasuredItem).index)
            // Testing the difference for zero is exact even if the subtraction overflows, because
            // a - b is 0 only when a equals b. For example, timestamps 100 and 250 give -1, so the
            // span touched at 100 sorts first.
            14 -> {
                val span1 = o1 as CacheSpan
                val span2 = o2 as CacheSpan
                // Least recently touched first; equal timestamps fall back to the span order.
                return if (span1.lastTouchTimestamp - span2.lastTouchTimestamp == 0L) span1.compareTo(span2)
                else if (span1.lastTouchTimestamp < span2.lastTouchTimestamp) -1 else 1
            }
            // Descending order of the photo asset value.
            15 -> return ((o2 as BaseItem<*>).data as UserAchievementPhotoData).asset.id
                .compareTo(((o1 as BaseItem<*>).data as UserAchievementPhotoData).asset.id)
            else -> {
                // Nodes with equal zIndex are ordered by placeOrder; otherwise zIndex alone
                // decides. For example, zIndex 1 against 0 puts o2 first whatever the placeOrder.
                // The casts in the condition smart-cast o1 and o2 for the following lines.
                return if ((o1 as LayoutNode).measurePassDelegate.zIndex == (o2 as LayoutNode).measurePassDelegate.zIndex) 
                        o1.measurePassDelegate.placeOrder.compareTo(o2.measurePassDelegate.placeOrder) 
                else o1.measurePassDelegate.zIndex.compareTo(
                        o2.measurePassDelegate.zIndex
                    )
            }
        }
    }
}
