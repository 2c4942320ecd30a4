/*
 * Defines what the difficulty screen exposes to its presenter: replacing the shown items, and
 * opening one template's details by id.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.groups.difficulty

import com.trimf.recycler.item.BaseItem
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

interface TemplateDifficultyFragmentContract {

    interface View : FragmentView {

        fun openTemplateDetails(id: Long)

        fun dataReplace(data: List<BaseItem<*>>)
    }

    abstract class Presenter : BaseFragmentPresenter<View>()
}
