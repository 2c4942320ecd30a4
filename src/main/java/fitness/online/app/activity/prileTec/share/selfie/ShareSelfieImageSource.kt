package fitness.online.app.activity.prileTec.share.selfie

/**
 * Where the selfie photo comes from: a new camera shot or a picture from the gallery.
 */
enum class ShareSelfieImageSource {
    CAMERA,
    GALLERY
}
