package fitness.online.app.activity.introduction

/**
 * Implemented by a fragment that opens an [IntroductionViewBottomSheet] as its child: it is told
 * when the user has gone through the last page of the introduction.
 */
interface IntroductionViewDoneListener {

    fun onWorkoutListIntroductionDone()

    /**
     * Called by the sheet after its last page; the workout list introduction is the one a
     * listener finishes.
     */
    fun onIntroductionViewDone() = onWorkoutListIntroductionDone()
}
