/*
 * Routes clicks from many screens through one listener class: the constructor stores a target
 * object and an integer code, and onClick switches on that code, casts the target to the type the
 * code expects and calls into it. Codes 0 through 28 each have their own branch, and any other
 * value, including negatives, falls to the RecallHolder branch. Most branches hand the click to a
 * presenter, a view model or a listener attached to a recycler item. Both fields are read-only, so
 * each instance runs the same branch for its whole life.
 */
package app.callbacks

import android.view.View
import com.facebook.internal.WebDialog
import com.google.android.material.datepicker.MaterialDatePicker
import fitness.online.app.activity.addCourse.Action
import fitness.online.app.activity.addCourse.AddCourseFromShareFragment
import fitness.online.app.activity.main.fragment.trainings.courses.CreateTrainingFragment
import fitness.online.app.activity.main.fragment.trainings.courses.CreateTrainingFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragmentPresenter
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.activity.main.fragment.user.UserFragmentPresenter
import fitness.online.app.activity.main.fragment.user.page.feedBack.UserFeedBackFragmentPresenter
import fitness.online.app.activity.main.fragment.user.page.prices.EditPricesButtonController
import fitness.online.app.activity.prileTec.result.bottomsheet.PrileTecActivityTrackingInfoBottomSheet
import fitness.online.app.databinding.FragmentCreateTrainingBinding
import fitness.online.app.feature.trainer.feedback.data.FeedbackRecall
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler
import fitness.online.app.imageviewer.GlideImageViewer
import fitness.online.app.mvp.ActionBarActivity
import fitness.online.app.mvp.BaseEditAvatarFragment
import fitness.online.app.mvp.BaseEndlessFragment
import fitness.online.app.mvp.BaseSelectFragment
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.contract.fragment.BaseEditAvatarFragmentContract
import fitness.online.app.mvp.contract.fragment.BaseEndlessFragmentContract
import fitness.online.app.mvp.contract.fragment.BaseSelectFragmentContract
import fitness.online.app.recycler.data.AddMediaSupportData
import fitness.online.app.recycler.data.ButtonData
import fitness.online.app.recycler.data.EmptyItemWithButtonData
import fitness.online.app.recycler.data.GreenButtonData
import fitness.online.app.recycler.data.LoadMoreData
import fitness.online.app.recycler.data.RecallData
import fitness.online.app.recycler.data.TrainingsButtonData
import fitness.online.app.recycler.holder.AddMediaSupportHolder
import fitness.online.app.recycler.holder.ButtonBorderHolder
import fitness.online.app.recycler.holder.ButtonHolder
import fitness.online.app.recycler.holder.ButtonTextHolder
import fitness.online.app.recycler.holder.CityHolder
import fitness.online.app.recycler.holder.CountryHolder
import fitness.online.app.recycler.holder.CurrencyHolder
import fitness.online.app.recycler.holder.EmptyItemWithButtonHolder
import fitness.online.app.recycler.holder.EndlessErrorHolder
import fitness.online.app.recycler.holder.GreenButtonHolder
import fitness.online.app.recycler.holder.LoadMoreHolder
import fitness.online.app.recycler.holder.LockedButtonHolder
import fitness.online.app.recycler.holder.NotificationHolder
import fitness.online.app.recycler.holder.PaymentMethodHolder
import fitness.online.app.recycler.holder.PlainTextButtonHolder
import fitness.online.app.recycler.holder.RecallHolder
import fitness.online.app.recycler.item.AddMediaSupportItem
import fitness.online.app.recycler.item.ButtonBorderItem
import fitness.online.app.recycler.item.ButtonItem
import fitness.online.app.recycler.item.ButtonTextItem
import fitness.online.app.recycler.item.CityItem
import fitness.online.app.recycler.item.CountryItem
import fitness.online.app.recycler.item.CurrencyItem
import fitness.online.app.recycler.item.EmptyWithButtonItem
import fitness.online.app.recycler.item.EndlessErrorItem
import fitness.online.app.recycler.item.GreenButtonItem
import fitness.online.app.recycler.item.LoadMoreItem
import fitness.online.app.recycler.item.NotificationItem
import fitness.online.app.recycler.item.PaymentMethodItem
import fitness.online.app.recycler.item.PlainTextButtonItem
import fitness.online.app.recycler.item.RecallItem
import fitness.online.app.recycler.item.SimpleButtonItem
import fitness.online.app.util.actionSheet.ActionSheet
import fitness.online.app.util.exception.StringException
import fitness.online.app.util.extensions.hideSoftKeyboard
import fitness.online.app.R
import app.events.PresenterViewAction
import app.user.ui.UserViewAction
import support.actions.SupportPresenterAction

/**
 * Shared [View.OnClickListener]: [action] selects the handler and
 * [callback] is the object that handler works on.
 */
class ClickDispatcher(target: Any, action: Int) : View.OnClickListener {

    /**
     * Selects the branch in onClick, and with it the type that callback must have; a code whose
     * expected type does not match callback ends in a ClassCastException from the cast.
     */
    val action: Int
    /**
     * Held as Any because the type differs per code, so each branch casts it before use.
     */
    val callback: Any

    override fun onClick(v: View) {
        when (action) {
            // WebDialog
            0 -> (callback as WebDialog).cancel()
            // CreateTrainingFragment
            1 -> {
                // Both binding and presenter are cast to their concrete types here, so this branch
                // depends on the fragment using FragmentCreateTrainingBinding and
                // CreateTrainingFragmentPresenter.
                val fragment = callback as CreateTrainingFragment
                // The text is read at click time, so the check below sees whatever the user has
                // typed.
                val title = (fragment.binding as FragmentCreateTrainingBinding).title.text.toString()
                // The title must contain at least one non-whitespace code point
                var index = 0
                // Walks by code point rather than by char, so a surrogate pair counts as one
                // character; an empty title skips the loop and goes straight to the error.
                while (index < title.length) {
                    // For a character outside the Basic Multilingual Plane this returns the whole
                    // code point built from both surrogates.
                    val codePoint = title.codePointAt(index)
                    // For example, for "  a" indexes 0 and 1 are spaces, and index 2 is the first
                    // non-whitespace character, so the training is created.
                    if (!Character.isWhitespace(codePoint)) {
                        (fragment.presenter as CreateTrainingFragmentPresenter).createTraining(title)
                        // Returning here skips the keyboard and error handling below, which run
                        // only when no visible character was found.
                        return
                    }
                    // Advances by 2 for a supplementary code point and by 1 otherwise, so the
                    // index never lands in the middle of a pair.
                    index += Character.charCount(codePoint)
                }
                // Reached for an empty title or one made only of whitespace, such as "   "; the
                // keyboard is hidden before the error is shown.
                fragment.hideSoftKeyboard()
                // The error message comes from the day-without-title string resource, wrapped in a
                // StringException.
                fragment.showError(StringException(fragment.getString(R.string.error_day_no_title)))
            }
            // UserFragment
            2 -> {
                // The click goes through the fragment's presenter, which holds both the loaded
                // user and the repository.
                val presenter = (callback as UserFragment).presenter as UserFragmentPresenter
                val user = presenter.user
                // While the user has not been loaded, the click does nothing.
                if (user != null) {
                    // The check is made against the user id, so the same button either edits the
                    // avatar or posts a view action, depending on which profile is open.
                    if (presenter.userRepository.isActiveUser(user.id)) {
                        // Gets the id and the current avatar URL from the loaded user object.
                        presenter.onEditAvatar(user.id, user.core.profile.avatarUrl)
                    } else {
                        // Otherwise the user object is wrapped in a UserViewAction with code 5 and
                        // posted to the presenter's view.
                        presenter.postViewAction(UserViewAction(user, 5))
                    }
                }
            }
            // EditPricesButtonController
            3 -> (callback as EditPricesButtonController).onEditClicked()
            // ActionBarActivity
            4 -> {
                // The action bar click is handed to whichever fragment is current at the moment of
                // the click.
                val currentFragment = (callback as ActionBarActivity).currentFragment
                // A fragment that does not implement MenuController ignores the click; the smart
                // cast makes the call below possible.
                if (currentFragment is MenuController) {
                    currentFragment.onActionBarClick()
                }
            }
            // BaseEditAvatarFragment
            5 -> {
                // Works on the presenter's state rather than on the fragment.
                val presenter = (callback as BaseEditAvatarFragment).presenter as BaseEditAvatarFragmentContract.Presenter
                // Both conditions must hold: no edit already running, and avatar data present.
                if (!presenter.editInProgress && presenter.avatarData != null) {
                    // The flag is set before the action is posted, so a second click while it is
                    // still true does nothing.
                    presenter.editInProgress = true
                    // The presenter itself travels in the action, with code 5.
                    presenter.postViewAction(PresenterViewAction(presenter, 5))
                }
            }
            // BaseSelectFragment
            6 -> ((callback as BaseSelectFragment).presenter as BaseSelectFragmentContract.Presenter).confirmed = true
            // GlideImageViewer
            7 -> (callback as GlideImageViewer).dialog?.dismiss()
            // ActionSheet
            8 -> (callback as ActionSheet).hideShowListener?.hide()
            // MaterialDatePicker
            9 -> MaterialDatePicker.Y2(callback as MaterialDatePicker<*>, v)
            // VK ID captcha
            10 -> com.vk.id.captcha.web.a.c.b(callback as com.vk.id.captcha.web.a.c, v)
            // AddCourseFromShareFragment
            11 -> (callback as AddCourseFromShareFragment).viewModel.dispatchAction(Action.CloseClicked)
            // PrileTecActivityTrackingInfoBottomSheet
            12 -> {
                // The provider is read from the sheet and decides which screen to open.
                val sheet = callback as PrileTecActivityTrackingInfoBottomSheet
                // When the provider is available, the click opens its settings; when it is not, it
                // opens the install page.
                if (sheet.provider.isAvailable()) {
                    // requireContext throws if the sheet is not attached to a context when
                    // clicked.
                    GoogleHealthPermissionsHandler.openHealthConnectSettings(sheet.requireContext(), sheet.provider)
                } else {
                    GoogleHealthPermissionsHandler.openHealthInstall(sheet.requireContext())
                }
            }
            // TrainingFragment
            13 -> ((callback as TrainingFragment).presenter as TrainingFragmentPresenter?)?.onTrainingClicked()
            // AddMediaSupportHolder
            14 -> {
                val holder = callback as AddMediaSupportHolder
                val listener = ((holder.item as AddMediaSupportItem).data as AddMediaSupportData).listener
                // Without a listener the click is dropped.
                if (listener != null) {
                    val item = holder.item as AddMediaSupportItem
                    val presenter = listener.presenter
                    // The action holds the listener's presenter, the clicked item and code 0, and
                    // is posted to that same presenter.
                    presenter.postViewAction(SupportPresenterAction(presenter, item, 0))
                }
            }
            // ButtonBorderHolder
            15 -> {
                // The item carries its own listener, so the click goes back to whoever built the
                // item.
                val item = (callback as ButtonBorderHolder).item as ButtonBorderItem
                // The item itself is passed along, so the listener can tell which button was
                // pressed.
                item.listener.onButtonClicked(item)
            }
            // ButtonHolder: only checks that the data is present
            16 -> {
                ((callback as ButtonHolder).item as ButtonItem).data as ButtonData
            }
            // ButtonTextHolder
            17 -> {
                val item = (callback as ButtonTextHolder).item as ButtonTextItem
                // Same pattern as the border button, but the listener method is button.
                item.listener.button(item)
            }
            // CityHolder
            18 -> {
                // The listener sits inside the item's data, not directly on the item as it does
                // for CurrencyItem.
                val item = (callback as CityHolder).item as CityItem
                // Passes the whole item to the listener.
                item.data.listener.click(item)
            }
            // CountryHolder
            19 -> {
                // Same path as the city branch, for a country item.
                val item = (callback as CountryHolder).item as CountryItem
                item.data.listener.click(item)
            }
            // CurrencyHolder
            20 -> {
                // Here the listener sits on the item itself.
                val item = (callback as CurrencyHolder).item as CurrencyItem
                item.listener.click(item)
            }
            // EmptyItemWithButtonHolder
            21 -> (((callback as EmptyItemWithButtonHolder).item as EmptyWithButtonItem).data as EmptyItemWithButtonData).callback.invoke()
            // EndlessErrorHolder
            22 -> {
                // The retry goes through the fragment stored on the item's listener, so the error
                // row must belong to a BaseEndlessFragment.
                val item = (callback as EndlessErrorHolder).item as EndlessErrorItem
                ((item.listener.fragment as BaseEndlessFragment).presenter as BaseEndlessFragmentContract.Presenter)
                    .loadMore(true)
            }
            // GreenButtonHolder
            23 -> {
                ((callback as GreenButtonHolder).item as GreenButtonItem).data as GreenButtonData
                // Clicking this button always fails with a NullPointerException
                throw NullPointerException()
            }
            // LoadMoreHolder: only checks that the data is present
            24 -> {
                ((callback as LoadMoreHolder).item as LoadMoreItem).data as LoadMoreData
            }
            // LockedButtonHolder
            25 -> {
                ((callback as LockedButtonHolder).item as SimpleButtonItem).data as TrainingsButtonData
                // Clicking this button always fails with a NullPointerException
                throw NullPointerException()
            }
            // NotificationHolder
            26 -> {
                (callback as NotificationHolder).item as NotificationItem
                // Clicking this item always fails with a NullPointerException
                throw NullPointerException()
            }
            // PaymentMethodHolder
            27 -> {
                // Same shape as the ButtonTextHolder branch.
                val item = (callback as PaymentMethodHolder).item as PaymentMethodItem
                // Passes the clicked item to its listener's button method.
                item.listener.button(item)
            }
            // PlainTextButtonHolder
            28 -> {
                // Same shape as the ButtonBorderHolder branch.
                val item = (callback as PlainTextButtonHolder).item as PlainTextButtonItem
                // Passes the clicked item to its listener's onButtonClicked.
                item.listener.onButtonClicked(item)
            }
            // RecallHolder
            else -> {
                // Catch-all branch: any code not matched above is handled as a RecallHolder click.
                val holder = callback as RecallHolder
                val listener = ((holder.item as RecallItem).data as RecallData).listener
                // A null listener drops the click.
                if (listener != null) {
                    // The presenter and the recall both come from the listener and are cast to
                    // their concrete types.
                    val presenter = listener.presenter as UserFeedBackFragmentPresenter
                    val recall = listener.recall as FeedbackRecall
                    // Unlike the avatar branch, the action here carries the recall rather than the
                    // presenter, with code 11, and is still posted through the presenter.
                    presenter.postViewAction(PresenterViewAction(recall, 11))
                }
            }
        }
    }

    /**
     * Assigns the two read-only properties declared without initialisers above; Kotlin allows this
     * because the init block runs during construction.
     */
    init {
        this.callback = target
        this.action = action
    }
}
