/*
 * Routes several unrelated callbacks to the two values captured at construction. Each interface
 * method casts first and second to the types it expects and acts on them, so an instance only
 * works through the interface matching what it was built with, and a mismatch throws
 * ClassCastException. Deferred handlers fan out to two nested handlers, and a tab title is read
 * from a view state. Review and purchase-query results start follow-up work, and stored player
 * events are replayed to analytics listeners chosen by kind. A link's size is measured, a
 * downloaded model file is stored on its task handler, and a rating closes its dialog. All three
 * properties are read-only, so nothing changes after construction.
 */
package app.callback2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.roundToIntRect
import androidx.fragment.app.Fragment
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.zzd
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.willy.ratingbar.BaseRatingBar
import fitness.online.app.billing.BaseBillingManager
import fitness.online.app.billing.BillingManager
import fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootFragment
import fitness.online.app.feature.handbook.ui.exercises.details.ViewState
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.HandbookDetailsTab
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.scheduler.SchedulerTransformer
import billing2.QueryPurchasesConsumer
import app.deferred.DeferredAction
import app.startup.defaults.DefaultProvidersLambda
import app.event.SportFoodCallback
import billing2.PurchasesFilter
import market.MarketRedirectListener
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleZipIterable
import java.io.File
import java.util.Collections
import timber.log.Timber

/**
 * Shared callback; what it does depends on the interface it is called through
 * and, for player events, on [kind]. [first] and [second] are the captured values.
 */
class CallbackAdapter(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Deferred.DeferredHandler<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    TextRangeScopeMeasurePolicy,
    ListenerSet.Event<Any>,
    ListenerSet.IterationFinishedEvent<Any>,
    FileDownloadTask.Callback,
    BaseRatingBar.OnRatingChangeListener,
    OnCompleteListener<ReviewInfo?> {

    /**
     * Passes the same provider to both captured handlers, first and then second. Both casts run
     * before either call, so if second has the wrong type, first is never called either.
     */
    override fun handle(provider: Provider<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val first = this.first as Deferred.DeferredHandler<Any?>
        @Suppress("UNCHECKED_CAST")
        val second = this.second as Deferred.DeferredHandler<Any?>
        first.handle(provider)
        second.handle(provider)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment: Fragment = this.first as HandbookExerciseDetailsRootFragment
        val viewState = this.second as ViewState
        // Position must be a valid index of viewState.tabs, and the entry must be a
        // HandbookDetailsTab, or this line throws; the title comes from that tab's string
        // resource.
        tab.setText(fragment.getString((viewState.tabs[position] as HandbookDetailsTab).titleRes))
    }

    /**
     * On success, the review info and activity go to the review manager's a, and the returned
     * object is given a callback built from the activity and a redirect listener built from the
     * activity and the start time.
     */
    override fun onComplete(task: Task<ReviewInfo?>) {
        val reviewManager = this.first as zzd
        val activity = this.second as Activity
        // Read before the review call, so MarketRedirectListener receives the moment just before
        // the flow is launched.
        val start = System.currentTimeMillis()
        if (task.isSuccessful) {
            val reviewInfo = task.result as ReviewInfo
            val complete = reviewManager.a(activity, reviewInfo)
            complete.d(SportFoodCallback(activity, 8))
            complete.b(MarketRedirectListener(activity, start))
        } else {
            // A failed task with no exception does nothing at all: nothing is logged and the
            // market page is not opened.
            task.exception?.let {
                Timber.e(it, "Error on start review Flow")
                IntentHelper.openAppInMarket(activity)
            }
        }
    }

    /**
     * With response code 0 (the billing library's OK code), the purchases are first handed to the
     * manager and then each one is verified as a Single. The results are zipped through
     * PurchasesFilter, and subscribe sends the zipped result to the first QueryPurchasesConsumer
     * and any error to the second.
     */
    fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        val billingManager = this.first as BillingManager
        val listener = this.second as BaseBillingManager.QueryPurchasesListener
        if (result.responseCode == 0) {
            billingManager.handlePurchases(list)
            val purchases = ArrayList<SingleSource<out Any?>>()
            for (purchase in list) {
                purchases.add(billingManager.verifyPurchase(purchase))
            }
            // When zero purchases are returned, the zip is skipped and the listener gets an empty
            // list directly.
            if (!purchases.isEmpty()) {
                SingleZipIterable(
                    purchases,
                    PurchasesFilter()
                ).b(SchedulerTransformer.create())
                    .subscribe(QueryPurchasesConsumer(listener, 0), QueryPurchasesConsumer(listener, 1))
                // Returning here keeps the empty-list and error reports from also firing after the
                // zip has been subscribed.
                return
            }
            listener.onSuccess(Collections.EMPTY_LIST)
            return
        }
        // Any non-zero response code reports an error without handling or verifying the returned
        // list.
        listener.onError()
    }

    /**
     * Replays one stored player event to a single listener. Kind picks which AnalyticsListener
     * method is called, with first as the event time and second as the payload.
     */
    override fun invoke(report: Any) {
        when (this.kind) {
            4 -> {
                val eventTime = this.first as AnalyticsListener.EventTime
                val playbackParameters = this.second as PlaybackParameters
                (report as AnalyticsListener).onPlaybackParametersChanged(eventTime, playbackParameters)
            }
            5 -> {
                val eventTime2 = this.first as AnalyticsListener.EventTime
                val commands = this.second as Player.Commands
                (report as AnalyticsListener).onAvailableCommandsChanged(eventTime2, commands)
            }
            6 -> {
                val eventTime3 = this.first as AnalyticsListener.EventTime
                val tracks = this.second as Tracks
                (report as AnalyticsListener).onTracksChanged(eventTime3, tracks)
            }
            8 -> {
                val eventTime4 = this.first as AnalyticsListener.EventTime
                val audioAttributes = this.second as AudioAttributes
                (report as AnalyticsListener).onAudioAttributesChanged(eventTime4, audioAttributes)
            }
            9 -> {
                val eventTime5 = this.first as AnalyticsListener.EventTime
                val metadata = this.second as Metadata
                (report as AnalyticsListener).onMetadata(eventTime5, metadata)
            }
            // A plain list of cues goes to the deprecated list overload; kind 12 passes a CueGroup
            // to the newer overload instead.
            10 -> {
                val eventTime6 = this.first as AnalyticsListener.EventTime

                @Suppress("UNCHECKED_CAST")
                val list = this.second as List<Cue>

                @Suppress("DEPRECATION")
                (report as AnalyticsListener).onCues(eventTime6, list)
            }
            11 -> {
                val eventTime7 = this.first as AnalyticsListener.EventTime
                val deviceInfo = this.second as DeviceInfo
                (report as AnalyticsListener).onDeviceInfoChanged(eventTime7, deviceInfo)
            }
            12 -> {
                val eventTime8 = this.first as AnalyticsListener.EventTime
                val cueGroup = this.second as CueGroup
                (report as AnalyticsListener).onCues(eventTime8, cueGroup)
            }
            // Both the VideoSize overload and the older width and height overload are called, with
            // 0 passed as the rotation. For example, a 1920 by 1080 size with ratio 1.0 reaches
            // the second call as 1920, 1080, 0, 1.0.
            13 -> {
                val eventTime9 = this.first as AnalyticsListener.EventTime
                val videoSize = this.second as VideoSize
                val analyticsListener3 = report as AnalyticsListener
                analyticsListener3.onVideoSizeChanged(eventTime9, videoSize)
                analyticsListener3.onVideoSizeChanged(eventTime9, videoSize.width, videoSize.height, 0, videoSize.pixelWidthHeightRatio)
            }
            else -> {
                val eventTime10 = this.first as AnalyticsListener.EventTime
                val trackSelectionParameters = this.second as TrackSelectionParameters
                (report as AnalyticsListener).onTrackSelectionParametersChanged(eventTime10, trackSelectionParameters)
            }
        }
    }

    /**
     * Builds an Events object from the collected flags and the collector's e, then reports it
     * together with the player to the listener.
     */
    override fun invoke(report: Any, flg: FlagSet) {
        val analyticsCollector = this.first as DefaultAnalyticsCollector
        val player = this.second as Player
        (report as AnalyticsListener).onEvents(player, AnalyticsListener.Events(flg, analyticsCollector.e))
    }

    /**
     * With no text layout yet, or when TextLinkScope.b returns null for the annotation, the link
     * is laid out as 0 by 0. Otherwise its size comes from the bounds of the path covering the
     * range.
     */
    override fun measure(measure: TextRangeLayoutMeasureScope): TextRangeLayoutMeasureResult {
        val manager = this.first as TextLinkScope
        val selectableLinkAnnotation = this.second as AnnotatedString.Range<*>
        val layout = manager.textLayoutResult ?: return measure.layout(0, 0, DefaultProvidersLambda(5))
        val range = TextLinkScope.b(selectableLinkAnnotation, layout)
        if (range == null) {
            return measure.layout(0, 0, DefaultProvidersLambda(6))
        }
        // Each edge is rounded separately. For example, a path from 10.4 to 50.6 across and 0 to
        // 20.2 down becomes 10..51 by 0..20, giving a size of 41 by 20.
        val bounds = layout.getPathForRange(range.start, range.end).getBounds().roundToIntRect()
        return measure.layout(bounds.width, bounds.height, DeferredAction(bounds, 24))
    }

    /**
     * The model and the downloaded file are both stored on the task handler before its runnable h
     * runs, so the runnable sees them set. If h is null, this only stores them.
     */
    override fun onComplete(compressedFile: File) {
        val taskHandler = this.first as ModelManager.TaskHandler
        val rule = this.second as Model
        taskHandler.setModel(rule)
        taskHandler.setRuleFile(compressedFile)
        val runnable = taskHandler.h
        runnable?.run()
    }

    /**
     * The dialog is dismissed before the listener is told. The rating is truncated toward zero, so
     * 3.5 stars is reported as 3.
     */
    override fun e(rating: Float) {
        val ratingDialog = this.first as AlertDialog
        val listener = this.second as DialogHelper.RateAppDialogListener
        ratingDialog.dismiss()
        listener.onRated(rating.toInt())
    }
}
