// Some of these tasks reach internal members of Compose and kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.action2

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import com.facebook.CallbackManager
import com.google.android.filament.gltfio.FilamentAsset
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.editCourse.ui.EditCourseAction
import fitness.online.app.activity.editCourse.ui.EditCourseDialog
import fitness.online.app.activity.login.social_facades.FacebookSdkFacade
import fitness.online.app.activity.main.fragment.feed.FeedFragment
import fitness.online.app.activity.main.fragment.oldVideoPlayer.OldVideoPlayerFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleContract.View
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryVideoViewWrapperViewState
import fitness.online.app.core.domain.model.trainer.clients.TrainerClientsTab
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseWeightType
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.data.local.invoices.ServiceInvoicesRepository
import fitness.online.app.data.local.widget.PreferencesWidgetSettingsStorage
import fitness.online.app.database.core.extension.EmptyPagingSource
import fitness.online.app.databinding.FragmentFeedBinding
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.feature.trainer.clients.data.TrainerClientsRepository
import fitness.online.app.feature.trainer.clients.ui.Action
import fitness.online.app.feature.trainer.clients.ui.TrainerClientsFragment
import fitness.online.app.feature.trainer.clients.ui.ViewEffect
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExercise
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.WeakDeviceHelper
import fitness.online.app.util.darkMode.DarkModeController
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.trainings.ExerciseHelper
import fitness.online.app.util.units.UnitsHelper
import io.github.sceneview.loaders.ModelLoader
import java.text.DecimalFormat
import java.time.Instant
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.a
import kotlinx.serialization.json.internal.namingStrategy
import app.serialization.SealedDescriptorBuilder
import app.callbacks4.SwitchingCallback
import app.prefs.PreferenceChangeForwarder
import timber.log.Timber

/**
 * Function object that binds the captured view state to the fragment's video view wrapper. If the
 * wrapper is null, nothing happens.
 */
class FragmentActionLambdaRunner(
    private val fragment: ExerciseHistoryFragment,
    private val newState: ExerciseHistoryVideoViewWrapperViewState
) : () -> Unit {
    override fun invoke() {
        fragment.videoViewWrapper?.bindViewState(newState)
    }
}

class FragmentActionLambdaRunner2(
    private val exercise: HandbookExercise,
    private val fragment: ExerciseHistoryFragment
) : () -> Unit {
    override fun invoke() {
        // The dark or light video URL is chosen by the dark-mode setting at the moment of
        // invocation, not when the object is built.
        val videoUrl = if (DarkModeController.isDarkMode()) {
            exercise.darkVideoUrl
        } else {
            exercise.videoUrl
        }
        // Devices flagged as weak open the video in a separate activity. All other devices push an
        // OldVideoPlayerFragment onto the stack, with the URL and title passed under the "url" and
        // "name" argument keys.
        if (WeakDeviceHelper.isWeakDevice()) {
            IntentHelper.openHandbookExerciseVideoActivity(fragment.requireActivity(), videoUrl, exercise.title)
        } else {
            val videoFragment = OldVideoPlayerFragment()
            val arguments = Bundle()
            arguments.putString("url", videoUrl)
            arguments.putString("name", exercise.title)
            videoFragment.arguments = arguments
            fragment.pushFragment(videoFragment)
        }
    }
}

class FragmentActionLambdaRunner3(
    private val fragment: ExerciseHistoryFragment,
    private val exercise: TrainingDayExercise
) : () -> Unit {
    /**
     * Acts only on weak devices, and only when the parent fragment is an
     * ExerciseHistoryPagerFragment. In every other case, invoking it does nothing.
     */
    override fun invoke() {
        if (WeakDeviceHelper.isWeakDevice()) {
            val parent = fragment.parentFragment
            if (parent is ExerciseHistoryPagerFragment) {
                parent.newHistoryRecord(exercise)
            }
        }
    }
}

/**
 * Paging factory for trainer clients. Each call asks the repository's data source for a new
 * PagingSource filtered by the tab's filter key, as Paging calls such a factory again after every
 * invalidation.
 */
class TrainerClientsPagingSourceFactory(
    private val repository: TrainerClientsRepository,
    private val tab: TrainerClientsTab
) : () -> PagingSource<*, *> {
    override fun invoke(): PagingSource<*, *> {
        return repository.dataSource.getPagingSource(tab.filterKey)
    }
}

/**
 * Sets a new schedule start date on the presenter's course, then pushes the recomputed state to
 * the view.
 */
class ScheduleStartUpdater(
    private val presenter: WorkoutScheduleFragmentPresenter,
    private val startDate: Instant
) : () -> Unit {
    override fun invoke() {
        val courseHolder = presenter.courseHolder
        // copy keeps every other course field. If the course is null, it stays null and the new
        // date is dropped.
        courseHolder.course = courseHolder.course?.copy(scheduleStartDate = startDate)
        // Refresh, clearing of the item list and state update run in this order, and the view
        // receives presenter.state only after all three.
        presenter.refreshSchedule()
        presenter.scheduleItems = emptyList()
        presenter.updateState()
        // When no view is attached, the new state stays in the presenter and nothing is displayed.
        val view = presenter.getView()
        if (view != null) {
            (view as View).displayState(presenter.state)
        }
    }
}

class ModelDestroyer(
    private val loader: ModelLoader,
    private val asset: FilamentAsset
) : () -> Unit {
    /**
     * Releases the Filament asset through the model loader when invoked.
     */
    override fun invoke() {
        loader.destroyModel(asset)
    }
}

class SendToClientConfirmAction(
    private val fragment: TrainerClientsFragment,
    private val effect: ViewEffect
) : () -> Unit {
    override fun invoke() {
        // The cast requires the effect to be a ShowSendToClientConfirmDialog. Any other ViewEffect
        // throws ClassCastException when this runs, before anything is dispatched.
        fragment.viewModel
            .dispatchAction(Action.OnSendToClientConfirmed((effect as ViewEffect.ShowSendToClientConfirmDialog).content))
    }
}

/**
 * Forwards a copy-day confirmation to the action handler, carrying the day key from the dialog.
 */
class CopyDayConfirmAction(
    private val onAction: (EditCourseAction) -> Unit,
    private val dialog: EditCourseDialog.ConfirmationToCopyDay
) : () -> Unit {
    override fun invoke() {
        onAction(EditCourseAction.OnCopyDayConfirmed(dialog.dayKey))
    }
}

/**
 * Forwards a delete-day confirmation to the action handler, carrying the day key from the dialog.
 */
class DeleteDayConfirmAction(
    private val onAction: (EditCourseAction) -> Unit,
    private val dialog: EditCourseDialog.ConfirmationToDeleteDay
) : () -> Unit {
    override fun invoke() {
        onAction(EditCourseAction.OnDeleteDayConfirmed(dialog.dayKey))
    }
}

class ValueStackTraceProvider(
    private val context: CompositionErrorContextImpl,
    private val value: Any?
) : () -> Any? {
    /**
     * Returns the result of stackTraceForValue on the context's a member for the captured value,
     * and computes it only when invoked.
     */
    override fun invoke(): Any? {
        return context.a.stackTraceForValue(value)
    }
}

/**
 * Builds a sealed polymorphic descriptor on demand under the given serial name. Its builder block
 * is a SealedDescriptorBuilder made from the serializer, with 0 as its second argument.
 */
class SealedDescriptorFactory(
    private val serialName: String,
    private val serializer: SealedClassSerializer<*>
) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor {
        return buildSerialDescriptor(serialName, PolymorphicKind.SEALED, builder = SealedDescriptorBuilder(serializer, 0))
    }
}

class InvoicesPagingSourceFactory(
    private val repository: ServiceInvoicesRepository,
    private val serviceType: TrainerServiceType
) : () -> PagingSource<*, *> {
    override fun invoke(): PagingSource<*, *> {
        // Any throwable, including one from requireActiveUserId, is logged and replaced by an
        // empty paging source, so the list shows nothing rather than failing.
        return try {
            val userId = repository.userSession.requireActiveUserId()
            repository.dataSource.observeInvoices(userId, serviceType)
        } catch (e: Throwable) {
            Timber.e(e, "Error to load invoices")
            EmptyPagingSource<Any, Any>()
        }
    }
}

class WidgetSettingsListenerRemover(
    private val storage: PreferencesWidgetSettingsStorage,
    private val listener: PreferenceChangeForwarder
) : () -> Unit {
    override fun invoke() {
        // The listener passed here must be the same instance that was registered, because
        // unregistering removes that exact object.
        storage.preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}

class EnumDescriptorProvider(
    private val serializer: EnumSerializer<*>,
    private val serialName: String
) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor {
        // Returns serializer.b when it is non-null. Otherwise it builds an EnumDescriptor named
        // serialName with one element per entry of serializer.a.
        var descriptor = serializer.b
        if (descriptor == null) {
            val values = serializer.a
            // The new descriptor is not stored back in the serializer, so each call made while b
            // is null builds another one.
            val enumDescriptor = EnumDescriptor(serialName, values.size)
            descriptor = enumDescriptor
            for (value in values) {
                // Each element takes the constant's name and is marked not optional. For example,
                // constants X and Y become elements X and Y at indices 0 and 1.
                enumDescriptor.addElement(value.name, false)
            }
        }
        return descriptor
    }
}

class ObjectDescriptorFactory(
    private val serialName: String,
    private val serializer: ObjectSerializer<*>
) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor {
        // Builds an object-kind descriptor under the serial name, with a SwitchingCallback over
        // the serializer as the builder block.
        return buildSerialDescriptor(serialName, StructureKind.OBJECT, builder = SwitchingCallback(serializer, 24))
    }
}

class TextFieldValueSync(
    private val value: TextFieldValue,
    private val state: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        // Only a change in selection or composition updates the state. For example, with selection
        // 3..3 and a null composition on both sides, the state keeps its old value even when the
        // text differs.
        if (value.selection != state.value.selection || value.composition != state.value.composition) {
            state.value = value
        }
    }
}

class AnnotatedTextProvider(
    private val scope: TextLinkScope?,
    private val text: AnnotatedString
) : () -> AnnotatedString {
    override fun invoke(): AnnotatedString {
        // Returns the scope's annotated text after its annotators run, or the captured text when
        // there is no scope.
        return scope?.applyAnnotators() ?: text
    }
}

class FacebookCallbackRemover(
    private val facade: FacebookSdkFacade,
    private val callbackManager: CallbackManager
) : () -> Unit {
    override fun invoke() {
        // Removes the login callback tied to this callback manager from the facade's login
        // manager.
        facade.loginManager.unregisterCallback(callbackManager)
    }
}

/**
 * Builds a map from every accepted JSON key to its element index for one descriptor.
 */
class JsonNamesMapBuilder(
    private val descriptor: SerialDescriptor,
    private val json: Json
) : () -> Map<String, Int> {
    override fun invoke(): Map<String, Int> {
        val map = LinkedHashMap<String, Int>()
        // Keys are lowercased only for enum descriptors when decodeEnumsCaseInsensitive is on.
        // Class properties keep their case.
        val caseInsensitive = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
        val strategy = namingStrategy(descriptor, json)
        for (index in 0 until descriptor.elementsCount) {
            // Aliases are read only when the element has exactly one JsonNames annotation. Zero or
            // several annotations give null, and no aliases are added.
            val jsonNames = descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().singleOrNull()
            // Each alias is registered for this element's index through helper a, and is
            // lowercased in case-insensitive mode.
            jsonNames?.names?.forEach { alias ->
                a(map, descriptor, if (caseInsensitive) alias.lowercase() else alias, index)
            }
            // Case-insensitive mode takes precedence over a naming strategy and adds the
            // lowercased declared name. Otherwise a strategy adds its transformed name, for
            // example SnakeCase turns userId into user_id. With neither, no extra name is added
            // here.
            val name = when {
                caseInsensitive -> descriptor.getElementName(index).lowercase()
                strategy != null -> strategy.serialNameForJson(descriptor, index, descriptor.getElementName(index))
                else -> null
            }
            if (name != null) {
                a(map, descriptor, name, index)
            }
        }
        // An empty result is replaced by the shared emptyMap() instance instead of returning the
        // empty LinkedHashMap.
        return if (map.isEmpty()) emptyMap() else map
    }
}

class JsonElementNamesBuilder(
    private val descriptor: SerialDescriptor,
    private val strategy: JsonNamingStrategy
) : () -> Array<String> {
    override fun invoke(): Array<String> {
        val count = descriptor.elementsCount
        // The array follows the descriptor's element order. With three elements it holds three
        // names, and the name at index i is the strategy's name for element i.
        return Array(count) { index ->
            strategy.serialNameForJson(descriptor, index, descriptor.getElementName(index))
        }
    }
}

class ObjectRefAssigner(
    private val ref: Ref.ObjectRef<Any?>,
    private val block: () -> Any?
) : () -> Unit {
    override fun invoke() {
        // Runs the block and stores its result in the shared ref, so any code holding the same ref
        // sees the value after invocation.
        ref.element = block()
    }
}

class ContextMenuOffsetProvider(
    private val dataProvider: TextContextMenuDataProvider,
    private val coordinates: () -> LayoutCoordinates
) : () -> IntOffset {
    override fun invoke(): IntOffset {
        // Reads the coordinates anew on each call and rounds the position to whole pixels. For
        // example, (10.4, 20.6) becomes (10, 21).
        return dataProvider.position(coordinates()).round()
    }
}

class ContextMenuItemClick(
    private val item: TextContextMenuItem,
    private val session: TextContextMenuSession
) : () -> Unit {
    override fun invoke() {
        // Runs the item's click action with the captured menu session.
        item.onClick.invoke(session)
    }
}

class LegacyIntentSender(
    private val context: Context,
    private val classification: TextClassification
) : () -> Unit {
    override fun invoke() {
        // Sends the classification's legacy intent through the API 28 helper, using the captured
        // context.
        TextClassificationHelperApi28.sendLegacyIntent(context, classification)
    }
}

class FeedItemAnimatorSetter(
    private val recyclerView: RecyclerView,
    private val fragment: FeedFragment
) : () -> Unit {
    override fun invoke() {
        // Sets the fragment's current item animator on the recycler view at the moment of
        // invocation.
        recyclerView.itemAnimator = fragment.itemAnimator
    }
}

class FeedVideoScrollUpdater(
    private val fragment: FeedFragment,
    private val binding: FragmentFeedBinding
) : () -> Unit {
    override fun invoke() {
        // Updates video playback only while the fragment is both added and resumed, and only when
        // a scroll listener exists. Otherwise the call does nothing.
        if (fragment.isAdded && fragment.isResumed) {
            fragment.videoScrollListener?.update(binding.recyclerView, fragment.videoPlaybackState)
        }
    }
}

class DayExerciseRecommendedWeightProvider(
    private val context: Context,
    private val dto: DayExerciseDto
) : () -> CharSequence? {
    override fun invoke(): CharSequence? {
        val pair: Pair<Any?, CharSequence?>
        // Only power exercises get a label. Every other exercise type yields null.
        if (dto.handbookExerciseType != HandbookExerciseType.POWER) {
            pair = null to null
        } else {
            val weightType = TrainingDayExerciseWeightType.fromStringValue(dto.weight_type)
            if (weightType == TrainingDayExerciseWeightType.IN_KG) {
                val recommendedWeight = dto.recommendedWeightValue
                // A missing weight or a weight of exactly 0.0 yields null. Otherwise the label is
                // the formatted weight, the unit separator and the unit label, parsed as HTML.
                pair = if (recommendedWeight != null && recommendedWeight != 0.0) {
                    val formatted = Html.fromHtml(
                        UnitsHelper.formatWeight(recommendedWeight) +
                            App.component.measurementFormatter().unitsSeparator() +
                            UnitsHelper.getWeightUnitLabel(),
                        0
                    )
                    // The converted numeric weight is stored in the first half of the pair, but
                    // only the text half is returned.
                    UnitsHelper.convertWeight(recommendedWeight).first to formatted
                } else {
                    null to null
                }
            } else if (weightType == TrainingDayExerciseWeightType.IN_PERCENT) {
                val percent = dto.recommended_max_weight_percent
                // A missing percent or a percent of 0.0 yields null. The "#.##" pattern keeps at
                // most two decimals and drops trailing zeros, so 70.0 becomes 70 and 33.333
                // becomes 33.33.
                pair = if (percent != null && percent != 0.0) {
                    null to Html.fromHtml(
                        context.getString(R.string.lbl_weight_percent_valued, DecimalFormat("#.##").format(percent)),
                        0
                    )
                } else {
                    null to null
                }
            } else {
                // Any weight type other than kilograms or percent yields null.
                pair = null to null
            }
        }
        return pair.second
    }
}

class ActiveExerciseRecommendedWeightProvider(
    private val context: Context,
    private val exercise: ActiveTrainingDayExercise
) : () -> CharSequence? {
    override fun invoke(): CharSequence? {
        // Takes the text half of ExerciseHelper's recommended-weight pair. The cast requires that
        // half to be a CharSequence or null.
        return ExerciseHelper.getRecommendedWeightFormatted(context, exercise).second as CharSequence?
    }
}
