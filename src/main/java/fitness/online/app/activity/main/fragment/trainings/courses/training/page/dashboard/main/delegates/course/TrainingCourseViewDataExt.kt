package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course

import android.widget.TextView
import androidx.core.view.isVisible
import fitness.online.app.core.commonUiModels.TextUiModel
import fitness.online.app.core.commonUiModels.getString
import fitness.online.app.util.extensions.textColor

/**
 * Applies the model's visibility, text and optional text color to this view. A null color leaves
 * the color the view already has.
 */
fun TextView.bindViewData(model: TextUiModel) {
    isVisible = model.isVisible
    text = model.text?.let { context.getString(it) }
    model.textColor?.let { textColor(it) }
}
