/*
 * Bundles many unrelated zero-argument actions into one Function0 class. The kind value, fixed at
 * construction, picks one branch of invoke, and in most branches target is cast to the type that
 * branch needs. A caller must therefore pair each kind with a matching target, or the cast throws
 * ClassCastException. Kinds outside 0 to 28 fall through to the last branch, which expects a
 * FullscreenManager. Branches that only have side effects return Unit, and the others return the
 * value they compute. Nothing is kept between calls except the two constructor fields.
 */
package lambda.actions

import android.content.Context
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.google.firebase.sessions.UuidGenerator
import fitness.online.app.activity.debug.Action
import fitness.online.app.activity.debug.DebugBaseUrlFragment
import fitness.online.app.activity.debug.DebugFeatureTogglesFragment
import fitness.online.app.activity.debug.DebugInlineVideoFragment
import fitness.online.app.activity.debug.DebugVideoCompressFragment
import fitness.online.app.activity.debug.DebugVideoPlayerFragment
import fitness.online.app.activity.debug.FeatureTogglesAction
import fitness.online.app.activity.main.fragment.measurements.list.MeasurementsFlowMapper
import fitness.online.app.activity.main.fragment.measurements.list.MeasurementsViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardFragmentV2
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsPresenter
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.EditDayHelper
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend.ExerciseRecommendFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend.RecommendFragment
import fitness.online.app.activity.onboarding.AfterAuthOnboardingFragment
import fitness.online.app.activity.prileTec.share.selfie.widget.ShareContentSelfieType1View
import fitness.online.app.analytics.modelviewer.FitnessModelView
import fitness.online.app.analytics.modelviewer.fullscreen.FullscreenManager
import fitness.online.app.api.ChuckerInterceptorFactory
import fitness.online.app.core.config.BuildConfigProvider
import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.fcm.FitnessFirebaseMessagingService
import fitness.online.app.recycler.holder.pharmacy.PharmacyHolder
import fitness.online.app.recycler.holder.trainings.ExerciseHistoryHolder
import fitness.online.app.recycler.item.pharmacy.PharmacyItem
import fitness.online.app.recycler.item.trainings.edit.ExerciseHistoryItem
import fitness.online.app.util.dialog.ToolTipDialogPipPosition
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.locale.LocaleControlStateStorage
import fitness.online.app.util.toolTip.PieChartToolTipConfig
import fitness.online.app.util.toolTip.ToolTipType
import fitness.online.app.view.charts.charts.MultilevelPieChartView
import fitness.online.app.view.charts.data.PieDataSet
import fitness.online.app.view.charts.data.PieEntry
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import lambda.presenter.SwitchedViewAction
import org.orbitmvi.orbit.internal.RealContainer

class SwitchedFunction0(
    val target: Any?,
    val kind: Int,
) : Function0<Any?> {

    /**
     * Fixes kind at 9 and makes the provider the target, so invoke on an instance built this way
     * always returns null.
     */
    constructor(buildConfigProvider: BuildConfigProvider, factory: ChuckerInterceptorFactory) : this(buildConfigProvider, 9)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            target as MultilevelPieChartView
            target.onSelected?.invoke()
            Unit
        }

        1 -> {
            target as Recomposer
            var stepCancellable: Continuation<Unit>? = null
            // The continuation is taken and the state is checked inside one synchronized block, so
            // no other thread holding the same lock can change either between the two steps. Any
            // state at or below ShuttingDown throws CancellationException instead of returning.
            synchronized(target.b) {
                stepCancellable = target.m()
                if (target.v.value <= Recomposer.State.ShuttingDown) {
                    throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume", target.d)
                }
            }
            // Resumes outside the lock, so code that runs when the continuation resumes does not
            // hold the lock. The safe call skips this when no continuation was taken.
            stepCancellable?.resume(Unit)
            Unit
        }

        2 -> {
            target as TrainingDashboardFragmentV2
            // True only when the view exists and the scroll container cannot scroll further up,
            // that is, when it sits at the top. The && short-circuits, so binding is read only
            // after view has been found non-null.
            target.view != null && !target.binding.scrollContainer.canScrollVertically(-1)
        }

        3 -> (target as TrainingDashboardViewModel).widgetsFactory.create()
        4 -> {
            target as ShareContentSelfieType1View
            val params = target.binding.contentView.layoutParams as ConstraintLayout.LayoutParams
            // Builds a new LayoutParams from the content view's current params, so later edits to
            // the result do not change the params the view holds.
            ConstraintLayout.LayoutParams(params)
        }

        // Collects the entries of every nesting level, one list per level.
        5 -> {
            // Level 1 is always the top-level entries, even when that list is empty. Each pass
            // gathers the subEntries of every entry in the previous level, and the loop stops at
            // the first level where no entry has any. Example: with top entries A and B, where A
            // has subEntries a1 and a2 and a1 has subEntry x, the result is [[A, B], [a1, a2],
            // [x]].
            target as PieDataSet
            val list: MutableList<List<PieEntry>> = mutableListOf()
            list.add(target.entries)
            var hasMultiLevels = true
            var level = 1
            while (hasMultiLevels) {
                val labels = mutableListOf<PieEntry>()
                hasMultiLevels = false
                for (label in list[level - 1]) {
                    if (label.subEntries.isNotEmpty()) {
                        labels.addAll(label.subEntries)
                        hasMultiLevels = true
                    }
                }
                if (hasMultiLevels) {
                    list.add(labels)
                    level++
                }
            }
            list
        }

        6 -> {
            target as ShaderBrushSpan
            val size = target.c.value
            // Returns null instead of a shader when the size is unspecified or has zero area, so
            // no shader is created for an empty size.
            if (size.isUnspecified || size.isEmpty()) {
                null
            } else {
                target.a.createShader(size)
            }
        }

        7 -> {
            target as ExerciseRecommendFragment
            val idx = target.exerciseIndex
            // Yields null when there is no training day, when it has no exercise list, or when the
            // index is out of range, because getOrNull does not throw.
            EditDayHelper.INSTANCE_HOLDER.instance.trainingDay?.exercises?.getOrNull(idx)
        }

        8 -> {
            val arg = (target as RecommendFragment).arguments?.get("exercise_index")
            // A present argument of any type other than Int fails here with a ClassCastException
            // that names both the expected and the actual type.
            if (arg != null && arg !is Int) {
                val property = "exercise_index"
                throw ClassCastException(
                    "Property for $property has different class type; expected: ${
                        Int::class.simpleName
                    } actual: ${
                        arg::class.simpleName
                    }",
                )
            }
            val idx = arg as Int
            EditDayHelper.INSTANCE_HOLDER.instance.trainingDay?.exercises?.getOrNull(idx)
        }

        // Reached by instances built with the secondary constructor.
        9 -> null

        10 -> {
            target as PharmacyHolder
            // The bound item is cast to PharmacyItem, and its data is passed to its own click
            // listener.
            val item = target.a as PharmacyItem
            val data = item.data
            data.onClickListener.invoke(data)
            Unit
        }

        // Returns the target itself without casting it.
        11 -> target
        12 -> {
            target as DebugBaseUrlFragment
            target.viewModel.value.dispatchAction(Action.OnRestartClicked)
            Unit
        }

        13 -> {
            target as DebugFeatureTogglesFragment
            target.getViewModel().dispatch(FeatureTogglesAction.OnSaveClicked)
            Unit
        }

        14 -> {
            target as DebugVideoCompressFragment
            target.mediaPicker.open()
            Unit
        }

        15 -> {
            target as DebugVideoPlayerFragment
            target.pushFragment(DebugInlineVideoFragment())
            Unit
        }

        16 -> {
            target as FitnessFirebaseMessagingService
            target.depsLazy.get()
        }

        17 -> (target as UuidGenerator).next().toString()
        18 -> {
            target as MeasurementsViewModel
            // The mapped measurements flow is cached in a scope that combines viewModelScope with
            // Dispatchers.Default, so the cached pages last only as long as that scope.
            MeasurementsFlowMapper(
                target.measurementsRepository.observeMeasurements(),
                target,
            ).cachedIn(
                scope = target.viewModelScope + Dispatchers.Default,
            )
        }

        // Pops the child back stack, or closes the screen when nothing is left to pop.
        19 -> {
            target as AfterAuthOnboardingFragment
            if (target.childFragmentManager.backStackEntryCount > 0) {
                target.childFragmentManager.popBackStack()
            } else {
                target.requireActivity().finish()
            }
            Unit
        }

        // The check is a prefix match, so both http and https URLs count. A null url gives false
        // because null == true is false.
        20 -> (target as MediaAsset).url?.startsWith("http") == true
        21 -> {
            target as ExerciseHistoryHolder
            val item = target.a as ExerciseHistoryItem
            // Reports the record held by the bound history item to that item's listener.
            item.a.listener.onRecordClick(
                item.a.record,
            )
            Unit
        }

        22 -> (target as ScrollableNode).s
        23 -> {
            target as PieWidgetSettingsFragment
            // The tooltip is shown only when the helper allows it and the user has not already
            // dismissed it in this fragment.
            if (target.toolTipHelper.shouldShow() && target.toolTipDismissed.not()) {
                target.showToolTipDialog(
                    target.binding.pieChartView,
                    ToolTipType.PIE_CHART,
                    ToolTipDialogPipPosition.TOP,
                    PieChartToolTipConfig.createModel(),
                )
            }
            Unit
        }

        24 -> {
            (target as PieWidgetSettingsPresenter).dispatch(SwitchedViewAction(25))
            Unit
        }

        25 -> {
            target as FitnessModelView
            target.reset()
            target.viewFadeAnimations.fadeOut()
            Unit
        }

        26 -> {
            target as LocaleControlStateStorage
            // The preferences file name is the app's package name followed by
            // ".locale_control_prefs", opened in private mode.
            target.context.getSharedPreferences("${target.context.packageName}.locale_control_prefs", Context.MODE_PRIVATE)
        }

        // Reads the idling registry from the container settings and discards it, returning Unit.
        27 -> {
            (target as RealContainer<*, *>).settings.idlingRegistry
            Unit
        }

        28 -> {
            target as SaveableStateRegistryWrapper
            // The bundle is built from an empty map, so it starts empty and holds only what
            // performSave writes into it.
            val bundle = bundleOf(*mapOf<String, Any?>().toList().toTypedArray())
            target.b.performSave(bundle)
            // Returns null when nothing was saved, instead of an empty bundle.
            bundle.takeIf { !it.isEmpty }
        }

        else -> {
            target as FullscreenManager
            val dialog = target.dialog
            if (dialog != null) {
                val window = dialog.window
                // Dismisses only a dialog that is showing and whose window is attached. Dismissing
                // a dialog whose window is already detached can make the window manager throw.
                if (dialog.isShowing && window != null && window.decorView.isAttachedToWindow) {
                    dialog.dismiss()
                }
            }
            // Reports fullscreen as closed whether or not a dialog was dismissed. The safe call
            // skips this when no callback is set.
            target.isFullscreenOpen?.invoke(false)
            Unit
        }
    }
}
