/*
 * Assembles the full item list for the account screen. It adds a title, a subscription row for
 * clients, navigation rows that differ between trainers and everyone else, and a profile row for
 * signed-in users. It then appends the secondary section built by MoreSecondaryUiMapper.
 * Subscription text comes from MoreUiSubscriptionMapper. The trainer flag is passed on inverted as
 * the client flag, so both mappers depend on that meaning.
 */
package fitness.online.app.activity.main.fragment.more

import android.content.res.Resources
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.more.delegates.ProfileMoreDelegateItem
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsSimpleDelegateItem
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsTitleDelegateItem
import fitness.online.app.activity.main.fragment.vacation.domain.ActiveUserVacationState
import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.data.repository.active_user.social.ActiveUserSocialProfile
import fitness.online.app.recycler.data.commondelegateitems.SimpleDividerDelegateItem
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class MoreUiMapper(
    private val resources: ResourcesFacade,
    private val subscriptionMapper: MoreUiSubscriptionMapper,
    private val secondaryUiMapper: MoreSecondaryUiMapper
) {
    /**
     * Same 12dp-in-pixels height as the secondary section's spacer, but transparent, so only a gap
     * shows between rows here.
     */
    fun createTransparentSpacerItem() = SimpleDividerDelegateItem(
        dividerColorRes = R.color.transparent,
        overrideHeight = (12 * Resources.getSystem().displayMetrics.density).toInt()
    )

    /**
     * Row order is display order, and each spacer is added before the row it separates from the
     * previous one.
     */
    fun buildContentList(
        isUserGuest: Boolean,
        isTrainer: Boolean,
        socialProfile: ActiveUserSocialProfile?,
        vacationState: ActiveUserVacationState,
        user: UserV2,
        isUserFilled: Boolean,
        updateState: UpdateAppState,
        commitHash: String?,
    ): List<AdapterDelegateItem> = buildList<AdapterDelegateItem> {
        add(
            SettingsTitleDelegateItem(
                title = resources.getString(R.string.account)
            )
        )
        // Only Client users carry subscription details, so for any other UserV2 the subscription
        // row and its spacer are left out. The subscription mapper also accepts a null purchased
        // subscription and then shows a plain title.
        if (user is Client) {
            val purchasedSubscription = user.subscriptionDetails.purchasedSubscription
            val subscriptionItem = subscriptionMapper.subscriptionItem(purchasedSubscription)
            add(subscriptionItem)
            add(createTransparentSpacerItem())
        }
        add(
            SettingsSimpleDelegateItem(
                itemId = R.id.item_community,
                title = resources.getString(R.string.community),
                iconRes = R.drawable.ic_community
            )
        )
        add(createTransparentSpacerItem())
        add(
            SettingsSimpleDelegateItem(
                itemId = R.id.item_coaching_staff,
                title = resources.getString(R.string.coaching_staff),
                iconRes = R.drawable.ic_coaching_staff
            )
        )
        // Trainers get dictionary, cards and finances rows, while everyone else, guests included,
        // gets analytics and measurements instead.
        if (isTrainer) {
            add(createTransparentSpacerItem())
            add(
                SettingsSimpleDelegateItem(
                    itemId = R.id.item_dictionary,
                    title = resources.getString(R.string.bottombar_dictionary),
                    iconRes = R.drawable.ic_dictionary_new
                )
            )
            add(createTransparentSpacerItem())
            add(
                SettingsSimpleDelegateItem(
                    itemId = R.id.item_payment,
                    title = resources.getString(R.string.settings_cards),
                    iconRes = R.drawable.ic_settings_cards_new
                )
            )
            // The trainer's issued and paid invoices.
            add(createTransparentSpacerItem())
            add(
                SettingsSimpleDelegateItem(
                    itemId = R.id.item_finances,
                    title = resources.getString(R.string.my_finances),
                    iconRes = R.drawable.ic_bg_orders
                )
            )
        } else {
            add(createTransparentSpacerItem())
            add(
                SettingsSimpleDelegateItem(
                    itemId = R.id.item_analytics,
                    title = resources.getString(R.string.analytics_title),
                    iconRes = R.drawable.ic_analytics
                )
            )
            add(createTransparentSpacerItem())
            add(
                SettingsSimpleDelegateItem(
                    itemId = R.id.item_measurements,
                    title = resources.getString(R.string.my_progress_measurements_title),
                    iconRes = R.drawable.ic_profile_progress_new
                )
            )
        }
        // The profile row shows a notification marker while the profile is not filled in.
        if (!isUserGuest) {
            add(createTransparentSpacerItem())
            add(
                ProfileMoreDelegateItem(
                    itemId = R.id.item_profile,
                    userAvatarUrl = user.core.profile.avatarUrl,
                    isNotificationVisible = !isUserFilled
                )
            )
        }
        // isUserClient is simply !isTrainer, so a non-trainer guest counts as a client there.
        // Guest checks in that mapper still gate the blocked-users and vacation rows. The
        // copy-identifier row depends only on the client flag and the locale.
        addAll(
            secondaryUiMapper.buildSecondarySection(
                isUserGuest = isUserGuest,
                isUserClient = !isTrainer,
                socialProfile = socialProfile,
                vacationState = vacationState,
                userEmail = user.core.profile.email,
                updateState = updateState,
                commitHash = commitHash
            )
        )
    }
}
