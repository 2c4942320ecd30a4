package fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym

import com.trimf.recycler.item.BaseItem
import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

/**
 * The home-or-gym step's contract, as its two halves (TemplateHomeOrGymFragmentContract$View and
 * $Presenter, kept beside it) declare it. Both navigation methods take the same
 * CurrentlySelectedTemplateGroupArgs.
 */
interface TemplateHomeOrGymFragmentContract {

    interface View : FragmentView {
        fun dataReplace(data: List<BaseItem<*>>)

        fun openDifficultyFragment(groupData: CurrentlySelectedTemplateGroupArgs)

        fun openEquipmentFragment(groupData: CurrentlySelectedTemplateGroupArgs)
    }

    abstract class Presenter : BaseFragmentPresenter<View>()
}
