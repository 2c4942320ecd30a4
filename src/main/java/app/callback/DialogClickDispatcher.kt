/*
 * Handles a dialog button press by running one of eighteen branches chosen by an integer tag,
 * casting the single parameter to the type that branch needs. Branches call a listener or
 * function, dispatch a view action to a presenter or view model, restart a device login, move to
 * onboarding or login screens, trigger an update manager step, or open system settings. Unlike the
 * view click dispatcher, the constructor takes the parameter before the tag. Only branches 8, 9
 * and 15 use the dialog or the pressed button.
 */
package app.callback

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.login.DeviceAuthDialog
import app.ui.training.ViewActionCommand
import fitness.online.app.activity.byEmail.fragment.createPassword.CreatePasswordFragment
import fitness.online.app.activity.main.fragment.changePassword.ChangePasswordFragmentPresenter
import fitness.online.app.activity.main.fragment.editPost.EditPostFragment
import fitness.online.app.activity.main.fragment.editUser.EditUserFragment
import fitness.online.app.activity.main.fragment.measurements.edit.Action
import fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementFragment
import fitness.online.app.activity.main.fragment.support.SupportFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentPresenter
import fitness.online.app.inapp.InAppUpdateManager
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer
import app.callbacks3.ExerciseViewAction
import app.tasks.DialogClickAction
import app.view.actions.FragmentViewAction
import app.action2.MultiViewAction

/**
 * Shared dialog button listener; [tag] selects which handler runs on [param1].
 */
class DialogClickDispatcher(
    val param1: Any?,
    val tag: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Every tag outside 0 through 16 ends in the edit-text dialog listener's cancel.
        when (tag) {

            // A null listener makes the press a no-op.
            0 -> (param1 as WorkoutSessionTimer.OnFinishTrainingListener?)?.onFinishTraining()

            1 -> (param1 as TrainingFragmentPresenter).runViewAction(ViewActionCommand(0))

            2 -> {
                val authDialog = param1 as DeviceAuthDialog
                // The content view is rebuilt and set on the dialog first. Login restarts only
                // when the dialog still holds a request; without one, the dialog just shows the
                // fresh view.
                val view = authDialog.initializeContentView(false)
                authDialog.dialog?.setContentView(view)
                val request = authDialog.request
                if (request != null) {
                    authDialog.startLogin(request)
                }
            }

            3 -> {
                val fragment = param1 as CreatePasswordFragment
                // Onboarding is started before finishAffinity finishes this activity and those
                // below it in the task that share its affinity.
                IntentHelper.openOnboardingActivity(fragment.requireActivity(), null)
                fragment.requireActivity().finishAffinity()
            }

            4 -> (param1 as DayExercisesFragmentPresenter).runViewAction(ExerciseViewAction(7))

            5 -> (param1 as Function0<*>).invoke()

            6 -> (param1 as EditMeasurementFragment).viewModel.dispatchAction(Action.OnQuitWithoutSaving)

            7 -> IntentHelper.openLoginActivity((param1 as Fragment).requireActivity(), true)

            // Tags 8 and 9 both pass the dialog and the pressed button to the stored action.
            8 -> (param1 as DialogClickAction).invoke(dialog, which)

            9 -> (param1 as DialogClickAction).invoke(dialog, which)

            10 -> (param1 as ExerciseHistoryFragmentPresenter).runViewAction(ExerciseViewAction(28))

            11 -> (param1 as ChangePasswordFragmentPresenter).runViewAction(FragmentViewAction(6))

            12 -> (param1 as EditPostFragment).viewModel
                .dispatchAction(fitness.online.app.activity.main.fragment.editPost.Action.OnInterruptConfirmClicked)

            13 -> (param1 as EditUserFragment).popFragment()

            14 -> (param1 as SupportFragmentPresenter).runViewAction(MultiViewAction(20))

            15 -> {
                val appUpdateManager = (param1 as InAppUpdateManager).appUpdateManager
                // The dialog is dismissed after the update manager call.
                appUpdateManager.b()
                dialog.dismiss()
            }

            16 -> {
                val activity = param1 as Activity
                // Fall back to the general settings screen when date settings are unavailable
                var intent = Intent("android.settings.DATE_SETTINGS")
                if (!IntentHelper.haveResolveActivity(activity, intent)) {
                    intent = Intent("android.settings.SETTINGS")
                }
                // This is checked again because the fallback intent may not resolve either, in
                // which case nothing is started. The request code is 0.
                if (IntentHelper.haveResolveActivity(activity, intent)) {
                    activity.startActivityForResult(intent, 0)
                }
            }

            else -> (param1 as DialogHelper.EditTextDialogListener).cancel()
        }
    }

}
