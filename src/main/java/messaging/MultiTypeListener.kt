/*
 * Adapts one target object to many callback interfaces, so a single instance can be handed
 * wherever any of them is expected. Each callback casts target to the type that callback needs and
 * forwards to it. Where one interface serves several call sites, the integer kind picks the
 * branch. A target and kind that do not match fail only when the callback runs, as a
 * ClassCastException. The instance holds no mutable state of its own.
 */
package messaging

import android.os.Bundle
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.tooling.SnapshotObserver
import androidx.compose.runtime.snapshots.tooling.a
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.ts.SeiReader
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.polidea.rxandroidble2.internal.connection.ConnectionSubscriptionWatcher
import fitness.online.app.activity.editCourse.fragment.EditCourseFragmentV2
import fitness.online.app.activity.editCourse.ui.EditCourseAction
import fitness.online.app.activity.main.fragment.more.MoreFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentPresenter
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.feature.trainer.clients.ui.Action
import fitness.online.app.feature.trainer.clients.ui.TrainerClientsFragment
import fitness.online.app.util.extensions.getBooleanOrNull
import fitness.online.app.util.storage.SharedPreferencesStorage
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import org.jivesoftware.smack.c2s.ModularXmppClientToServerConnection
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.util.EqualsUtil
import org.jivesoftware.smack.util.Predicate
import org.jivesoftware.smack.util.Supplier
import org.jivesoftware.smackx.jingle.JingleSession
import org.jivesoftware.smackx.ox.OpenPgpManager
import org.jivesoftware.smackx.ox.element.PublicKeysListElement
import org.jivesoftware.smackx.pep.PepEventListener
import org.jivesoftware.smackx.softwareinfo.form.SoftwareInfoForm
import org.jivesoftware.smackx.stanza_content_encryption.element.JidAffixElement
import org.jivesoftware.smackx.stanza_content_encryption.element.RandomPaddingAffixElement
import org.jivesoftware.smackx.stanza_content_encryption.element.TimestampAffixElement
import org.jivesoftware.smackx.usertune.element.UserTuneElement
import org.jivesoftware.smackx.xdata.FormField
import org.jxmpp.jid.EntityBareJid

/**
 * Shared callback that forwards to [target]; [kind] selects the behaviour
 * for interfaces that are used in more than one place.
 */
class MultiTypeListener(val target: Any, val kind: Int) :
    FragmentResultListener, Supplier<Any?>, EqualsUtil.EqualsComperator<Any>, PepEventListener<ExtensionElement>,
    Predicate<Any>, Consumer<Any>, SwipeRefreshLayout.OnRefreshListener, ObserverHandle,
    ReorderingSeiMessageQueue.SeiConsumer, BiFunction<Any, Any, Any>, ComponentFactory<Any>,
    io.reactivex.functions.Predicate<Any>, ObservableOnSubscribe<Any> {

    /** Unregisters the snapshot observer; an emptied list is reset to null. */
    override fun dispose() {
        val observer = target as SnapshotObserver
        // The read, removal and write-back of a happen in one synchronized block on lock, so other
        // code holding the same lock cannot interleave between them.
        synchronized(lock) {
            val remaining = a?.remove(observer)
            a = if (remaining != null && !remaining.isEmpty()) remaining else null
        }
    }

    /**
     * kind picks the branch: 12 to 15 and 19 to 22 call target as a one-argument function, and 26
     * calls c on every watcher in the target set. Every other kind, for example 3, treats target
     * as the presenter and item as a course.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any) {
        when (kind) {
            12, 13, 14, 15, 19, 20, 21, 22 -> (target as (Any?) -> Any?).invoke(item)
            26 -> {
                for (watcher in target as Set<ConnectionSubscriptionWatcher>) {
                    watcher.c()
                }
            }
            else -> {
                val presenter = target as TrainingDaysFragmentPresenter
                val course = item as TrainingCourse
                // The view can be absent, and then the course id is dropped rather than kept.
                val view = presenter.view
                if (view != null) {
                    (view as TrainingDaysFragmentContract.View).setCourseId(course.id)
                }
            }
        }
    }

    /**
     * target must be a two-argument function whose result is an Int, or the cast throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any =
        (target as (Any, Any) -> Any).invoke(first, second) as Int

    /**
     * The container is ignored, and the same target instance is returned on every call.
     */
    override fun create(container: ComponentContainer): Any = target

    /**
     * The timestamp and buffer pass through unchanged, together with b taken from the SeiReader
     * target.
     */
    override fun consume(presentationTimeUs: Long, seiBuffer: ParsableByteArray) {
        CeaUtil.a(presentationTimeUs, seiBuffer, (target as SeiReader).b)
    }

    /**
     * kind picks the element type: 2, 5, 6, 7, 8 and 9 map to the listed types, and any other kind
     * maps to FormField.Value. other must be the same type as target, or its cast throws.
     */
    override fun compare(builder: EqualsUtil.Builder, other: Any) {
        when (kind) {
            2 -> JingleSession.a(target as JingleSession, builder, other as JingleSession)
            5 -> SoftwareInfoForm.a(target as SoftwareInfoForm, builder, other as SoftwareInfoForm)
            6 -> JidAffixElement.a(target as JidAffixElement, builder, other as JidAffixElement)
            7 -> RandomPaddingAffixElement.a(target as RandomPaddingAffixElement, builder, other as RandomPaddingAffixElement)
            8 -> TimestampAffixElement.a(target as TimestampAffixElement, builder, other as TimestampAffixElement)
            9 -> UserTuneElement.a(target as UserTuneElement, builder, other as UserTuneElement)
            else -> FormField.Value.a(target as FormField.Value, builder, other as FormField.Value)
        }
    }

    /**
     * The view model is told about the refresh before the adapter reloads.
     */
    override fun onRefresh() {
        val fragment = target as TrainerClientsFragment
        fragment.viewModel.dispatchAction(Action.RefreshRequested)
        fragment.adapter.refresh()
    }

    override fun get(): Any? =
        ModularXmppClientToServerConnection.l(target as ModularXmppClientToServerConnection)

    /**
     * Kind 0 handles results for MoreFragment, and any other kind handles them for
     * EditCourseFragmentV2. requestKey is read in neither branch.
     */
    override fun h(bundle: Bundle, requestKey: String) {
        when (kind) {
            0 -> {
                val fragment = target as MoreFragment
                // The value itself is not inspected, so any non-null result triggers the action,
                // whether true or false.
                if (bundle.getBooleanOrNull("RESULT_FINISH_TRAINING_NEEDED") != null) {
                    fragment.viewModel.dispatchAction(
                        fitness.online.app.activity.main.fragment.more.Action.FinishCurrentTrainingForVacation
                    )
                }
            }
            else -> {
                val fragment = target as EditCourseFragmentV2
                val requestId = bundle.getString("bundle_request_id")
                if (requestId != null) {
                    // A result is dispatched only when the request id is present and the day
                    // editor returns a result for it; otherwise the bundle is ignored.
                    val result = fragment.dayEditorViewModel.consumeResult(requestId)
                    if (result != null) {
                        fragment.viewModel.dispatchAction(EditCourseAction.OnEditDayResult(result))
                    }
                }
            }
        }
    }

    /**
     * Every event is cast to PublicKeysListElement, so any other extension element type throws
     * ClassCastException here.
     */
    override fun onPepEvent(from: EntityBareJid, event: ExtensionElement, id: String, carrierMessage: Message) {
        OpenPgpManager.b(target as OpenPgpManager, from, event as PublicKeysListElement, id, carrierMessage)
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        SharedPreferencesStorage.emitValues(target as SharedPreferencesStorage, emitter)
    }

    /**
     * Kind 4 needs target to be a StanzaFilter and item a Message. Other kinds call target as a
     * function whose result must be a Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(item: Any): Boolean =
        when (kind) {
            4 -> (target as StanzaFilter).accept(item as Message)
            else -> (target as (Any) -> Any).invoke(item) as Boolean
        }
}
