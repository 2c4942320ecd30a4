package fitness.online.app.videocroper

/**
 * Shapes the crop screen can cut a video to. [VideoCropActivity] takes the name of one of them in
 * its EXTRA_CROP_TYPE extra.
 */
object VideoCropHelper {

    enum class CropType {
        RATIO_1_1,
        RATIO_4_5,
        RATIO_5_4,
    }
}
