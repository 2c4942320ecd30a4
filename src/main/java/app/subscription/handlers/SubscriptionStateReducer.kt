/*
 * Maps an integer code, fixed at construction, to one small transformation used as a callback.
 * Most codes copy the state of an Orbit IntentContext for the login, edit-post, subscription or
 * course-selection screen with one flag changed. Other codes run a single SQL statement on an
 * SQLiteConnection, bind handbook items into view-binding holders, unwrap a Pair, or fail when a
 * Boolean result is false.
 */
package app.subscription.handlers

import androidx.sqlite.SQLiteConnection
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.polidea.rxandroidble2.helpers.ValueInterpreter
import fitness.online.app.activity.login.fragment.ViewState as LoginViewState
import fitness.online.app.activity.main.fragment.editPost.ViewState as EditPostViewState
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.ViewState as SelectCourseViewState
import fitness.online.app.activity.subscription.fragment.ViewState as SubscriptionViewState
import fitness.online.app.databinding.ItemHandbookBackgroundBinding
import fitness.online.app.databinding.ItemHandbookGeneralBinding
import fitness.online.app.feature.handbook.ui.common.delegate.HandbookBackgroundDelegateItem
import fitness.online.app.feature.handbook.ui.common.delegate.HandbookGeneralDelegateItem
import fitness.online.app.util.media.glide.ImageHandbookLoader
import fitness.online.app.util.storage.BasePropertyDelegate
import org.orbitmvi.orbit.syntax.IntentContext

class SubscriptionStateReducer(private val which: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?) = when (which) {
        18 -> true
        // MIN over an empty table returns one NULL row, so isNull(0) makes the result null rather
        // than 0. The statement is closed in finally even if step throws.
        11 -> (p1 as SQLiteConnection).prepare("SELECT MIN(id) FROM exercise_completed_sets").run {
            try { if (step() && !isNull(0)) getLong(0) else null } finally { close() }
        }

        19 -> (p1 as Pair<*, *>).second
        // Clears both loading and uploading in one copy, leaving the other edit-post fields as
        // they were.
        27 -> ((p1 as IntentContext<*>).state as EditPostViewState).copy(isLoading = false, isUploading = false)
        26 -> ((p1 as IntentContext<*>).state as LoginViewState).copy(false)
        17 -> (p1 as Pair<*, *>).second as BasePropertyDelegate.PropertyUpdateStatus
        // Codes 20 and 21 turn a false success flag into an exception so the surrounding chain
        // fails; true gives Unit.
        21 -> if (!(p1 as Boolean)) throw RuntimeException("Can't set new mapping") else Unit
        20 -> if (!(p1 as Boolean)) throw RuntimeException("Can't remove old mapping") else Unit
        7 -> Unit
        22 -> ((p1 as IntentContext<*>).state as LoginViewState).copy(true)
        6 -> ValueInterpreter.a(p1 as ByteArray, 17, 1)
        0 -> ((p1 as IntentContext<*>).state as SubscriptionViewState).copy(false)
        4 -> ((p1 as IntentContext<*>).state as SubscriptionViewState).copy(false)
        // Runs the delete with one step. Close in finally frees the statement even when step
        // throws, and the branch yields Unit.
        5 -> (p1 as SQLiteConnection).prepare("DELETE FROM training_advice").run {
            try { step() } finally { close() }
            Unit
        }
        2 -> ((p1 as IntentContext<*>).state as SubscriptionViewState).copy(false)
        1 -> ((p1 as IntentContext<*>).state as SubscriptionViewState).copy(false)
        3 -> ((p1 as IntentContext<*>).state as SubscriptionViewState).copy(false)
        10 -> ((p1 as IntentContext<*>).state as SelectCourseViewState).copy(false)
        12 -> (p1 as SQLiteConnection).prepare("DELETE FROM exercise_pending_completed_sets").run {
            try { step() } finally { close() }
            Unit
        }
        9 -> ((p1 as IntentContext<*>).state as SelectCourseViewState).copy(true)
        8 -> Unit
        // Passes the argument through unchanged.
        16 -> p1
        // The holder's binding and item must be the background types, or the casts throw
        // ClassCastException.
        13 -> (p1 as AdapterDelegateViewBindingViewHolder<*, *>).run {
            (binding as ItemHandbookBackgroundBinding).run {
                title.text = (item as HandbookBackgroundDelegateItem).title
                ImageHandbookLoader.loadImage(image, (item as HandbookBackgroundDelegateItem).imageUrl, 0, 12)
            }
            Unit
        }

        14 -> (p1 as AdapterDelegateViewBindingViewHolder<*, *>).run {
            (binding as ItemHandbookGeneralBinding).run {
                title.text = (item as HandbookGeneralDelegateItem).title
                // General items load their image through the handbook icon request instead of
                // loadImage.
                ImageHandbookLoader.handbookIcon().url((item as HandbookGeneralDelegateItem).imageUrl).into(image)
            }
            Unit
        }

        15 -> ValueInterpreter.a(p1 as ByteArray, 17, 1)
        23 -> ((p1 as IntentContext<*>).state as LoginViewState).copy(false)
        24 -> ((p1 as IntentContext<*>).state as LoginViewState).copy(true)
        25 -> ((p1 as IntentContext<*>).state as LoginViewState).copy(true)
        // Code 28 sets isSending. The else branch, reached by any code above 28 or below 0, clears
        // it.
        28 -> ((p1 as IntentContext<*>).state as EditPostViewState).copy(isSending = true)
        else -> ((p1 as IntentContext<*>).state as EditPostViewState).copy(isSending = false)
    }
}
