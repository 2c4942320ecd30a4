/*
 * Defines the contract between the equipment screen and its presenter. The presenter pushes whole
 * row lists through dataReplace and requests navigation with openDifficultyFragment, while the
 * view only renders.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.groups.equipment

import com.trimf.recycler.item.BaseItem
import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

interface TemplateEquipmentFragmentContract {
    interface View : FragmentView {
        fun dataReplace(data: List<BaseItem<*>>)

        fun openDifficultyFragment(groupData: CurrentlySelectedTemplateGroupArgs)
    }

    abstract class Presenter :
        BaseFragmentPresenter<View>()
}
