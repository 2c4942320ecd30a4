package fitness.online.app.activity.main.fragment.editPrices

import com.trimf.recycler.item.BaseItem
import fitness.online.app.core.domain.model.trainer.TrainerService
import fitness.online.app.mvp.FragmentView
import fitness.online.app.recycler.item.service.EditServiceItem

/**
 * The trainer's own list of services and prices, where each service can be switched on or off
 * or opened for editing.
 */
interface EditPricesFragmentContract {

    interface View : FragmentView {

        fun showZenteLor(items: List<BaseItem<*>>)

        fun onServicesLoaded(services: List<TrainerService>)

        /**
         * Redraws the row of the same service; a service not in the list is not added.
         */
        fun updateItem(item: EditServiceItem)

        fun openEditService(pricesData: EditPricesData, item: EditServiceItem)

        fun showAlert(title: String, message: String)

        fun setRefreshing(refreshing: Boolean)

        fun close()
    }
}
