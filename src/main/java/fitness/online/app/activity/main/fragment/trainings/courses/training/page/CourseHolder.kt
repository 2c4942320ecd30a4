package fitness.online.app.activity.main.fragment.trainings.courses.training.page

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.di.AppSingletonEntryPoint
import fitness.online.app.util.orZero
import java.time.Instant

/**
 * Holds the course a screen currently shows. The course is set from outside with [setCourse];
 * [loadTemplate] then fills in its template from local storage.
 */
class CourseHolder(
    private val context: Context
) {

    private var currentCourse: TrainingCourse? = null

    val course: TrainingCourse?
        get() = currentCourse

    fun setCourse(course: TrainingCourse?) {
        currentCourse = course
    }

    /** The id of the held course, or 0 when there is none. */
    fun getCourseId(): Long = currentCourse?.id.orZero()

    fun hasActiveCourse(): Boolean = currentCourse != null

    /**
     * False without a course. A course is editable unless its status says otherwise.
     */
    fun isEditable(): Boolean = currentCourse?.let { it.courseStatus != CourseStatus.NOT_EDITABLE } ?: false

    /**
     * True when [date] is later than the held course's progress reset. Without a course, or for a
     * course never reset, every date counts as after the restart.
     */
    fun isAfterRestart(date: Instant): Boolean = currentCourse?.isInstantAfterCourseReset(date) ?: true

    /** The workout schedule screen is opened for the held course's id. */
    fun getWorkoutScheduleArgs(): Long = getCourseId()

    /**
     * Reads the template of the held course from local storage and keeps it on the course. A
     * course without a template id, or whose template is already there, is left as it is.
     */
    suspend fun loadTemplate() {
        val course = currentCourse ?: return
        val templateId = course.templateId ?: return
        if (course.template != null) return
        val template = EntryPointAccessors.fromApplication(context, AppSingletonEntryPoint::class.java)
            .trainingTemplatesRepository()
            .getTemplateById(templateId)
        // The course may have been replaced while the template was loading; only the same course
        // gets the template.
        if (currentCourse === course) {
            currentCourse = course.copy(template = template)
        }
    }
}
