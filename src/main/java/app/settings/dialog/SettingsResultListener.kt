/*
 * Forwards a fragment result to the settings view model. Variant 0 reports a timer sound update,
 * and any other variant reads the selected index and reports a language change.
 */
package app.settings.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import fitness.online.app.activity.main.fragment.more.settings.Action
import fitness.online.app.activity.main.fragment.more.settings.SettingsFragment

class SettingsResultListener(
    val fragment: SettingsFragment,
    val variant: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (variant) {
            0 -> fragment.run {
                viewModel.dispatchAction(Action.TimerSoundUpdated)
            }
            else -> fragment.run {
                val position = bundle.getInt("selectionResult")
                // position indexes unitLazy's list directly, so an out-of-range selectionResult
                // throws. A missing key reads as 0 and picks the first entry.
                viewModel.dispatchAction(Action.LanguageChanged(unitLazy.value[position].toLanguageTag()))
            }
        }
    }
}
