package fitness.online.app.view.widget

/**
 * Avatar size of UserSocialHeaderView; the entries follow the order of the socialHeaderSize enum
 * attribute (small = 0, medium = 1).
 */
enum class UserSocialHeaderSize {
    Small,
    Medium,
}
