/*
 * Lists the trainer's payment methods and passes taps on the floating button to the presenter,
 * which opens the add screen. The presenter sends ready-made rows through showPaymentMethods; the
 * fragment only swaps them into the adapter and toggles the empty view. Changes of visibility are
 * forwarded so the presenter can load the list again when this screen is shown after the add
 * screen.
 */
package fitness.online.app.activity.main.fragment.paymentData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.trimf.recycler.item.BaseItem
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.addPaymentMethod.AddPaymentMethodFragment
import fitness.online.app.databinding.FragmentPaymentDataBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.view.fab.FabButtonController

/**
 * The trainer's payment methods ("Cards"); the floating button adds one.
 */
class PaymentDataFragment :
    BaseFragment<FragmentPaymentDataBinding, PaymentDataFragmentPresenter>(),
    PaymentDataFragmentContract.View,
    ToolBarController,
    FabButtonController {

    /**
     * Created in onViewCreated; until then it is null and replaceData is skipped.
     */
    private var adapter: UniversalAdapter? = null

    override val title: String
        get() = getString(R.string.settings_cards)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPaymentDataBinding =
        FragmentPaymentDataBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = PaymentDataFragmentPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is wired before super.onViewCreated runs, so anything that call triggers finds
        // the adapter in place.
        val adapter = UniversalAdapter(ArrayList(), 0)
        this.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    /** Shown again after the add screen closes: the list is loaded anew. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        presenter.onVisibilityChanged(!hidden)
    }

    override fun showPaymentMethods(items: List<BaseItem<*>>) {
        // An empty list shows the empty view; any other list hides it.
        binding.emptyView.isVisible = items.isEmpty()
        adapter?.replaceData(items, true)
    }

    override fun openAddPaymentMethod() {
        pushFragment(AddPaymentMethodFragment.newInstance())
    }

    override fun getFabIconRes(): Int = R.drawable.ic_add

    override fun onFabClicked() {
        presenter.onAddClicked()
    }
}
