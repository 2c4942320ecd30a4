/*
 * Routes a view click to one of eighteen branches chosen by an integer tag, so one listener class
 * can serve many screens. The tag picks the branch, and the two untyped parameters are cast to the
 * types that branch expects. The handlers cover menu items, snackbar actions, button and widget
 * callbacks, upload retries, calendar days, dialogs that close their fragment, edit and
 * recommendation holders, image reloads, an introduction pager, an alert dialog, URL opening and a
 * rate-app dialog. Each tag must be paired with parameters of the matching types, because every
 * branch casts with as and fails at the first mismatch.
 */
package app.callback

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import fitness.online.app.activity.introduction.IntroductionViewBottomSheet
import fitness.online.app.activity.introduction.IntroductionViewDoneListener
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetPieDelegateItem
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragment
import fitness.online.app.activity.main.fragment.transferData.connect.TransferConnectFragment
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.upload.PhotoUploadStatus
import fitness.online.app.databinding.ViewIntroductionBottomsheetContentBinding
import fitness.online.app.mvp.ActionBarActivity
import fitness.online.app.mvp.FragmentView
import fitness.online.app.recycler.data.ButtonData
import fitness.online.app.recycler.data.PhotoUploadData
import fitness.online.app.recycler.data.TrainingInfoData
import fitness.online.app.recycler.data.UserAchievementAddPhotoData
import fitness.online.app.recycler.data.trainings.DrabeRixData
import fitness.online.app.recycler.data.trainings.ExerciseRecommendData
import fitness.online.app.recycler.holder.ButtonHolder
import fitness.online.app.recycler.holder.PhotoUploadHolder
import fitness.online.app.recycler.holder.trainings.edit.DrabeRixHolder
import fitness.online.app.recycler.holder.trainings.recommend.ExerciseRecommendLinearHolder
import fitness.online.app.recycler.item.PhotoUploadItem
import fitness.online.app.recycler.item.UserAchievementAddPhotoItem
import fitness.online.app.recycler.item.trainings.edit.ExerciseHistoryEditInputItem
import fitness.online.app.recycler.item.trainings.recommend.RecommendLinearItem
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.media.glide.ImageLoadRequest
import fitness.online.app.view.calendar.CalendarDayContainer
import fitness.online.app.view.calendar.DayOnClickListener
import io.branch.referral.validators.IntegrationValidatorDialogRowItem
import app.callbacks3.DayExercisesDialogClickListener
import app.tasks.TaskRunnable

/**
 * Shared click listener; [tag] selects which handler runs on the two parameters.
 */
class ClickDispatcher(
    val tag: Int,
    val param1: Any?,
    val param2: Any?
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // Any tag other than 0 through 16, including negative ones, reaches the final else branch.
        when (tag) {

            0 -> {
                // The result of onOptionsItemSelected is dropped. The click only forwards the menu
                // item to the activity's menu handling.
                val activity = param1 as ActionBarActivity
                val item = param2 as MenuItem
                activity.onOptionsItemSelected(item)
            }


            // The clicked view is passed on together with the snackbar and its listener.
            1 -> Snackbar.a(
                param1 as Snackbar,
                param2 as View.OnClickListener,
                v
            )


            2 -> {
                val function = param1 as (Any?) -> Any?
                val holder = param2 as ButtonHolder
                // The callback receives the holder's item as it is when clicked, not the holder
                // itself.
                function.invoke(holder.item)
            }


            3 -> {
                val holder = param1 as PhotoUploadHolder
                val data = param2 as PhotoUploadData
                // When the data carries no listener, the click does nothing.
                val listener = data.listener
                if (listener != null) {
                    val item = holder.item as PhotoUploadItem
                    val presenter = listener.presenter
                    // The upload comes from the item the holder is bound to when clicked. The
                    // listener comes from the data given at construction.
                    val upload = (item.data as PhotoUploadData).upload
                    // Only failed uploads are queued again
                    if (upload.status == PhotoUploadStatus.ERROR) {
                        presenter.uploadManager.setStatus(upload.guid, PhotoUploadStatus.NEW)
                    }
                }
            }


            4 -> {
                val data = param1 as TrainingInfoData
                val course = param2 as TrainingCourse
                // The share callback is optional: when it is null the click does nothing,
                // otherwise it receives the course id.
                data.onShareClick?.invoke(course.id)
            }


            5 -> {
                val data = param1 as UserAchievementAddPhotoData
                val item = param2 as UserAchievementAddPhotoItem
                data.listener.click(item)
            }


            6 -> {
                val container = param1 as CalendarDayContainer
                val listener = param2 as DayOnClickListener?
                val day = container.day
                // A container with no day, or a missing listener, makes the click a no-op.
                if (day != null && listener != null) {
                    listener.onDayClick(day)
                }
            }


            7 -> {
                val dialog = param1 as Dialog
                val fragment = param2 as DayExercisesFragment
                // The dialog is dismissed first. The fragment's view is then closed only if both
                // its presenter and an attached view exist; otherwise only the dialog goes away.
                dialog.dismiss()
                val presenter = fragment.presenter
                if (presenter != null) {
                    val view = presenter.view
                    if (view != null) {
                        (view as FragmentView).close()
                    }
                }
            }


            // The ButtonData may be null and is handed to the callback as is.
            8 -> (param1 as (ButtonData?) -> Any?).invoke(param2 as ButtonData?)


            9 -> {
                val function = param1 as ((Any?) -> Any?)?
                val item = param2 as WidgetPieDelegateItem
                // With no callback set the click is ignored; otherwise the callback receives the
                // pie widget's type.
                function?.invoke(item.widgetType)
            }


            10 -> {
                val dialog = param1 as Dialog
                val fragment = param2 as ExerciseHistoryPagerFragment
                // Same steps as tag 7, for the exercise history pager fragment.
                dialog.dismiss()
                val presenter = fragment.presenter
                if (presenter != null) {
                    val view = presenter.view
                    if (view != null) {
                        (view as FragmentView).close()
                    }
                }
            }


            11 -> {
                val holder = param1 as DrabeRixHolder
                val item = param2 as ExerciseHistoryEditInputItem
                // Starts editing with the value stored in the item's data.
                holder.editValue((item.data as DrabeRixData).value)
            }


            12 -> {
                val holder = param1 as ExerciseRecommendLinearHolder
                val item = param2 as RecommendLinearItem
                // Forwards the exercise from the item's recommendation data to the holder's click
                // handling.
                holder.onExerciseClick((item.data as ExerciseRecommendData).exercise, false)
            }


            13 -> {
                val view = param1 as ImageView
                val request = param2 as ImageLoadRequest
                // The click listener is cleared before the reload task is posted. Further taps on
                // the image therefore cannot queue more tasks until a new listener is set.
                view.setOnClickListener(null)
                view.post(TaskRunnable(17, view, request))
            }


            14 -> {
                val binding = param1 as ViewIntroductionBottomsheetContentBinding
                val sheet = param2 as IntroductionViewBottomSheet
                val pager = binding.viewPager
                val adapter = pager.adapter
                // This compares the page count with the next position. With three pages, index 2
                // gives 3 == 3 and ends the introduction, while index 1 moves on to page 2. A null
                // adapter always takes the advance branch.
                if (adapter != null && adapter.itemCount == pager.currentItem + 1) {
                    // Last page: notify the closest parent that listens for completion
                    var parent = sheet.parentFragment
                    // Walks up the parent fragment chain until it finds a fragment implementing
                    // IntroductionViewDoneListener or the chain ends.
                    while (parent != null && parent !is IntroductionViewDoneListener) {
                        parent = parent.parentFragment
                    }
                    val listener = parent as? IntroductionViewDoneListener
                    // If no ancestor listens, nobody is notified and the sheet is still dismissed.
                    listener?.onIntroductionViewDone()
                    sheet.dismiss()
                } else {
                    pager.currentItem = pager.currentItem + 1
                }
            }


            15 -> {
                val item = param1 as IntegrationValidatorDialogRowItem
                val context = param2 as Context
                // Builds an alert whose content is a text view with link handling and whose OK
                // button uses DayExercisesDialogClickListener with argument 6.
                val builder = AlertDialog.Builder(context)
                builder.setMessage("null\n")
                val textView = TextView(context)
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.gravity = 1
                textView.text = Html.fromHtml("<a href=null</a>")
                builder.setView(textView)
                // Because the dialog cannot be cancelled, the OK button is the way to close it.
                builder.setCancelable(false)
                builder.setPositiveButton("OK", DayExercisesDialogClickListener(6))
                builder.create().show()
            }


            16 -> {
                val url = param1 as String
                // requireActivity throws if the fragment is not attached to an activity when the
                // click arrives.
                val activity = (param2 as TransferConnectFragment).requireActivity()
                IntentHelper.openUrl(url, activity)
            }


            else -> {
                val dialog = param1 as androidx.appcompat.app.AlertDialog
                val listener = param2 as DialogHelper.RateAppDialogListener
                // The dialog is dismissed before the listener is told that the rating prompt was
                // cancelled.
                dialog.dismiss()
                listener.cancel()
            }
        }
    }
}
