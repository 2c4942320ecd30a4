/*
 * Turns the user's role flags and current preferences into the flat list of rows for the settings
 * screen. buildContentList adds sections in a fixed order: profile, privacy, push, other, then a
 * spacer and the delete-account row. Privacy, push and other are each built as a separate sublist
 * and handed to addSection, which puts a title first and spacer dividers between the rows. All
 * text comes from the injected ResourcesFacade, while the spacer height comes from the system
 * display density.
 */
package fitness.online.app.activity.main.fragment.more.settings

import android.content.res.Resources
import androidx.annotation.StringRes
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsDropDownDelegateItem
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsSimpleDelegateItem
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsSwitchDelegateItem
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsTitleDelegateItem
import fitness.online.app.recycler.data.commondelegateitems.SimpleDividerDelegateItem
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.StringUtils
import fitness.online.app.util.darkMode.DarkModeController
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import java.util.Locale

class SettingsUiMapper(
    val resources: ResourcesFacade
) {
    /**
     * Transparent spacer that is 12 density-independent units tall, converted to pixels and
     * truncated, so density 2.75 gives 33 px. It reads Resources.getSystem(), which gives
     * whole-device metrics rather than the app's own resources.
     */
    private fun createDividerItem() = SimpleDividerDelegateItem(
        R.color.transparent, overrideHeight = Resources.getSystem().displayMetrics.density.times(12).toInt()
    )

    /**
     * Written as an extension on the list being built, so it can be called directly inside
     * buildList and appends to that outer list.
     */
    private fun MutableList<AdapterDelegateItem>.addSection(
        items: List<AdapterDelegateItem>, @StringRes titleResId: Int
    ) {
        val title = resources.getString(titleResId)
        val titleItem = SettingsTitleDelegateItem(title)
        this += titleItem

        items.forEachIndexed { index, adapterDelegateItem ->
            this += adapterDelegateItem
            // Dividers go only between rows. Three rows give row, divider, row, divider, row, and
            // a single row gets none. An empty list still adds its title, for example the push
            // section when isSkip and isTrainer are both true.
            if (index != items.lastIndex) {
                this += createDividerItem()
            }
        }
    }

    fun buildContentList(
        isSkip: Boolean,
        isTrainer: Boolean,
        isPushEnabled: Boolean,
        isClientMeasurementsPublic: Boolean,
        isPersonalMessagesEnabled: Boolean,
        isClientWorkoutReviewEnabled: Boolean,
        isTimerSoundEnabled: Boolean,
        timerSoundName: String,
        appearanceMode: DarkModeController.AppLightDarkMode?,
        currentLocaleTag: String?
    ) = buildList<AdapterDelegateItem> {
        // A null appearanceMode leaves this text null, so the appearance row below is left out
        // instead of showing a blank value.
        val appearanceModeText = when (appearanceMode) {
            DarkModeController.AppLightDarkMode.LIGHT -> resources.getString(R.string.settings_appearance_light)
            DarkModeController.AppLightDarkMode.DARK -> resources.getString(R.string.settings_appearance_dark)
            DarkModeController.AppLightDarkMode.SYSTEM -> resources.getString(R.string.settings_appearance_system)
            else -> null
        }

        // Profile section
        val metricsTitle = resources.getString(R.string.set_units)

        val metricsItem = SettingsSimpleDelegateItem(
            R.id.item_metrics, metricsTitle, iconRes = R.drawable.ic_settings_metrics
        )

        // The profile section has a single row, so it is appended directly without addSection and
        // needs no dividers.
        this += SettingsTitleDelegateItem(resources.getString(R.string.profile_settings))
        this += metricsItem

        // Privacy section
        if (!isSkip && !isTrainer) {
            // The privacy switches are built only for users who are neither isSkip nor trainers,
            // and otherwise the whole section and its title are absent.
            buildList {
                val progressTitle = resources.getString(R.string.settings_progress)

                this += SettingsSwitchDelegateItem(
                    id = R.id.item_display_measurements_privacy,
                    title = progressTitle,
                    icon = R.drawable.ic_settings_progress,
                    isChecked = isClientMeasurementsPublic
                )

                this += SettingsSwitchDelegateItem(
                    id = R.id.item_personal_messages_privacy,
                    title = resources.getString(R.string.settings_personal_messages),
                    description = resources.getString(R.string.settings_personal_messages_desc),
                    icon = R.drawable.ic_settings_personal_messages,
                    isChecked = isPersonalMessagesEnabled
                )
            }.let {
                addSection(it, R.string.settings_privacy)
            }
        }

        // Push section
        buildList {
            // The message switch is bound to isPushEnabled and is hidden for isSkip users.
            if (!isSkip) {
                val messagesTitle = resources.getString(R.string.settings_messages)

                this += SettingsSwitchDelegateItem(
                    id = R.id.item_responses_for_comments,
                    title = messagesTitle,
                    icon = R.drawable.ic_settings_messages,
                    isChecked = isPushEnabled,
                )
            }

            // Both timer rows are hidden for trainers.
            if (!isTrainer) {
                val timerNotificationTitle = resources.getString(R.string.settings_on_timer_expiration)
                this += SettingsSwitchDelegateItem(
                    id = R.id.item_timer_sound_switch,
                    title = timerNotificationTitle,
                    icon = R.drawable.ic_settings_timer,
                    isChecked = isTimerSoundEnabled
                )

                // The sound name passes through StringUtils.convertNumbersToArabic, and a null
                // result becomes an empty selected-value label.
                val timerSoundStatus = StringUtils.convertNumbersToArabic(timerSoundName).orEmpty()
                val timerSoundDropDownTitle = resources.getString(R.string.settings_timer)
                this += SettingsDropDownDelegateItem(
                    itemId = R.id.item_timer_sound_change,
                    title = timerSoundDropDownTitle,
                    selectedItemTitle = timerSoundStatus,
                    iconRes = R.drawable.ic_settings_sound
                )
            }
        }.let {
            addSection(it, R.string.settings_push)
        }

        // Other section
        buildList {
            // Trainers see only the currency row here, while everyone else gets the transfer-data
            // row and the workout-review switch.
            if (isTrainer) {
                val subscriptionTitle = resources.getString(R.string.settings_currency)

                this += SettingsSimpleDelegateItem(
                    R.id.item_currency, subscriptionTitle, iconRes = R.drawable.ic_settings_subscription
                )
            } else {
                val transferDataTitle = resources.getString(R.string.settings_transfer_data)

                this += SettingsSimpleDelegateItem(
                    R.id.item_transfer_data, transferDataTitle, iconRes = R.drawable.ic_settings_social
                )

                val workoutReviewTitle = resources.getString(R.string.settings_workout_message)
                this += SettingsSwitchDelegateItem(
                    id = R.id.item_other_workout_review,
                    title = workoutReviewTitle,
                    icon = R.drawable.ic_settings_workout_review,
                    isChecked = isClientWorkoutReviewEnabled
                )
            }

            appearanceModeText?.let {
                val appearanceTitle = resources.getString(R.string.settings_appearance_title)

                this += SettingsDropDownDelegateItem(
                    itemId = R.id.item_appearance,
                    title = appearanceTitle,
                    selectedItemTitle = it,
                    iconRes = R.drawable.ic_settings_theme
                )
            }

            currentLocaleTag?.let { tag ->
                val locale = Locale.forLanguageTag(tag)
                // The language's name is shown in that same language, any parenthesised region
                // text and the space before it are removed, and the first letter is uppercased.
                // For example, "en-US" gives "English (United States)", then "English".
                val currentLocale = locale.getDisplayName(locale)
                    .replace(Regex("""\s*\(.*?\)"""), "")
                    .replaceFirstChar { it.uppercase(Locale.ROOT) }
                val languageTitle = resources.getString(R.string.app_language)
                this += SettingsDropDownDelegateItem(
                    itemId = R.id.item_language,
                    title = languageTitle,
                    selectedItemTitle = currentLocale,
                    iconRes = R.drawable.ic_language
                )
            }
        }.let {
            addSection(it, R.string.settings_other)
        }

        // Delete account
        this += createDividerItem()

        val deleteAccountTitle = resources.getString(R.string.delete_account_button)

        this += SettingsSimpleDelegateItem(
            R.id.item_delete_account, deleteAccountTitle, iconRes = R.drawable.ic_delete_20
        )
    }
}
