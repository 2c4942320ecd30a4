package fitness.online.app.activity.main.fragment.more

/**
 * Whether Play reports a newer app version. The More screen shows the version line as outdated
 * (and tappable) only for [Available].
 */
sealed interface UpdateAppState {
    data object Available : UpdateAppState
    data object Unavailable : UpdateAppState
}
