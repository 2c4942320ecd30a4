/*
 * Hands a list to the view chosen by mode: it either decides which permission warning to show,
 * replaces the view's data with the list, shows it as support items, or turns it into a
 * validation-error dialog whose message StringUtils builds from the list. Dialog titles come from
 * string resources read through the application context.
 */
package app.mvp.action

import android.Manifest

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.byEmail.fragment.code.CodeFragmentContract
import fitness.online.app.activity.byEmail.fragment.restorePassword.RestorePasswordFragmentContract
import fitness.online.app.activity.byEmail.fragment.user.login.LoginByEmailUserFragmentContract
import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentContract
import fitness.online.app.activity.main.fragment.support.SupportFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.CourseHistoryFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.fragment.`BaseEditAvatarFragmentContract$View`
import fitness.online.app.mvp.contract.fragment.BaseEndlessFragmentContract
import fitness.online.app.util.StringUtils

class ListAction(
    val items: List<Any?>,
    val mode: Int
) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        when (mode) {
            0 -> (view as `BaseEditAvatarFragmentContract$View`).run {
                // Exactly two entries always mean both permissions are required, whatever they
                // are; otherwise a first entry equal to WRITE_EXTERNAL_STORAGE means storage, and
                // anything else, including an empty list, falls to the generic message.
                if (items.size == 2) {
                    showBothPermissionsRequired()
                } else if (items.isNotEmpty() && Manifest.permission.WRITE_EXTERNAL_STORAGE == items[0]) {
                    showStoragePermissionRequired()
                } else {
                    showOtherPermissionRequired()
                }
            }

            // Unlike modes 4, 9 and 10, this call passes a second argument of true.
            1 -> (view as BaseEndlessFragmentContract.View).run { dataReplace(items, true) }
            2 -> (view as CodeFragmentContract.View).run {
                showDialog(
                    App.appContext.getString(R.string.error),
                    StringUtils.getMessageFromValidationError(items)
                )
            }
            3 -> (view as RestorePasswordFragmentContract.View).run {
                showDialog(
                    App.appContext.getString(R.string.error),
                    StringUtils.getMessageFromValidationError(items)
                )
            }
            4 -> (view as CourseHistoryFragmentContract.View).run { dataReplace(items) }
            5 -> (view as LoginByEmailUserFragmentContract.View).run {
                // This dialog uses the attention title instead of the error title used by the
                // other dialog modes.
                showDialog(
                    App.appContext.getString(R.string.attention),
                    StringUtils.getMessageFromValidationError(items)
                )
            }
            6 -> (view as EditUserFragmentContract.View).run {
                // The message builder gets an extra null argument here, unlike the other dialog
                // modes.
                showDialog(
                    App.appContext.getString(R.string.error),
                    StringUtils.getMessageFromValidationError(items, null)
                )
            }
            7 -> (view as SupportFragmentContract.View).run {
                showItems(items)
            }
            8 -> (view as SupportFragmentContract.View).run {
                showDialog(
                    App.appContext.getString(R.string.error),
                    StringUtils.getMessageFromValidationError(items)
                )
            }
            // Modes 9, 10 and every other value make the same dataReplace call on the sport food
            // view.
            9 -> (view as TrainingSportFoodFragmentContract.View).run { dataReplace(items) }
            10 -> (view as TrainingSportFoodFragmentContract.View).run { dataReplace(items) }
            else -> (view as TrainingSportFoodFragmentContract.View).run { dataReplace(items) }
        }
    }
}
