/*
 * Holds a template group's id, weight, optional name and photo, and is parcelable for passing
 * between Android components.
 */
package fitness.online.app.core.domain.model.training.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrainingTemplateGroup(
    val id: Long,
    val weight: Int,
    val groupName: String?,
    val photo: String?,
) : Parcelable
