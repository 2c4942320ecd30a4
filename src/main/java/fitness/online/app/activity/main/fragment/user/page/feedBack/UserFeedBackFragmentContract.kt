package fitness.online.app.activity.main.fragment.user.page.feedBack

import fitness.online.app.core.domain.model.trainer.TrainerStats
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.feature.trainer.feedback.data.FeedbackRecall
import fitness.online.app.mvp.FragmentView

/**
 * The reviews page of a trainer's profile: the clients' reviews with their authors, and the
 * trainer's rating.
 */
interface UserFeedBackFragmentContract {

    interface View : FragmentView {

        fun showFeedBacks(items: List<FeedbackRecall>)

        fun showTrainerStats(stats: TrainerStats)

        /** A review's author was tapped: that user's profile. */
        fun showRecallAuthor(author: UserCore)
    }
}
