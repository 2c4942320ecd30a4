/*
 * Defines the MVP contract for a sport-food list page inside a training: the View that renders and
 * navigates, and the abstract Presenter that receives user actions on list items. Presenter
 * subclasses get their View through BaseFragmentPresenter and react to long click, edit and delete
 * events.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood

import fitness.online.app.feature.handbook.ui.sportFood.list.delegate.TrainingSportFoodDelegateItem
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView
import fitness.online.app.util.viewbinding.AdapterDelegateItem

interface TrainingSportFoodFragmentContract {

    interface View : FragmentView {

        /**
         * Receives the whole list of adapter items in one call, not a change set.
         */
        fun dataReplace(items: List<AdapterDelegateItem>)

        fun setProgressVisible(visible: Boolean)

        /**
         * The menu and the add button depend on the subscription and trainer state, so they are
         * rebuilt when either changes.
         */
        fun updateMenu()

        fun showEmptyState()

        fun updateList()

        fun openSportFood(sportFood: TrainingSportFoodDelegateItem)

        fun showBottomSheet(sportFood: TrainingSportFoodDelegateItem)

        /**
         * Takes only the id, so the view must locate the matching row itself.
         */
        fun removeSportFoodById(id: Long)

        fun editSportFood(sportFood: TrainingSportFoodDelegateItem)

        fun askToDelete(sportFood: TrainingSportFoodDelegateItem)
    }

    abstract class Presenter : BaseFragmentPresenter<View>() {

        abstract fun onSportFoodLongClicked(item: TrainingSportFoodDelegateItem)

        abstract fun onEdit(sportFood: TrainingSportFoodDelegateItem)

        abstract fun onDelete(sportFood: TrainingSportFoodDelegateItem)

        /**
         * Kept separate from onDelete so that the delete request and its confirmation reach the
         * presenter as two distinct calls.
         */
        abstract fun onDeleteConfirmed(data: TrainingSportFoodDelegateItem)

    }
}
