package fitness.online.app.activity.main.fragment.editPrices

import com.trimf.recycler.item.BaseItem
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.core.domain.model.trainer.TrainerService
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.recycler.item.DividerItem
import fitness.online.app.recycler.item.service.EditServiceItem
import fitness.online.app.view.progressBar.ProgressBarEntry
import timber.log.Timber

/**
 * Shows the services of the trainer [userId] as stored, follows every change to them, and asks
 * the server for the current ones on open and on pull to refresh.
 */
class EditPricesFragmentPresenter(userId: Int) :
    BaseFragmentPresenter<EditPricesFragmentContract.View>() {

    val pricesData = EditPricesData(userId)

    private val interactor = EditPricesFragmentInteractor(
        userId,
        App.singletonEntryPoint.trainerServiceRepositoryJava()
    )

    /** The services last shown, active ones first. */
    var services: List<TrainerService> = emptyList()
        private set

    private var progressEntry: ProgressBarEntry? = null

    @JvmField
    val listener = object : EditServiceItem.Listener {
        override fun edit(item: EditServiceItem) {
            sendViewAction { it.openEditService(pricesData, item) }
        }

        override fun setEnabled(item: EditServiceItem, enabled: Boolean) {
            changeServiceEnabled(item, enabled)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeServices()
        refreshServices(true)
    }

    override fun onRefresh() {
        refreshServices(false)
    }

    private fun observeServices() {
        compositeDisposable.add(
            interactor.observeServices()
                .subscribe(::onServicesChanged) { Timber.e(it) }
        )
    }

    /**
     * The progress bar is shown only when the screen opens; a pull to refresh has its own
     * indicator.
     */
    private fun refreshServices(showProgress: Boolean) {
        if (showProgress) {
            sendViewAction { view ->
                progressEntry?.let(view::hideProgressBar)
                progressEntry = view.showProgressBar(false)
            }
        }
        compositeDisposable.add(
            interactor.refreshServices()
                .subscribe(
                    { stopLoading() },
                    { error ->
                        Timber.e(error)
                        stopLoading()
                        sendViewAction { it.showError(error) }
                    }
                )
        )
    }

    private fun onServicesChanged(list: List<TrainerService>) {
        // Active services come first and the rest after, each group in the stored order.
        val (active, inactive) = list.partition { it.isEnabled }
        services = active + inactive
        val items = ArrayList<BaseItem<*>>()
        services.forEachIndexed { index, service ->
            if (index > 0) items.add(DividerItem())
            items.add(EditServiceItem(service, listener))
        }
        val shown = services
        sendViewAction { view ->
            view.showZenteLor(items)
            view.onServicesLoaded(shown)
        }
    }

    /**
     * The row shows the requested state at once and goes back to the old one if the server
     * refuses; one request at a time per row.
     */
    private fun changeServiceEnabled(item: EditServiceItem, enabled: Boolean) {
        if (item.loading) return
        item.loading = true
        item.enabled = enabled
        sendViewAction { it.updateItem(item) }
        val serviceId = item.data.serviceId
        compositeDisposable.add(
            interactor.observeServiceResult(serviceId)
                .take(1)
                .subscribe(
                    { result ->
                        interactor.consumeServiceResult(serviceId)
                        onServiceActionResult(item, enabled, result)
                    },
                    { error -> onServiceActionFailed(item, enabled, error) }
                )
        )
        compositeDisposable.add(interactor.setServiceEnabled(serviceId, enabled))
    }

    private fun onServiceActionResult(item: EditServiceItem, enabled: Boolean, result: ServiceActionResult) {
        val error = result.throwable
        if (error != null) {
            onServiceActionFailed(item, enabled, error)
            return
        }
        item.loading = false
        sendViewAction { it.updateItem(item) }
        // The other services the server changed along with this one.
        for (service in result.services) {
            val changed = EditServiceItem(service, listener)
            sendViewAction { it.updateItem(changed) }
        }
        if (result.isLast) {
            sendViewAction {
                it.showAlert(
                    App.getContext().getString(R.string.attention),
                    App.getContext().getString(R.string.error_only_one_general_enabled)
                )
            }
        }
    }

    private fun onServiceActionFailed(item: EditServiceItem, enabled: Boolean, error: Throwable) {
        Timber.e(error)
        item.loading = false
        item.enabled = !enabled
        sendViewAction { view ->
            view.updateItem(item)
            view.showError(error)
        }
    }

    private fun stopLoading() {
        sendViewAction { view ->
            view.setRefreshing(false)
            progressEntry?.let(view::hideProgressBar)
            progressEntry = null
        }
    }
}
