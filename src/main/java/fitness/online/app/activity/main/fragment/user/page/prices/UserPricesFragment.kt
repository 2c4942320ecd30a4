/*
 * Lists a trainer's services with name, price and type, and serves as the
 * EditPricesButtonController for its page. UserPricesFragmentPresenter, built in onCreate from the
 * Int user id, sends the enabled services to showUserPrices. canZenteLor and onEditClicked let a
 * caller ask whether the edit button applies and open EditPricesFragment for this user.
 */
package fitness.online.app.activity.main.fragment.user.page.prices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragment
import fitness.online.app.core.domain.model.trainer.TrainerService
import fitness.online.app.databinding.FragmentUserPricesBinding
import fitness.online.app.databinding.ItemUserPriceBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.util.OrderHelper
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The prices page of a trainer's profile; on the trainer's own profile the profile's edit button
 * opens the prices editor.
 */
class UserPricesFragment :
    BaseFragment<FragmentUserPricesBinding, UserPricesFragmentPresenter>(),
    UserPricesFragmentContract.View,
    EditPricesButtonController {

    private var adapter: AdapterWithDiff? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserPricesBinding =
        FragmentUserPricesBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is an Int here, so it is read with getInt. A missing argument gives 0.
        presenter = UserPricesFragmentPresenter(requireArguments().getInt(ARG_USER_ID))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rows have no click handling. Price and currency are joined by a space with nulls
        // dropped: 50 and USD give "50 USD", a null currency gives "50", and both null give an
        // empty string.
        val adapter = AdapterWithDiff(
            arrayOf(
                adapterDelegateWithBind<PriceDelegateItem, ItemUserPriceBinding>(
                    bind = {
                        val service = item.service
                        binding.tvName.text = service.serviceName
                        binding.tvPrice.text = listOfNotNull(service.price, service.currency).joinToString(" ")
                        binding.tvType.text = OrderHelper.getServiceType(context, service.serviceType)
                    }
                )
            )
        )
        this.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showUserPrices(services: List<TrainerService>) {
        binding.emptyView.isVisible = services.isEmpty()
        adapter?.setItems(services.map(::PriceDelegateItem))
    }

    /**
     * True only when the active user's id equals this page's id, compared as Long.
     */
    override fun canZenteLor(): Boolean = presenter.isOwnProfile

    override fun onEditClicked() {
        // Opens the editor for the same Int id that the page was created with.
        pushFragment(EditPricesFragment.newInstance(presenter.userId))
    }

    private data class PriceDelegateItem(val service: TrainerService) : AdapterDelegateItem {
        override val id: Any get() = service.serviceId
    }

    companion object {
        private const val ARG_USER_ID = "user_id"

        @JvmStatic
        fun newInstance(userId: Int): UserPricesFragment = UserPricesFragment().withArgs(ARG_USER_ID to userId)
    }
}
