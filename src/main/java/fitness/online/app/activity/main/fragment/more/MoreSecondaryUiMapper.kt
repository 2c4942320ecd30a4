/*
 * Builds the lower part of a settings-style list as adapter items, choosing which rows appear from
 * the user's role, login method, vacation state and app update state. Rows inside a block are
 * separated by 12dp spacers in the second content background colour, and blocks by taller 20dp
 * dividers. The caller passes in all state. The mapper keeps nothing between calls and only reads
 * strings through the resources facade and the locale through the session locale manager.
 */
package fitness.online.app.activity.main.fragment.more

import android.content.res.Resources
import fitness.online.app.R
import fitness.online.app.activity.login.social_facades.SocialProfileSource
import fitness.online.app.activity.main.fragment.more.delegates.SkipInfoMoreDelegateItem
import fitness.online.app.activity.main.fragment.more.delegates.TextInfoMoreDelegateItem
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsSimpleDelegateItem
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsWithStatusDelegateItem
import fitness.online.app.activity.main.fragment.vacation.domain.ActiveUserVacationState
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.data.repository.active_user.social.ActiveUserSocialProfile
import fitness.online.app.recycler.data.commondelegateitems.SimpleDividerDelegateItem
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.emptyString
import fitness.online.app.util.locale.SessionLocaleManager
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class MoreSecondaryUiMapper(
    private val resources: ResourcesFacade,
    private val sessionLocaleManager: SessionLocaleManager,
) {
    /**
     * Converts 12dp to pixels with the system display density and truncates, e.g. density 2.75
     * gives 33px. System metrics are read rather than a Context's, so no per-window density
     * override applies.
     */
    fun createSpacerItem() = SimpleDividerDelegateItem(
        dividerColorRes = R.color.contentBgSecond,
        overrideHeight = (12 * Resources.getSystem().displayMetrics.density).toInt()
    )

    /**
     * Rows are added in display order. Each spacer is added just before the row it separates from
     * the previous one, so moving a row means moving its spacer with it.
     */
    fun buildSecondarySection(
        isUserGuest: Boolean,
        isUserClient: Boolean,
        socialProfile: ActiveUserSocialProfile?,
        vacationState: ActiveUserVacationState,
        userEmail: String,
        updateState: UpdateAppState,
        commitHash: String?,
    ): List<AdapterDelegateItem> = buildList<AdapterDelegateItem> {
        // The copy-identifier row appears only for clients whose session locale is "RU". Trainers
        // and other locales skip it together with its trailing spacer.
        if (isUserClient && sessionLocaleManager.isLocaleSelected(
                "RU"
            )
        ) {
            add(
                SettingsSimpleDelegateItem(
                    itemId = R.id.item_copy_id,
                    title = resources.getString(R.string.settings_profile_identifier),
                    iconRes = R.drawable.ic_settings_copy_id
                )
            )
            add(createSpacerItem())
        }
        add(
            SettingsSimpleDelegateItem(
                itemId = R.id.item_support,
                title = resources.getString(R.string.settings_write),
                iconRes = R.drawable.ic_settings_write
            )
        )
        add(createSpacerItem())
        add(
            SettingsSimpleDelegateItem(
                itemId = R.id.item_share,
                title = resources.getString(R.string.settings_tell_friend),
                iconRes = R.drawable.ic_settings_social_new
            )
        )
        add(createSpacerItem())
        add(
            SettingsSimpleDelegateItem(
                itemId = R.id.item_review,
                title = resources.getString(R.string.settings_review),
                iconRes = R.drawable.ic_settings_review
            )
        )
        add(createSpacerItem())
        add(
            SettingsSimpleDelegateItem(
                itemId = R.id.item_settings,
                title = resources.getString(R.string.settings),
                iconRes = R.drawable.ic_settings
            )
        )
        // Guests see neither blocked users nor vacation mode, and among signed-in users only
        // clients get the vacation row.
        if (!isUserGuest) {
            add(createSpacerItem())
            add(
                SettingsSimpleDelegateItem(
                    itemId = R.id.item_blocked_users,
                    title = resources.getString(R.string.settings_blocked_users),
                    iconRes = R.drawable.ic_settings_blocked_users
                )
            )
            if (isUserClient) {
                add(createSpacerItem())
                // Only an active vacation shows a status label. While updating or disabled the
                // label is empty text, and the updating state instead turns on the row's loading
                // indicator.
                val statusText = when (vacationState) {
                    is ActiveUserVacationState.VacationActive -> TextUi.Res(R.string.vacation_mode_enabled)
                    ActiveUserVacationState.VacationUpdating,
                    ActiveUserVacationState.VacationDisabled,-> emptyString().toTextUi()
                }
                add(
                    SettingsWithStatusDelegateItem(
                        itemId = R.id.item_vacation_mode,
                        title = TextUi.Res(R.string.vacation_bottom_sheet_mode_title),
                        statusTitle = statusText,
                        backgroundColor = R.color.contentBgSecond,
                        iconRes = R.drawable.ic_break_on_20,
                        textColor = R.color.textSecondary,
                        isLoading = vacationState is ActiveUserVacationState.VacationUpdating,
                        isClickable = true
                    )
                )
            }
        }
        // A taller 20dp divider closes the settings block before the account block; e.g. density
        // 2.625 gives 52.5, truncated to 52px.
        add(
            SimpleDividerDelegateItem(
                overrideHeight = (Resources.getSystem().displayMetrics.density * 20f).toInt()
            )
        )
        // Guests get an info item and a log-in row instead of the account row, password change and
        // exit.
        if (isUserGuest) {
            add(
                SkipInfoMoreDelegateItem()
            )
            add(createSpacerItem())
            add(
                SettingsSimpleDelegateItem(
                    itemId = R.id.item_login,
                    title = resources.getString(R.string.settings_log_in),
                    iconRes = R.drawable.ic_settings_sign_up
                )
            )
        } else {
            // Each branch below assigns all three vals, which Kotlin requires before they are read
            // when building the item.
            val email: String
            val icon: Int
            val iconColor: Int
            when {
                // A linked social profile replaces the email with a label naming the provider,
                // formatted into the social_auth_type string.
                socialProfile != null -> {
                    when (socialProfile.source) {
                        SocialProfileSource.VKONTAKTE -> {
                            icon = R.drawable.ic_vkontakte
                            iconColor = R.color.vk
                            email = resources.getString(
                                R.string.social_auth_type,
                                resources.getString(R.string.vkontakte)
                            )
                        }

                        SocialProfileSource.FACEBOOK -> {
                            icon = R.drawable.ic_facebook
                            iconColor = R.color.textSecondary
                            email = resources.getString(
                                R.string.social_auth_type,
                                resources.getString(R.string.facebook)
                            )
                        }
                    }
                }

                else -> {
                    // Without a social profile, the user's own email becomes the row title.
                    email = userEmail
                    icon = R.drawable.ic_settings_mail
                    iconColor = R.color.textSecondary
                }
            }
            // The colour chosen above is passed as textColor for this row.
            add(
                SettingsSimpleDelegateItem.createSecondarySectionItem(
                    itemId = R.id.item_social_info,
                    title = email,
                    iconRes = icon,
                    textColor = iconColor,
                    isClickable = true
                )
            )
            // Password change appears only when no social profile is linked.
            if (socialProfile == null) {
                add(createSpacerItem())
                add(
                    SettingsSimpleDelegateItem(
                        itemId = R.id.item_change_password,
                        title = resources.getString(R.string.settings_change_password),
                        iconRes = R.drawable.ic_settings_password
                    )
                )
            }
            add(createSpacerItem())
            add(
                SettingsSimpleDelegateItem(
                    itemId = R.id.item_exit,
                    title = resources.getString(R.string.settings_exit),
                    iconRes = R.drawable.ic_settings_exit
                )
            )
        }
        add(
            SimpleDividerDelegateItem(
                overrideHeight = (20f * Resources.getSystem().displayMetrics.density).toInt()
            )
        )
        // The version line is the version text with the commit hash, if any, appended directly,
        // then a space and an update status. An Available state ends with the
        // app_version_status_old text, Unavailable with app_version_status_newest, and any other
        // state with nothing.
        val version = buildString {
            append(resources.getString(R.string.app_version_text, "2.27.0"))
            commitHash?.let {
                append(commitHash)
            }
            append(" ")
            append(
                when (updateState) {
                    UpdateAppState.Available -> resources.getString(R.string.app_version_status_old)
                    UpdateAppState.Unavailable -> resources.getString(R.string.app_version_status_newest)
                    else -> emptyString()
                }
            )
        }
        // The version row is clickable only while an update is available.
        add(
            TextInfoMoreDelegateItem(
                itemId = R.id.item_version_info,
                title = version,
                backgroundColor = R.color.contentBgSecond,
                isClickable = updateState == UpdateAppState.Available
            )
        )
    }
}
