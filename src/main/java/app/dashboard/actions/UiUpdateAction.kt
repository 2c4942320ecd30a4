/*
 * Runs one of three deferred UI updates chosen by an integer kind, using a host and four untyped
 * slots whose meaning depends on that kind. Kind 0 rewrites a debug video-compression screen's
 * status text, kind 1 binds a pie-chart widget item, and every other kind opens an edit dialog for
 * an exercise history record. Each branch casts the slots itself, so callers must fill them with
 * the types that branch expects.
 */
package app.dashboard.actions

import android.content.DialogInterface
import android.net.Uri
import app.chat2.DelegateBindingAccessor
import fitness.online.app.activity.debug.DebugVideoCompressFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetPieDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.bindChart
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragment
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.databinding.ItemWidgetPieBinding
import fitness.online.app.recycler.data.trainings.DrabeRixData
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.SavedMediaFile
import app.action2.ExerciseHistoryFragmentCommand

class UiUpdateAction(
    val host: Any?,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    // 0: video compression status, 1: pie widget binding, otherwise: history record edit dialog
    val kind: Int
) : () -> Unit {

    /**
     * Runs the UI update selected by [kind].
     */
    override fun invoke() {
        // Only 0 and 1 are tested, so 2, -1 or any other value opens the history dialog.
        if(kind == 0) doUpdate()
        else if(kind == 1) doBindItems()
        else doUpdateDialogExercise()
    }

    private fun doUpdate() {
        val me = host as DebugVideoCompressFragment
        // All four slots are nullable here, and a null value only leaves out the lines that depend
        // on it.
        val uri = primary as Uri?
        val progress = secondary as Int?
        val success = tertiary as Boolean?
        val savedFile = quaternary as SavedMediaFile?
        me.binding.statusText.text = buildString {
            // The fragment's own status comes first, and the whole text is rebuilt on each call
            // rather than appended to.
            append(me.status)
            append("\n--- Compression Status ---\n")
            if(uri == null) {
                appendLine("Select video")
            } else {
                appendLine("Video selected uri: $uri")
                appendLine( "Size before: ${me.fileSizeResolver.getSizeInMegaBytes(uri)} MB)")
            }
            if(progress != null) {
                appendLine("Progress: $progress")
            }
            // The flag and the saved file must both be non-null for the result lines to appear.
            if(success != null && savedFile != null) {
                appendLine("Success, saved uri: ${savedFile.savedUri}")
                appendLine("Size after: ${me.fileSizeResolver.getSizeInMegaBytes(savedFile.savedUri)} MB)")
            }
            if(success == false) appendLine("Compress failed")
        }
    }

    private fun doBindItems() {
        val acc = host as DelegateBindingAccessor
        val binding = primary as ItemWidgetPieBinding
        val periodType = secondary as WorkoutStatisticPeriodType
        @Suppress("UNCHECKED_CAST")
        val updateUi = tertiary as () -> Unit
        @Suppress("UNCHECKED_CAST")
        val opts = quaternary as ((Any?, WorkoutStatisticPeriodType?) -> Unit)?

        val item = acc.invoke() as WidgetPieDelegateItem
        binding.bindChart(item, periodType, updateUi)
        // The optional callback gets the widget type and period after bindChart returns.
        opts?.invoke(item.widgetType, periodType)
    }

    /**
     * The dialog is shown on the fragment's activity, so the fragment must be attached when this
     * runs, or requireActivity throws.
     */
    private fun doUpdateDialogExercise() {
        val me = host as ExerciseHistoryFragment
            val item = primary as ExerciseCompletedSet?
            val data = secondary as TrainingDayExercise?
            val positive = tertiary as DialogInterface.OnClickListener?
            val listener = quaternary as DrabeRixData.Listener?
        DialogHelper.showEditHistoryRecordDialog(
            me.requireActivity(),
            item,
            data,
            positive,
            listener,
            ExerciseHistoryFragmentCommand(me, 0)
        )
    }
}
