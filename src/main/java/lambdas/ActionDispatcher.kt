/*
 * Bundles many unrelated small actions into one function object: each instance pairs a target with
 * an integer kind, and invoke runs the handler chosen by kind. Every handler first casts target to
 * the one type it works with, so a kind paired with a target of another type throws a
 * ClassCastException when invoked, not when constructed. Handlers either build and return
 * something from the target's fields or act on the target and return nothing, in which case invoke
 * yields Unit.
 */
package lambdas

import android.graphics.RectF
import android.net.ConnectivityManager
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.text.input.internal.CursorAnchorInfoController
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.calculateSelectionMagnifierCenterAndroid_hUlJWOE
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.paging.compose.LazyPagingItems
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import com.vk.id.VKID
import com.vk.id.`VKID$Companion$init$2`
import com.vk.id.internal.di.VKIDDeps
import com.vk.id.logger.LogEngine
import com.vk.id.network.groupsubscription.InternalVKIDGroupSubscriptionApiContract
import com.vk.id.network.http.ssl.SSLConfigurator
import com.vk.id.test.InternalVKIDTestBuilder
import app.muscles.ui.ActionWrapper
import fitness.online.app.NetworkConnectionObserverImpl
import fitness.online.app.activity.addCourse.Action
import fitness.online.app.activity.addCourse.AddCourseFromShareFragment
import fitness.online.app.activity.addCourse.AddCourseFromShareViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarWidget
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingRecommendationWidget
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingRecommendationWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.base.StatefulWidgetItemBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.base.WidgetItemView
import fitness.online.app.activity.main.fragment.user.page.feedBack.UserFeedBackFragment
import fitness.online.app.activity.workoutResults.WorkoutResultsActivity
import fitness.online.app.chat.ui.channel.sections.findNewestPost
import fitness.online.app.chat.ui.chatlist.ChatListViewModel
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewFragment
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.OverviewAction
import fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListFragment
import fitness.online.app.mvp.BaseMaterialActivity
import fitness.online.app.mvp.BaseMaterialFragment
import fitness.online.app.util.DecorSystemBarsDelegate
import fitness.online.app.util.vico.chartview.FoCartesianChartView

/**
 * Target is typed Any so one class can serve every kind. Kind values 0 through 28 each name a
 * handler, and every other value, negatives included, falls through to rebuildLine.
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> createWidgetBuilder()
        1 -> createWidgetBuilder4()
        2 -> getExtras()
        3 -> previewClicked()
        4 -> decorSystemBarsDelegate()
        5 -> init()
        6 -> onInactive()
        7 -> createdSavedStateHandle()
        8 -> restore()
        9 -> builderProvider()
        10 -> latestPost()
        11 -> currentInfo()
        12 -> imm()
        13 -> inputConnection()
        14 -> textLayoutValue()
        15 -> connectivityManager()
        16 -> runAction()
        17 -> api()
        18 -> fromLogEngine()
        19 -> fromGroupSubscriptionApi()
        20 -> fromSslConfigurator()
        21 -> build()
        22 -> calculateMagnifierCenter()
        23 -> closeClicked()
        24 -> restorePage()
        25 -> checked()
        26 -> onResume()
        27 -> setState()
        28 -> getCartesianBounds()
        else -> rebuildLine()
    }

    /**
     * Each call constructs a fresh builder from the widget's resources and prefsHelper, so
     * repeated invocations never share a builder.
     */
    private fun createWidgetBuilder(): TrainingCalendarWidgetBuilder {
        val widget = target as TrainingCalendarWidget
        return TrainingCalendarWidgetBuilder(widget.resources, widget.prefsHelper)
    }

    private fun createWidgetBuilder4(): TrainingRecommendationWidgetBuilder {
        val widget = target as TrainingRecommendationWidget
        return TrainingRecommendationWidgetBuilder(widget.contextHolder)
    }

    /**
     * Reads the string list stored under the guid_list key of the activity's current intent, or
     * null when that extra is absent.
     */
    private fun getExtras(): java.util.ArrayList<String>? {
        val activity = target as WorkoutResultsActivity
        return activity.intent.getStringArrayListExtra("guid_list")
    }

    /**
     * The click is not handled here; it is forwarded to the fragment's view model as an action.
     */
    private fun previewClicked() {
        val fragment = target as HandbookExerciseOverviewFragment
        fragment.viewModel.dispatchAction(OverviewAction.PreviewPlayClicked)
    }

    private fun decorSystemBarsDelegate(): DecorSystemBarsDelegate {
        val activity = target as BaseMaterialActivity
        return DecorSystemBarsDelegate(activity.window)
    }

    /**
     * Runs initialize only while the fragment reports itself uninitialized, so invoking this after
     * initialization does nothing.
     */
    private fun init() {
        val fragment = target as BaseMaterialFragment
        if (!fragment.initialized) {
            fragment.initialize()
        }
    }

    private fun onInactive() {
        (target as androidx.lifecycle.CoroutineLiveData<*>).m = null
    }

    private fun createdSavedStateHandle(): Any? {
        return SavedStateHandleSupport.getSavedStateHandlesVM(target as ViewModelStoreOwner)
    }

    /**
     * A new Recreator is added on every call, so invoking this twice registers two observers on
     * the same lifecycle.
     */
    private fun restore() {
        val owner = target as SavedStateRegistryOwner
        owner.getLifecycle().addObserver(Recreator(owner))
    }

    private fun builderProvider(): StatefulWidgetItemBuilder<*, *>? {
        return (target as WidgetItemView).getBuilderProvider().invoke()
    }

    /**
     * Only items already loaded appear in itemSnapshotList, so the newest post is sought among
     * those alone.
     */
    private fun latestPost(): Any? {
        return findNewestPost((target as LazyPagingItems<*>).itemSnapshotList)
    }

    private fun currentInfo(): Any? {
        return (target as CursorAnchorInfoController).a()
    }

    /**
     * Looks the service up by the input_method name through the context. The plain cast throws if
     * the lookup yields null or another type, so this never actually returns null.
     */
    private fun imm(): InputMethodManager? {
        val service = (target as InputMethodManagerImpl).a.getContext().getSystemService("input_method")
        return service as InputMethodManager
    }

    /**
     * With fullEditor set to false, BaseInputConnection runs in its limited mode for views that
     * are not full text editors.
     */
    private fun inputConnection(): BaseInputConnection {
        return BaseInputConnection((target as LegacyTextInputMethodRequest).a, false)
    }

    private fun textLayoutValue(): Any? {
        return (target as TextLayoutState).a.value
    }

    /**
     * The class-based getSystemService lookup returns null if the service is unavailable, and the
     * nullable return passes that on.
     */
    private fun connectivityManager(): ConnectivityManager? {
        return (target as NetworkConnectionObserverImpl).contextHolder.requireContext().getSystemService(ConnectivityManager::class.java)
    }

    private fun runAction() {
        (target as ActionWrapper).invoke()
    }

    /**
     * Kinds 17 to 21 hand the cast target to a static helper and return that helper's result
     * untyped.
     */
    private fun api(): Any? {
        return VKID.d((target as VKIDDeps))
    }

    private fun fromLogEngine(): Any? {
        return VKID.Companion.b((target as LogEngine))
    }

    private fun fromGroupSubscriptionApi(): Any? {
        return `VKID$Companion$init$2`.F((target as InternalVKIDGroupSubscriptionApiContract))
    }

    private fun fromSslConfigurator(): Any? {
        return SSLConfigurator.a((target as SSLConfigurator))
    }

    private fun build(): Any? {
        return InternalVKIDTestBuilder.a((target as InternalVKIDTestBuilder))
    }

    /**
     * A center is computed only when B is set or the current drag gesture was started by touch.
     * Every other case falls back to the constant below.
     */
    private fun calculateMagnifierCenter(): Offset {
        val node = target as TextFieldMagnifierNodeImpl28
        if (node.B || node.y.getDirectDragGestureInitiator() === TextFieldSelectionState.InputType.Touch) {
            val magnifierCenter = calculateSelectionMagnifierCenterAndroid_hUlJWOE(
                node.x,
                node.y,
                node.A,
                ((node.G.getValue() as androidx.compose.ui.unit.IntSize).a)
            )
            // The helper returns the offset packed into a Long, and this Offset constructor takes
            // that packed form directly.
            return Offset(magnifierCenter)
        }
        // Packed offset with both coordinates NaN
        return Offset(9205357640488583168L)
    }

    /**
     * The value from viewModel is cast to AddCourseFromShareViewModel, so any other type throws
     * before the action is sent.
     */
    private fun closeClicked() {
        val fragment = target as AddCourseFromShareFragment
        val viewModel = (fragment.viewModel.value as AddCourseFromShareViewModel)
        viewModel.dispatchAction(Action.CloseClicked)
    }

    /**
     * Hands the adapter's e a one-element list holding only ratingItem together with 0, then sets
     * d to 1, and only after both adapter calls scrolls the list.
     */
    private fun restorePage() {
        val fragment = target as UserFeedBackFragment
        val adapter = fragment.adapter
        val ratingItem = fragment.ratingItem
        val items = java.util.ArrayList<com.trimf.recycler.item.BaseItem<*>>()
        items.add(ratingItem)
        adapter.e(0, items)
        fragment.adapter.d = 1
        val layoutManager = fragment.recyclerView.layoutManager
        // The scroll is skipped when the layout manager is null or not a LinearLayoutManager.
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    /**
     * The fully qualified Action keeps this chat list action apart from the addCourse Action
     * imported above.
     */
    private fun checked() {
        (target as ChatListViewModel).dispatchAction(fitness.online.app.chat.ui.chatlist.Action.OnChatOptionsMenuDismiss)
    }

    private fun onResume() {
        val fragment = target as HandbookExerciseListFragment
        // The flag is cleared before scrolling, so one request produces one jump to the top
        // instead of one on every resume.
        if (fragment.shouldScrollToTop) {
            fragment.shouldScrollToTop = false
            fragment.binding.recyclerView.scrollToPosition(0)
        }
    }

    private fun setState() {
        (target as com.google.android.material.bottomsheet.BottomSheetBehavior<*>).setState(3)
    }

    /**
     * A view with no chart yet yields null instead of throwing.
     */
    private fun getCartesianBounds(): RectF? {
        val view = target as FoCartesianChartView
        val chart = view.chart
        return chart?.bounds
    }

    /**
     * Clears Y, then invalidates semantics, measurement and draw so the node is redone in all
     * three passes. The true it returns is what invoke yields for every kind outside 0 to 28.
     */
    private fun rebuildLine(): Boolean {
        val node = target as TextAnnotatedStringNode
        node.Y = null
        androidx.compose.ui.node.invalidateSemantics(node)
        androidx.compose.ui.node.invalidateMeasurement(node)
        androidx.compose.ui.node.invalidateDraw(node)
        return true
    }
}
