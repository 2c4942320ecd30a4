/*
 * Shows the settings screen as a recycler list built from SettingsViewModel state, and turns row
 * taps into view model actions or pushed fragments. Each state update sets the loading indicator
 * and replaces the list items. Side effects show errors, open the login activity, or open the
 * two-step account deletion dialogs whose buttons dispatch the next action. Drop-down rows open a
 * language selection sheet, the appearance sheet handled by AppearanceListener, or the timer sound
 * picker. Results from the language sheet and the timer sound picker come back through fragment
 * result listeners on "selectionResultKey" and "timerSoundResultKey". Each listener is bound to
 * the view lifecycle, so it is registered again for every new view.
 */
package fitness.online.app.activity.main.fragment.more.settings

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.more.settings.delegates.settingsSimpleItemDelegate
import fitness.online.app.activity.main.fragment.more.settings.delegates.settingsSwitchDropDownDelegate
import fitness.online.app.activity.main.fragment.more.settings.delegates.settingsSwitchItemDelegate
import fitness.online.app.activity.main.fragment.more.settings.delegates.settingsTitleDelegate
import fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundFragment
import app.settings.dialog.SettingsResultListener
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.bottomSheet.BottomSheetItem
import fitness.online.app.util.bottomSheet.selection.BottomSheetSelectionItem
import fitness.online.app.util.darkMode.DarkModeController
import fitness.online.app.util.locale.LocaleHelper
import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale
import fitness.online.app.activity.main.fragment.selectCurrency.SelectCurrencyFragment
import fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesFragment
import fitness.online.app.activity.main.fragment.units.SettingsUnitsFragment
import fitness.online.app.databinding.DialogDeleteAccountBinding
import fitness.online.app.databinding.DialogDeleteAccountFinalConfirmationBinding
import fitness.online.app.databinding.FragmentSettingsBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.holder.delegates.simpleDividerDelegate
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.bottomSheet.selection.SimpleSelectionBottomsheetFragment
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe
import timber.log.Timber

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(), ToolBarController {

    /**
     * Hilt fills this in when the fragment is attached, so it is already set when onViewCreated
     * uses it for error side effects.
     */
    @Inject
    lateinit var errorShower: ErrorShower

    /**
     * Scoped to this fragment, so the view model and its state outlive view recreation such as a
     * rotation.
     */
    val viewModel: SettingsViewModel by viewModels()

    /**
     * The app languages offered by the language row, in the order of the selection sheet.
     */
    val unitLazy = lazy { LocaleHelper.getAllLocales() }
    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentSettingsBinding::class)

    /**
     * One adapter serves every row type, and each delegate's callback receives the row's resource
     * id. Ids not matched below are only logged, through getResourceName, which throws if the id
     * is not a resource.
     */
    private val adapter: AdapterWithDiff =
        AdapterWithDiff(arrayOf(
            settingsTitleDelegate(),
            simpleDividerDelegate(),
            settingsSimpleItemDelegate {
                when (it) {
                    R.id.item_currency -> pushFragment(SelectCurrencyFragment.newInstance())
                    R.id.item_metrics -> pushFragment(SettingsUnitsFragment.newInstance())
                    R.id.item_transfer_data -> pushFragment(SettingsExchangeDataSourcesFragment.newInstance())
                    // This only starts account deletion; the warning dialog opens when the view
                    // model emits OpenDeleteAccountWarning.
                    R.id.item_delete_account -> viewModel.dispatchAction(
                        Action.DeleteRequestClicked
                    )
                    else ->
                        Timber.d("Unsupported settingsItem = ${resources.getResourceName(it)}")
                }
            },
            settingsSwitchItemDelegate { styleId, withAction ->
                when (styleId) {
                    // Each switch row forwards the value reported by the switch delegate,
                    // unchanged, into its matching action.
                    R.id.item_responses_for_comments -> viewModel.dispatchAction(
                        Action.PushSettingsChanged(withAction)
                    )
                    R.id.item_other_workout_review -> viewModel.dispatchAction(
                        Action.WorkoutMessageChanged(withAction)
                    )
                    R.id.item_personal_messages_privacy -> viewModel.dispatchAction(
                        Action.PersonalMessagesEnabledChanged(withAction)
                    )
                    R.id.item_display_measurements_privacy -> viewModel.dispatchAction(
                        Action.MeasurementsVisibilityChanged(withAction)
                    )
                    R.id.item_timer_sound_switch -> viewModel.dispatchAction(
                        Action.TimerSoundChanged(withAction)
                    )
                    else ->
                        Timber.d("Unsupported settingsItem = ${resources.getResourceName(styleId)}")
                }
            },
            settingsSwitchDropDownDelegate { id, _ ->
                onDropDownItemClicked(id)
            }
        ))

    override val title: String
        get() = getString(R.string.settings)

    // Underlines [link] inside [text] and makes it open the app website when tapped.
    fun linkSpan(text: String, link: String): SpannableString {
        val spannableString = SpannableString(text)
        // Whatever text link matched, tapping it always opens the app website.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                IntentHelper.openUrl(
                    "https://${getString(R.string.app_link)}/",
                    requireActivity()
                )
            }
        }
        // Only the first occurrence of link is marked. If link is absent, indexOf gives -1 and the
        // text comes back with no spans. Example: text "abcdef" with link "cd" gives start 2 and
        // end 4, so only "cd" is spanned.
        val start = text.indexOf(link)
        val end = start + link.length
        if (start >= 0) {
            spannableString.setSpan(
                UnderlineSpan(),
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The ClickableSpan reacts to taps only when the TextView uses a LinkMovementMethod,
            // which the callers set.
            spannableString.setSpan(
                clickableSpan,
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A selection sheet that is still showing after the view is recreated must get its
        // listener again. The listener registered in onDropDownItemClicked was removed along with
        // the old view lifecycle.
        if (SimpleSelectionBottomsheetFragment.isShowing(childFragmentManager)) {
            childFragmentManager.setFragmentResultListener(
                "selectionResultKey",
                viewLifecycleOwner,
                SettingsResultListener(this, 1)
            )
        }
        // Registered for every new view because it is dropped with each view lifecycle.
        // SettingsResultListener is given 0 here and 1 for the selection sheet.
        parentFragmentManager.setFragmentResultListener(
            "timerSoundResultKey",
            viewLifecycleOwner,
            SettingsResultListener(this, 0)
        )
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SettingsFragment.adapter
        }
        // Collection is tied to viewLifecycleOwner, so state updates and side effects stop when
        // the view goes away.
        viewModel.observe(viewLifecycleOwner, state = {
            with(binding.progressLayout) {
                progressBar.isVisible = it.isLoading
            }
            adapter.setItems(it.screenContent)
        }, sideEffect = {
            when (it) {
                is SideEffect.ShowError -> showError(errorShower, it.error)
                SideEffect.OnLogout -> IntentHelper.openLoginActivityAsRoot(requireActivity())
                is SideEffect.OpenDeleteAccountWarning -> {
                    with(DialogDeleteAccountBinding.inflate(layoutInflater)) {
                        groupSubscription.isGone = !it.hasSubscription
                        with(deleteAccountSubscriptionWebsite) {
                            val subscriptionTextInfo = it.subscriptionTextInfo
                            // With no subscription text from the view model, the default website
                            // sentence is shown with the app link part made clickable. A Link
                            // value gets the same treatment using its own texts. Plain text gets
                            // no movement method, so nothing in it reacts to taps.
                            if (subscriptionTextInfo == null) {
                                text = linkSpan(
                                    getString(R.string.delete_account_subscription_website),
                                    getString(R.string.app_link)
                                )
                                movementMethod = LinkMovementMethod.getInstance()
                            } else {
                                when (subscriptionTextInfo) {
                                    is SubscriptionTextInfo.Link -> {
                                        text = linkSpan(
                                            subscriptionTextInfo.websiteText,
                                            subscriptionTextInfo.linkText
                                        )
                                        movementMethod = LinkMovementMethod.getInstance()
                                    }
                                    is SubscriptionTextInfo.Plain -> {
                                        text = subscriptionTextInfo.text
                                        movementMethod = null
                                    }
                                }
                            }
                        }
                        // Delete dispatches DeleteConfirmed, the first of the two confirmations.
                        // Cancel passes no listener, so it only closes the dialog.
                        AlertDialog.Builder(requireActivity())
                            .setView(root)
                            .setPositiveButton(getString(R.string.dialog_btn_delete)) { _, _ ->
                                viewModel.dispatchAction(Action.DeleteConfirmed)
                            }
                            .setNegativeButton(getString(R.string.cancel), null)
                            .show()
                    }
                }
                // In this second dialog, only the Delete button sends DeleteFinalConfirmed.
                SideEffect.OpenDeleteAccountFinalConfirmation -> {
                    with(DialogDeleteAccountFinalConfirmationBinding.inflate(layoutInflater)) {
                        AlertDialog.Builder(requireActivity())
                            .setView(root)
                            .setPositiveButton(getString(R.string.dialog_btn_delete)) { _, _ ->
                                viewModel.dispatchAction(Action.DeleteFinalConfirmed)
                            }
                            .setNegativeButton(getString(R.string.cancel), null)
                            .show()
                    }
                }
            }
        })
    }

    /**
     * The drop-down rows: the language and appearance rows open a selection sheet, the timer sound
     * row opens the sound picker.
     */
    private fun onDropDownItemClicked(id: Int) {
        when (id) {
            R.id.item_language -> {
                // With no application locale set, the system default is marked as selected.
                val currentLocale = AppCompatDelegate.getApplicationLocales().toLanguageTags()
                    .takeIf(String::isNotEmpty)
                    ?.let(Locale::forLanguageTag)
                    ?: Locale.getDefault()
                // The locales load once, on first use, through unitLazy. Each item's id is its
                // index in that list, and its label is the locale's name in its own language with
                // the first character upper-cased, e.g. "español" becomes "Español".
                val items = unitLazy.value.mapIndexed { index, locale ->
                    val displayName = locale.getDisplayName(locale)
                    val name = if (displayName.isNotEmpty()) {
                        displayName.substring(0, 1).uppercase() + displayName.substring(1)
                    } else displayName
                    // Locale equality needs language, country, script and variant all to match, so
                    // an application locale "en" does not mark an "en-US" entry.
                    BottomSheetSelectionItem(index, name, -1, locale == currentLocale)
                }
                // The listener is set before the sheet is shown, so the selection result has a
                // receiver.
                childFragmentManager.setFragmentResultListener(
                    "selectionResultKey",
                    viewLifecycleOwner,
                    SettingsResultListener(this, 1)
                )
                SimpleSelectionBottomsheetFragment.show(childFragmentManager, R.string.app_language, items)
            }

            R.id.item_appearance -> {
                val activeTheme = DarkModeController.appThemeMode
                // Ids 1, 2 and 3 here are the ids that AppearanceListener maps to light, dark and
                // system. The row for the current mode is marked by identity, which is exact for
                // enum constants.
                val items = listOf(
                    BottomSheetItem(R.string.settings_appearance_light, null, null, R.drawable.ic_theme_light, 1, 40, activeTheme === DarkModeController.AppLightDarkMode.LIGHT),
                    BottomSheetItem(R.string.settings_appearance_dark, null, null, R.drawable.ic_theme_dark, 2, 40, activeTheme === DarkModeController.AppLightDarkMode.DARK),
                    BottomSheetItem(R.string.settings_appearance_system, null, null, R.drawable.ic_settings, 3, 40, activeTheme === DarkModeController.AppLightDarkMode.SYSTEM),
                )
                // AppearanceListener gets this fragment so it can reach the activity to finish and
                // restart it.
                BottomSheetHelper.showBottomSheet(requireActivity(), items, AppearanceListener(this))
            }

            // Unlike the other drop-down rows, the timer sound picker is pushed as a separate
            // screen rather than shown as a sheet.
            R.id.item_timer_sound_change -> pushFragment(SelectTimerSoundFragment.newInstance())

            else -> Timber.d("Unsupported settingsItem = ${resources.getResourceName(id)}")
        }
    }

    override fun getTitleView(toolbar: Toolbar): View? {
        return super.getTitleView(toolbar)
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            return SettingsFragment()
        }
    }
}
