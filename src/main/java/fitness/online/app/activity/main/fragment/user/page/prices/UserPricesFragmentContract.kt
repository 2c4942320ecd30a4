package fitness.online.app.activity.main.fragment.user.page.prices

import fitness.online.app.core.domain.model.trainer.TrainerService
import fitness.online.app.mvp.FragmentView

/**
 * The prices page of a trainer's profile: the trainer's enabled services.
 */
interface UserPricesFragmentContract {

    interface View : FragmentView {

        fun showUserPrices(services: List<TrainerService>)
    }
}
