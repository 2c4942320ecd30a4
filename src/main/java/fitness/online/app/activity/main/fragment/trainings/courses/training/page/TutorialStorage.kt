/*
 * Holds the boolean preference keys for the tutorial and introduction flags and exposes three of
 * them as StateFlows read from persistentStorage, each passing true as the fallback to
 * observeKeyNonNull.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page

import fitness.online.app.util.storage.KeyValueStorage
import fitness.online.app.util.storage.PersistentBetweenSessionsStorage
import fitness.online.app.util.storage.booleanPref
import kotlinx.coroutines.flow.StateFlow

class TutorialStorage(
    val persistentStorage: PersistentBetweenSessionsStorage
) {

    val workoutListIntroduction: KeyValueStorage.Key.BooleanKey =
        booleanPref("workout_list_introduction")

    /**
     * Private, so outside code reaches this flag only through observeTrainingDiaryIntroduction and
     * cannot pass the key to the storage itself.
     */
    private val trainingDiaryIntroduction =
        booleanPref("training_diary_introduction")

    val shareCourseIntroduction =
        booleanPref("share_course_introduction")

    /**
     * No observe method uses this key, so callers read or write it through persistentStorage
     * directly.
     */
    val shouldShowShareCourseTooltip =
        booleanPref("should_show_share_course_tooltip")

    fun observeWorkoutListIntroduction(): StateFlow<Boolean> =
        persistentStorage.observeKeyNonNull(workoutListIntroduction, true)

    fun observeCourseShareTutorialShown(): StateFlow<Boolean> =
        persistentStorage.observeKeyNonNull(shareCourseIntroduction, true)

    fun observeTrainingDiaryIntroduction() =
        persistentStorage.observeKeyNonNull(trainingDiaryIntroduction, true)

}
