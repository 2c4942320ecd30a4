/*
 * Runs one action, chosen by the integer id fixed at construction, against the single target
 * object when invoked, casting target to the type that branch expects. Most branches cause a side
 * effect, such as sending a view-model action, clicking a listener, scrolling a list or
 * invalidating a node, and then return Unit. Others return a computed value or the target itself.
 * Each id must be paired with a target of the matching type, because a mismatched pair throws
 * ClassCastException at the cast.
 */
package app.action

import android.app.job.JobScheduler
import android.os.Build
import androidx.compose.animation.core.durationScale
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextFieldColors
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.wmJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.PreferenceUtils
import app.ui.training.ViewActionCommand
import fitness.online.app.activity.byEmail.fragment.createPassword.CreatePasswordFragment
import fitness.online.app.activity.main.fragment.addService.Action
import fitness.online.app.activity.main.fragment.addService.AddServiceFragment
import fitness.online.app.activity.main.fragment.addService.AddServiceUiMapper
import fitness.online.app.activity.main.fragment.handbook.product.HandbookProductFragment
import fitness.online.app.activity.main.fragment.invoices.TrainerInvoiceListFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory.ExerciseHistoryWidgetSettingsPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts.GuidedLineWorkoutChartSettingsPresenter
import fitness.online.app.activity.main.fragment.vacation.VacationModeInfoBottomSheet
import fitness.online.app.activity.prileTec.share.editor.ShareEditorFragment
import fitness.online.app.activity.prileTec.share.selfie.ShareOptionSelfieFragment
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.permissions.checkCameraPermissions
import fitness.online.app.recycler.holder.ButtonTextGreenHolder
import fitness.online.app.recycler.holder.WorkoutMuscleAnalyticsModelHolder
import fitness.online.app.recycler.holder.dashboard.WidgetMultilevelPieChartHolder
import fitness.online.app.util.extensions.showSoftKeyboard
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.`FragmentViewBindingPropertyDelegate$bindingCleaner$2$1`
import fitness.online.app.videocroper.VideoCropActivity
import fitness.online.app.view.MeasurementDetailItemView
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of several small actions on [target]; [id] selects which one.
 */
class ActionDispatcher(
    @JvmField
    val target: Any,
    @JvmField
    val id: Int,
) : Function0<Any?> {

    /**
     * Ids 0 through 28 each have their own branch; every other value, negative ones included,
     * falls through to the else branch.
     */
    override operator fun invoke(): Any? {
        return when (id) {
            // Clears Q on the text node, then invalidates its semantics, measurement and draw in
            // that order, and returns true rather than Unit.
            0 -> {
                val node = target as TextStringSimpleNode
                node.Q = null
                node.invalidateSemantics()
                node.invalidateMeasurement()
                node.invalidateDraw()
                true
            }

            1 -> {
                val fragment = target as AddServiceFragment
                // Only the delete confirmation action is sent; the fragment's view model decides
                // what follows.
                fragment.viewModel.dispatchAction(Action.PositiveDialogButtonToDeleteClicked)
                Unit
            }

            2 -> {
                val mapper = target as AddServiceUiMapper
                // Returns the provider's title for the mapper's current price, so this branch
                // yields a value the caller can use.
                mapper.titleProvider.getPriceTitle(mapper.price)
            }

            3 -> {
                val fragment = target as HandbookProductFragment
                val etWeight = fragment.binding.etWeight
                // Requests the soft keyboard for the weight field, which is read through the
                // fragment's view binding.
                fragment.showSoftKeyboard(etWeight)
                Unit
            }

            4 -> {
                val holder = target as ButtonTextGreenHolder
                val listener = holder.item.listener
                val item = holder.item
                // The holder's item is passed to its own listener, so the click is reported
                // together with the bound item.
                listener.onClick(item)
                Unit
            }

            5 -> {
                val holder = target as WorkoutMuscleAnalyticsModelHolder
                holder.item.onNoSubscriptionClick.invoke()
                Unit
            }

            // Returns the target unchanged and without any cast, so this id accepts any object.
            6 -> target

            7 -> {
                val fragment = target as TrainerInvoiceListFragment
                // Jumps the invoice list straight back to its first position, without a smooth
                // scroll.
                fragment.binding.recyclerView.scrollToPosition(0)
                Unit
            }

            8 -> {
                (target as Disposable).dispose()
                Unit
            }

            // This branch and the next return whatever the static lazyValue helper yields for the
            // given instance.
            9 -> TrainingCoursesRepository.lazyValue(target as TrainingCoursesRepository)

            10 -> VideoCropActivity.lazyValue(target as VideoCropActivity)

            11 -> {
                val delegate = target as FragmentViewBindingPropertyDelegate<*>
                // Returns a new object built around the delegate rather than Unit.
                `FragmentViewBindingPropertyDelegate$bindingCleaner$2$1`(delegate)
            }

            12 -> {
                val state = (target as AndroidRippleIndicationInstance).j
                // Flips the boolean held in j on every call, so true becomes false and a second
                // call restores the original value.
                state.value = !state.value
                Unit
            }

            13 -> {
                (target as AndroidRippleNode).invalidateDraw()
                Unit
            }

            14 -> {
                val fragment = target as CreatePasswordFragment
                // The password field from the view binding is wrapped in a ValidatePassword action
                // for the view model.
                fragment.viewModel
                    .dispatchAction(
                        fitness.online.app.activity.byEmail.fragment.createPassword.Action.ValidatePassword(
                            fragment.binding.passwordField
                        )
                    )
                Unit
            }

            15 -> {
                val fragment = target as ShareEditorFragment
                fragment.viewModel
                    .dispatchAction(fitness.online.app.activity.prileTec.share.editor.Action.ClickedCancel)
                Unit
            }

            16 -> {
                (target as MeasurementDetailItemView).callback?.invoke()
                Unit
            }

            17 -> (target as BottomSheetScaffoldState).bottomSheetState.e.c()

            // This branch and the two around it return a property read from the target as the
            // result, with no Unit.
            18 -> (target as DatePickerColors).y

            19 -> (target as SheetState).d

            20 -> (target as TextFieldColors).k

            21 -> {
                (target as ExerciseHistoryWidgetSettingsPresenter).executeViewAction(ViewActionCommand(14))
                Unit
            }

            22 -> {
                val sheet = target as VacationModeInfoBottomSheet
                sheet.viewModel
                    .dispatchAction(fitness.online.app.activity.main.fragment.vacation.Action.ActionButtonClicked)
                Unit
            }

            23 -> {
                val fragment = target as ShareOptionSelfieFragment
                // The result of the permission check is returned as is, rather than Unit.
                fragment.checkCameraPermissions()
            }

            // Returns a Float read from the scope's coroutine context; the Compose helper falls
            // back to 1f when the context holds no scale.
            24 -> (target as CoroutineScope).coroutineContext.durationScale

            25 -> {
                val continuation = target as WorkContinuationImpl
                // Hands the continuation to EnqueueRunnable.a and discards any result.
                EnqueueRunnable.a(continuation)
                Unit
            }

            26 -> {
                val longValue = (target as PreferenceUtils).a.preferenceDao().getLongValue("last_cancel_all_time_ms")
                // A missing key yields null from the DAO, which becomes 0L here, so a time that
                // was never recorded reads as 0.
                longValue ?: 0L
            }

            27 -> {
                // Cancels every scheduled job, then reschedules the remaining work
                val workManager = target as WorkManagerImpl
                val database = workManager.c
                val sdkInt = Build.VERSION.SDK_INT
                val context = workManager.a
                // On API 34 and higher, cancelAll on wmJobScheduler also runs before the system
                // jobscheduler service is queried; on lower levels only the loop below cancels
                // jobs.
                if (sdkInt >= 34) {
                    context.wmJobScheduler.cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                val jobs = SystemJobScheduler.e(context, jobScheduler)
                // SystemJobScheduler.e may return null or an empty list, and in either case no job
                // id is passed to c.
                if (jobs != null && !jobs.isEmpty()) {
                    for (info in jobs) {
                        SystemJobScheduler.c(jobScheduler, info.id)
                    }
                }
                // The DAO call and Schedulers.b both use the database taken from c at the start of
                // the branch, and they run only after every listed job id has gone through c.
                database.workSpecDao().b()
                Schedulers.b(workManager.b, database, workManager.e)
                Unit
            }

            28 -> {
                (target as GuidedLineWorkoutChartSettingsPresenter).executeViewAction(ViewActionCommand(16))
                Unit
            }

            else -> {
                val holder = target as WidgetMultilevelPieChartHolder
                val onNoSubscriptionClick = holder.item.onNoSubscriptionClick
                // A null onNoSubscriptionClick is skipped. Because this is the else branch, any
                // unknown id lands here and needs a WidgetMultilevelPieChartHolder target.
                onNoSubscriptionClick?.invoke()
                Unit
            }
        }
    }
}
