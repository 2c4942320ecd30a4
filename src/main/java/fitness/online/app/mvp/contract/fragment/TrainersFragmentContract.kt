package fitness.online.app.mvp.contract.fragment

import fitness.online.app.core.domain.model.trainer.CommunityTrainer
import fitness.online.app.mvp.FragmentView

/**
 * The trainer directory ("coaching staff"): the trainers, and a trainer's profile from a row.
 */
interface TrainersFragmentContract {

    interface View : FragmentView {

        fun showTrainers(trainers: List<CommunityTrainer>)

        fun openTrainer(trainerId: Long)

        fun setRefreshing(refreshing: Boolean)
    }
}
