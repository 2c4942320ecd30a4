package fitness.online.app.util.media.glide

/**
 * Which density thumbnail ImageAvatarHelper.loadAvatar asks for.
 */
enum class AvatarSize {
    SMALL,
    BIG,
}
