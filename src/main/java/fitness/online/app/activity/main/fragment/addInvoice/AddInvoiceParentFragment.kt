/*
 * Hosts a two-page ViewPager2 for adding an invoice for one client, whose id arrives in the
 * fragment arguments. onViewCreated builds a BaseFragmentAdapter from the select and custom page
 * fragments, both given that id, hands it to the pager, labels the tabs from
 * AddInvoiceViewPagerTab, and reports each page selection to the view model as an OnTabSelected
 * action. Page positions index the enum's entries directly, so the page list and the enum order
 * must stay aligned.
 */
package fitness.online.app.activity.main.fragment.addInvoice

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.addInvoice.page.custom.AddInvoiceCustomTabFragment
import fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabFragment
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.databinding.FragmentAddOrderBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.extensions.BundleExtractorDelegate
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import fitness.online.app.viewpager.BaseFragmentAdapter
import fitness.online.app.viewpager.ViewPagerFragment
import kotlin.reflect.KProperty

@AndroidEntryPoint
class AddInvoiceParentFragment : Hilt_AddInvoiceParentFragment(), ToolBarController {

	override val title: String
		get() = getString(R.string.add_order)

	private val viewModel by viewModels<AddInvoiceParentViewModel>()

	companion object {
		@JvmStatic
		fun newInstance(clientUser: UserShort): AddInvoiceParentFragment {
			// Stores only the user id under CLIENT_USER_ARG, the key that the clientId delegate
			// reads back.
			return AddInvoiceParentFragment().withArgs(
				"CLIENT_USER_ARG" to clientUser.userId
			)
		}
	}

	// Reads the client id from the fragment arguments, checking its type.
	private val clientId: Long by BundleExtractorDelegate { thisRef: Fragment, _: KProperty<*> ->
		val value = thisRef.arguments?.get("CLIENT_USER_ARG")
		// A value of another type fails here with a message naming both classes; a missing value
		// passes this check and fails at the cast below.
		if (value != null && value !is Long) {
			throw ClassCastException(
				"Property for CLIENT_USER_ARG has different class type; " +
					"expected: ${Long::class.simpleName} actual: ${value::class.simpleName}"
			)
		}
		value as Long
	}

	private var adapter: BaseFragmentAdapter? by viewLifecycle(null)

	private val binding by FragmentViewBindingPropertyDelegate(this, FragmentAddOrderBinding::class)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.viewPager.apply {
			// Assign the Orders fragments to the ViewPager.
			this@AddInvoiceParentFragment.adapter = BaseFragmentAdapter(
				this@AddInvoiceParentFragment,
				listOf(
					AddInvoiceSelectTabFragment.newInstance(clientId),
					AddInvoiceCustomTabFragment.newInstance(clientId)
				).mapIndexed { index, fragment ->
					ViewPagerFragment.Instance(fragment, index.toLong())
				}
			)
			// Inside apply, adapter resolves to the pager's property, so this gives the pager the
			// stored adapter; TabLayoutMediator.attach needs it set first.
			adapter = this@AddInvoiceParentFragment.adapter

			// Position 0 gets the SELECT title and position 1 the CUSTOM title, matching the order
			// of the page list above.
			TabLayoutMediator(binding.tabLayout, this) { tab, position ->
				tab.setText(AddInvoiceViewPagerTab.entries[position].tabTitleRes)
			}.attach()

			registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

				override fun onPageSelected(position: Int) {
					viewModel.dispatchAction(
						AddInvoiceParentViewState.OnTabSelected(
							AddInvoiceViewPagerTab.entries[position]
						)
					)
				}

			})

		}
	}

}
