package fitness.online.app.recycler.data.menu

/**
 * The tabs of the main screen's bottom navigation, in the order they are shown. The ordinal is
 * the tab index and the bottom navigation item id, so the order must not change.
 */
enum class MenuType {
    TRAININGS,
    HANDBOOK,
    FEED,
    CHATS,
    MORE
}
