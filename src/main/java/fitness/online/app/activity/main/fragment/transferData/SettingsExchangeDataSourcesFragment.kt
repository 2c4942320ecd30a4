/*
 * Shows the user's exchange data sources as a refreshable list and forwards every user gesture to
 * the view model as an Action. The view model's output comes back through one observe call. Each
 * ViewState drives the refresh spinner and the list items. Each SideEffect either shows an error
 * or navigates: it can request the Bluetooth permission, open the band instructions page, or push
 * the connect screen for a chosen client. The permission answer returns to the view model through
 * the launcher, which closes that loop.
 */
package fitness.online.app.activity.main.fragment.transferData

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.transferData.adapter.exchangeDataSourceItemDelegate
import fitness.online.app.activity.main.fragment.transferData.connect.TransferConnectFragment
import fitness.online.app.databinding.FragmentSettingsExchangeDataSourcesBinding
import fitness.online.app.model.api.GlobalSettingsRepository
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.decoration.DividerMiddleItemsDecoration
import fitness.online.app.recycler.holder.emptyDataItemDelegate
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class SettingsExchangeDataSourcesFragment :
    Hilt_SettingsExchangeDataSourcesFragment(), ToolBarController {

    /**
     * Toolbar heading supplied to ToolBarController, read from resources on every access.
     */
    override val title: String
        get() = getString(R.string.settings_transfer_data)

    @Inject
    lateinit var errorShower: ErrorShower

    @Inject
    lateinit var globalSettingsRepository: GlobalSettingsRepository

    private val binding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentSettingsExchangeDataSourcesBinding::class
    )

    /**
     * The view model is scoped to this fragment, so it keeps its state across view re-creation.
     */
    val viewModelLazy = viewModels<SettingsExchangeDataSourcesViewModel>()
    private val viewModel get() = viewModelLazy.value

    /**
     * Starts as null and is assigned only in onViewCreated, so handleState must not run before
     * then.
     */
    private var adapter by viewLifecycle<AdapterWithDiff>(null)

    /**
     * registerForActivityResult must be called before the fragment reaches STARTED, so it is a
     * property initializer. The answer, granted or denied, goes to the view model, which loads the
     * sources either way.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted ->
        viewModel.dispatchAction(Action.PermissionResult(isPermissionGranted))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refresh.setOnRefreshListener { viewModel.dispatchAction(Action.RefreshRequested) }
        binding.healthConnect.setOnClickListener { viewModel.dispatchAction(Action.ClickBandInfo) }
        // The empty-data delegate sits beside the source delegate, so the list can render a
        // placeholder item. A tap on a source row sends that item back as ClickExchangeListItem.
        adapter = AdapterWithDiff(arrayOf(
            emptyDataItemDelegate(),
            exchangeDataSourceItemDelegate { viewModel.dispatchAction(Action.ClickExchangeListItem(it)) }
        ))
        binding.list.adapter = adapter
        // The list's own size does not depend on item changes, so RecyclerView skips re-measuring
        // it when the items update.
        binding.list.setHasFixedSize(true)
        binding.list.addItemDecoration(
            DividerMiddleItemsDecoration(
                requireContext(),
                R.drawable.deleter_with_margin,
                false,
                1
            )
        )

        // Registered after the adapter is assigned, because the first state delivered calls
        // handleState, which writes adapter.items. Bound to viewLifecycleOwner, so updates stop
        // when the view is destroyed.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect
        )
    }

    private fun handleState(viewState: ViewState) {
        // The spinner follows the state rather than the swipe, so it stays on only while the view
        // model reports a refresh.
        binding.refresh.isRefreshing = viewState.isRefreshing
        adapter.items = viewState.items
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is ViewEffect -> when (sideEffect) {
                is ViewEffect.ShowError -> showError(errorShower, sideEffect.error)
            }
            is Navigation -> when (sideEffect) {
                Navigation.RequestBluetoothPermission -> {
                    // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S). On older
                    // devices nothing is launched, so no PermissionResult action is sent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        permissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
                    }
                }
                Navigation.OpenBandInfoDetail -> {
                    // The instructions URL comes from a string resource and is passed through
                    // replaceCdnHost before it is opened.
                    val url = globalSettingsRepository.replaceCdnHost(
                        getString(R.string.android_wearable_instructions_url)
                    )
                    IntentHelper.openWebViewActivity(
                        requireContext(),
                        url,
                        getString(R.string.workout_results_info_fit_instruction),
                        true,
                        true,
                        null
                    )
                }
                is Navigation.OpenConnectScreen -> {
                    // The clientKey carried by the side effect is the only argument handed to the
                    // connect screen.
                    pushFragment(TransferConnectFragment.newInstance(sideEffect.clientKey))
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; all the screen's data comes from the view model.
         */
        @JvmStatic
        fun newInstance() = SettingsExchangeDataSourcesFragment()
    }
}
