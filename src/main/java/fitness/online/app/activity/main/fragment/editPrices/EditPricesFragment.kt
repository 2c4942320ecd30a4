/*
 * Shows a trainer's services as a list whose content is driven by EditPricesFragmentPresenter. The
 * presenter is built in onCreate from the user id argument and talks to the view through the
 * contract's callbacks. Rows are replaced all at once through showZenteLor or one at a time
 * through updateItem. Opening a row or pressing the host's add button pushes AddServiceFragment
 * with edit or add arguments. Pull to refresh goes to the presenter. Progress entries come from a
 * StackProgressBar that exists only while the view does.
 */
package fitness.online.app.activity.main.fragment.editPrices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.trimf.recycler.item.BaseItem
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.addService.AddServiceFragment
import fitness.online.app.activity.main.fragment.addService.AddServiceFragmentArguments
import fitness.online.app.core.domain.model.trainer.TrainerService
import fitness.online.app.databinding.FragmentEditPricesBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.recycler.item.service.EditServiceItem
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.showDialog
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.view.fab.FabButtonController
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar

/**
 * The trainer's own services and prices. Opened through [newInstance] with the trainer's user id.
 */
class EditPricesFragment :
    BaseFragment<FragmentEditPricesBinding, EditPricesFragmentPresenter>(),
    EditPricesFragmentContract.View, FabButtonController {

    /**
     * Not cleared in onDestroyView, so when the view is recreated its items seed the new adapter.
     */
    private var adapter: UniversalAdapter? = null

    /**
     * Null before onViewCreated and after onDestroyView.
     */
    private var stackProgressBar: StackProgressBar? = null

    override val title: String
        get() = getString(R.string.edit_trainer_prices)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditPricesBinding =
        FragmentEditPricesBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is absent; newInstance always puts it.
        presenter = EditPricesFragmentPresenter(requireArguments().getInt(ARG_USER_ID))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list and progress exist before the presenter attaches and sends its first actions.
        val adapter = UniversalAdapter(adapter?.items ?: ArrayList(), 0)
        this.adapter = adapter
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { presenter.onRefresh() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        stackProgressBar = null
        super.onDestroyView()
    }

    override fun showZenteLor(items: List<BaseItem<*>>) {
        // Replaces every row with the given list.
        adapter?.replaceData(items, true)
    }

    override fun onServicesLoaded(services: List<TrainerService>) {
        // A non-empty list changes nothing here; its rows arrive through showZenteLor.
        if (services.isEmpty()) onEmpty()
    }

    override fun updateItem(item: EditServiceItem) {
        adapter?.let { adapter ->
            val updated = adapter.items.map { old ->
                if (old is EditServiceItem && old.data.serviceId == item.data.serviceId) item else old
            }
            adapter.replaceData(updated, true)
        }
    }

    override fun openEditService(pricesData: EditPricesData, item: EditServiceItem) {
        val service = item.data
        // A null name, comment or price is passed on as an empty string.
        pushFragment(AddServiceFragment.newInstance(AddServiceFragmentArguments.EditService(
            userId = pricesData.userId,
            serviceId = service.serviceId,
            serviceName = service.serviceName.orEmpty(),
            serviceComment = service.comment.orEmpty(),
            servicePrice = service.price.orEmpty(),
            isGeneral = service.isGeneral,
            serviceType = service.serviceType
        )))
    }

    /** The host's add button: a new service of this trainer. */
    override fun getFabIconRes(): Int = R.drawable.ic_add

    override fun onFabClicked() {
        // The trainer id is read again from the fragment's arguments.
        pushFragment(AddServiceFragment.newInstance(AddServiceFragmentArguments.AddService(requireArguments().getInt(ARG_USER_ID))))
    }

    override fun showAlert(title: String, message: String) {
        showDialog(title, message, {}, null, null, null)
    }

    override fun setRefreshing(refreshing: Boolean) {
        runWithViewSafe { binding.refreshLayout.isRefreshing = refreshing }
    }

    override fun close() {
        popFragment()
    }

    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }

    companion object {
        private const val ARG_USER_ID = "user_id"

        @JvmStatic
        fun newInstance(userId: Int): EditPricesFragment =
            EditPricesFragment().withArgs(ARG_USER_ID to userId)
    }
}
