package fitness.online.app.util

import android.content.Context
import androidx.core.content.edit

/**
 * Training choices kept on the device: the id of the course the user is working on.
 */
object TrainingPrefsHelper {

    private const val PREFS_NAME = "fitness_online_training_prefs.xml"
    private const val PREF_CURRENT_COURSE_ID = "fitness_online_.current_course_id"

    /**
     * Null when no course was chosen.
     */
    @JvmStatic
    @Synchronized
    fun getCurrentCourseId(context: Context): Long? {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return if (preferences.contains(PREF_CURRENT_COURSE_ID)) {
            preferences.getLong(PREF_CURRENT_COURSE_ID, 0L)
        } else {
            null
        }
    }

    /**
     * A null [courseId] forgets the chosen course.
     */
    @JvmStatic
    @Synchronized
    fun saveCurrentCourseId(context: Context, courseId: Long?) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            if (courseId != null) {
                putLong(PREF_CURRENT_COURSE_ID, courseId)
            } else {
                remove(PREF_CURRENT_COURSE_ID)
            }
        }
    }
}
