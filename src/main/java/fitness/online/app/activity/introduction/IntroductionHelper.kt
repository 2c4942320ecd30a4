package fitness.online.app.activity.introduction

import androidx.annotation.ArrayRes
import androidx.fragment.app.FragmentManager
import fitness.online.app.R

/**
 * Opens the video introductions shown over a screen: the workout list of the course dashboard
 * and the training diary (exercise history).
 */
object IntroductionHelper {

    /**
     * Each introduction's pages: a video url and the text under it, read from the two arrays.
     */
    enum class IntroductionType(@ArrayRes val videosRes: Int, @ArrayRes val textsRes: Int) {
        WORKOUT_LIST(R.array.introduction_workout_list_videos, R.array.introduction_workout_list_texts),
        TRAINING(R.array.introduction_training_videos, R.array.introduction_training_texts),
    }

    /**
     * Shows the [type] introduction as a bottom sheet, a child of the caller; when its last page
     * is done, the closest [IntroductionViewDoneListener] among the parents is told.
     */
    fun openIntroductionBottomSheet(fragmentManager: FragmentManager, type: IntroductionType) {
        IntroductionViewBottomSheet.show(fragmentManager, type)
    }
}
