package fitness.online.app.util

/**
 * Thrown when neither the compressed nor the original video fits the upload limit.
 * [maxSize] is that limit in whole megabytes, for the message shown to the user.
 */
class VideoTooLargeException(
    maxFileSizeMb: Long,
) : Exception("Video is larger than $maxFileSizeMb MB") {

    val maxSize: Long = maxFileSizeMb
}
