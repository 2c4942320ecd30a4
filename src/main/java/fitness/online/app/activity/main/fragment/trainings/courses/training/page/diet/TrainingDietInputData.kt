package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the diet page is opened with: the course, and whether the user may edit its diet.
 */
@Parcelize
data class TrainingDietInputData(
    val courseId: Long,
    val isEditMode: Boolean,
) : Parcelable
