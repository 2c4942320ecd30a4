package fitness.online.app.util.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import fitness.online.app.R
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet

/**
 * Asks for one set's weight and repetitions: empty for a new set, filled for [completedSet] when
 * it is edited. A set without repetitions is refused and the dialog stays open.
 */
class EditHistoryRecordDialog(
    context: Context,
    private val completedSet: ExerciseCompletedSet?,
    val listener: EditRecordDialogListener,
) : AlertDialog(context) {

    /** Told of the entered set, or of a cancel as a click on its negative button. */
    interface EditRecordDialogListener {
        fun onRecordEntered(completedSet: ExerciseCompletedSet?, repeats: Int, value: String?)
        fun onClick(dialog: EditHistoryRecordDialog, id: Int) {}
    }

    var contentView: View? = null
        private set

    private lateinit var weightView: EditText
    private lateinit var repeatsView: EditText

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        val content = LayoutInflater.from(context).inflate(R.layout.dialog_edit_history_record, null)
        contentView = content
        weightView = content.findViewById<EditText>(R.id.et_weight)!!
        repeatsView = content.findViewById<EditText>(R.id.et_repeats)!!
        completedSet?.let {
            weightView.setText(it.completedRawValue.orEmpty())
            repeatsView.setText(it.completedRepeats.toString())
        }
        setTitle(R.string.edit_history_record_title)
        setView(content)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.save)) { _, _ -> }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel)) { _, _ -> cancel() }
        setOnCancelListener { listener.onClick(this, DialogInterface.BUTTON_NEGATIVE) }
        super.onCreate(savedInstanceState)
        // The save button checks the fields before it closes the dialog.
        getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { save() }
    }

    private fun save() {
        val repeats = repeatsView.text.toString().trim().toIntOrNull()
        if (repeats == null || repeats <= 0) {
            repeatsView.error = context.getString(R.string.tool_tip_fill_repeats_correct)
            return
        }
        val value = weightView.text.toString().trim().replace(',', '.').takeIf { it.isNotEmpty() }
        listener.onRecordEntered(completedSet, repeats, value)
        dismiss()
    }

    /** Lays the content out again after it became visible. */
    fun updateLayout() {
        contentView?.requestLayout()
    }

    companion object {
        fun show(context: Context, completedSet: ExerciseCompletedSet?, listener: EditRecordDialogListener): EditHistoryRecordDialog =
            EditHistoryRecordDialog(context, completedSet, listener).also { it.show() }
    }
}
