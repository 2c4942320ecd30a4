/*
 * Builds the More tab as a list whose rows come from MoreViewModel's state and are drawn by the
 * adapter's delegates, with a progress overlay while the state is loading. Row taps reach
 * onItemClicked as resource ids. Some become view model actions, and the rest open screens, sheets
 * or other apps directly. Side effects from the view model copy text to the clipboard, show errors
 * or go to the login screen. The vacation sheet's result is fed back to the view model as an
 * action.
 */
package fitness.online.app.activity.main.fragment.more

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.activity.main.fragment.analytics.AnalyticsFragment
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.blocked.BlockedUsersFragment
import fitness.online.app.activity.main.fragment.community.CommunityFragment
import fitness.online.app.activity.main.fragment.changePassword.ChangePasswordFragment
import fitness.online.app.activity.main.fragment.measurements.list.MeasurementsListFragment
import fitness.online.app.activity.main.fragment.more.delegates.profileMoreItemDelegate
import fitness.online.app.activity.main.fragment.more.delegates.skipInfoMoreItemDelegate
import fitness.online.app.activity.main.fragment.more.delegates.textInfoMoreItemDelegate
import fitness.online.app.activity.main.fragment.more.settings.SettingsFragment
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragment
import fitness.online.app.activity.main.fragment.invoices.TrainerInvoiceListFragment
import fitness.online.app.activity.main.fragment.trainers.TrainersFragment
import fitness.online.app.activity.main.fragment.more.settings.delegates.settingsSimpleItemDelegate
import fitness.online.app.activity.main.fragment.more.settings.delegates.settingsTitleDelegate
import fitness.online.app.activity.main.fragment.more.settings.delegates.settingsWithStatusItemDelegate
import fitness.online.app.activity.main.fragment.support.SupportFragment
import fitness.online.app.activity.main.fragment.vacation.VacationModeInfoBottomSheet
import fitness.online.app.databinding.FragmentMoreBinding
import fitness.online.app.feature.handbook.ui.category.HandbookRootFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.holder.delegates.simpleDividerDelegate
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe
import timber.log.Timber

/**
 * The "More" tab: account rows, navigation to the secondary screens, app info and log out. It
 * renders [MoreViewModel]'s state as a list; each row reports its resource id when tapped.
 */
@AndroidEntryPoint
class MoreFragment : Hilt_MoreFragment(), ToolBarController {

    /**
     * Filled by Hilt's field injection when the fragment attaches, before onViewCreated can use it
     * for errors.
     */
    @Inject
    lateinit var errorShower: ErrorShower

    val viewModel: MoreViewModel by viewModels()
    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentMoreBinding::class)

    /**
     * Built with the fragment rather than the view, so the same adapter is set on each recreated
     * RecyclerView. Each delegate draws one row type, and the clickable ones report the row's id
     * to onItemClicked.
     */
    private val adapter: AdapterWithDiff =
        AdapterWithDiff(
            arrayOf(
                settingsTitleDelegate(),
                simpleDividerDelegate(),
                settingsSimpleItemDelegate(::onItemClicked),
                settingsWithStatusItemDelegate(::onItemClicked),
                profileMoreItemDelegate(::onItemClicked),
                skipInfoMoreItemDelegate(),
                textInfoMoreItemDelegate(::onItemClicked),
            )
        )

    override val title: String
        get() = getString(R.string.menu_more)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The vacation sheet asks to finish the running training before vacation is turned off.
        childFragmentManager.setFragmentResultListener(
            VacationModeInfoBottomSheet.REQUEST_KEY,
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.containsKey(VacationModeInfoBottomSheet.RESULT_FINISH_TRAINING_NEEDED)) {
                viewModel.dispatchAction(Action.FinishCurrentTrainingForVacation)
            }
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MoreFragment.adapter
        }
        // State and side effects are observed against the view lifecycle, so they stop with the
        // view whose binding they touch.
        viewModel.observe(viewLifecycleOwner, state = {
            binding.progressLayout.progressBar.isVisible = it.isLoading
            adapter.setItems(it.screenContent)
        }, sideEffect = {
            when (it) {
                is SideEffect.CopyToClipboard -> {
                    // The clip gets a null label; only the text is kept.
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, it.text))
                }
                is SideEffect.ShowError -> showError(errorShower, it.error)
                // After log out the app goes to the login screen through openLoginActivityAsRoot,
                // the same call the log-in row makes.
                SideEffect.OnLogout -> IntentHelper.openLoginActivityAsRoot(requireActivity())
            }
        })
    }

    /**
     * Rows are matched by resource id. Profile, copy id, exit and the social-info row go to the
     * view model as actions. Every other known id is handled here by pushing a screen, showing a
     * sheet or starting another activity.
     */
    private fun onItemClicked(id: Int) {
        when (id) {
            R.id.item_profile -> viewModel.dispatchAction(Action.OpenProfileClicked)
            R.id.item_copy_id -> viewModel.dispatchAction(Action.CopyToClipboardClicked)
            R.id.item_exit -> viewModel.dispatchAction(Action.ExitClicked)
            R.id.item_settings -> pushFragment(SettingsFragment.newInstance())
            R.id.item_subscription -> IntentHelper.openSubscriptionActivity(requireActivity(), "S More", true)
            R.id.item_payment -> pushFragment(PaymentDataFragment())
            R.id.item_finances -> pushFragment(TrainerInvoiceListFragment.newInstance())
            R.id.item_community -> pushFragment(CommunityFragment.newInstance())
            R.id.item_coaching_staff -> pushFragment(TrainersFragment.newInstance())
            R.id.item_blocked_users -> pushFragment(BlockedUsersFragment.newInstance())
            R.id.item_change_password -> pushFragment(ChangePasswordFragment.newInstance())
            R.id.item_support -> pushFragment(SupportFragment.newInstance())
            R.id.item_measurements -> pushFragment(MeasurementsListFragment.newInstance())
            R.id.item_analytics -> pushFragment(AnalyticsFragment.newInstance())
            // The handbook, as the handbook tab opens it.
            R.id.item_dictionary -> pushFragment(HandbookRootFragment())
            // Shown in the child fragment manager, where onViewCreated registered the result
            // listener, so the sheet's answer reaches this fragment.
            R.id.item_vacation_mode -> VacationModeInfoBottomSheet.show(childFragmentManager)
            // The version row is clickable only while an update is available.
            R.id.item_review, R.id.item_version_info -> IntentHelper.openAppInMarket(requireActivity())
            // The same login entry that the logout side effect uses.
            R.id.item_login -> IntentHelper.openLoginActivityAsRoot(requireActivity())
            R.id.item_social_info -> viewModel.dispatchAction(Action.CopyEmailClicked)
            // Tell a friend: the app's link through the system's share sheet.
            R.id.item_share -> startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://${getString(R.string.app_link)}/"),
                    getString(R.string.settings_tell_friend)
                )
            )
            else -> Timber.d("Unsupported moreItem = ${resources.getResourceName(id)}")
        }
    }
}
