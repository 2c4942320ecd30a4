package fitness.online.app.model.api.user

/**
 * Which photo list of the user a [PatchUserPhotosDto] replaces: the profile photos or the client's
 * achievement photos.
 */
enum class UserPhotoType {
    USER,
    ACHIEVEMENT,
}
