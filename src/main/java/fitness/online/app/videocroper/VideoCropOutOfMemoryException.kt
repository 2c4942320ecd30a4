package fitness.online.app.videocroper

/**
 * A crop that failed, or was refused before it started, because the video is too large for the
 * memory available. [VideoCropActivity] reports it with its ErrorOutOfMemory flag instead of a
 * message. It is not an [OutOfMemoryError] itself; the original error, if any, is the [cause].
 */
class VideoCropOutOfMemoryException(
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
