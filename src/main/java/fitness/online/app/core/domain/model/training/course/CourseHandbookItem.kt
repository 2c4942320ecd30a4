/*
 * Represents a course's handbook-linked entries, either a pharmacy item with a use date or a sport
 * food item, as parcelable sealed subtypes. Both share handbookId and comment, and
 * selectedHandbookId turns the -1 handbook sentinel into null. The newInstance factories build
 * blank entries that start with that sentinel.
 */
package fitness.online.app.core.domain.model.training.course

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant
import kotlinx.parcelize.Parcelize

sealed class CourseHandbookItem : Parcelable {
    abstract val handbookId: Long
    abstract val comment: String?

    // -1 means no handbook entry has been selected yet
    val selectedHandbookId: Long?
        get() = handbookId.takeIf { it != -1L }

    companion object

    @Parcelize
    data class CoursePharmacy(
        val courseId: Long,
        val itemId: Long,
        override val handbookId: Long,
        override val comment: String?,
        val useDate: Instant,
    ) : CourseHandbookItem() {
        companion object {
            /**
             * Both itemId and handbookId start at -1, so selectedHandbookId is null until a real
             * handbook id is set through copy.
             */
            fun newInstance(courseId: Long, useDate: Instant): CoursePharmacy = CoursePharmacy(courseId = courseId, itemId = -1, handbookId = -1, comment = null, useDate = useDate)
        }
    }

    @Parcelize
    data class CourseSportFood(
        val courseId: Long,
        val itemId: Long,
        override val handbookId: Long,
        override val comment: String?,
    ) : CourseHandbookItem() {
        companion object {
            /**
             * Same blank setup as the pharmacy factory, just without a use date.
             */
            fun newInstance(courseId: Long): CourseSportFood = CourseSportFood(courseId = courseId, itemId = -1, handbookId = -1, comment = null)
        }
    }
}
