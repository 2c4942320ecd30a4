package fitness.online.app.activity.main.fragment.blocked

sealed interface Action {
    /**
     * Pull to refresh; the list is fetched again only when the refresh timer allows.
     */
    data object RefreshRequested : Action

    data class UserProfileClicked(val userId: Long) : Action
}
