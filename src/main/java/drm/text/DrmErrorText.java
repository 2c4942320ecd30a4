/*
 * Holds small string helpers for building messages, plus a session reference whose release has no
 * effect.
 */
package drm.text;

import androidx.media3.exoplayer.drm.DrmSessionManager;

import java.io.IOException;

import okio.Path;

public final class DrmErrorText implements DrmSessionManager.DrmSessionReference {
    /**
     * Both append helpers write into the caller's builder and return its full contents; a null
     * message is appended as the text null.
     */
    public static String appendMessage(IOException exception, StringBuilder sb) {
        sb.append(exception.getMessage());
        return sb.toString();
    }

    public static String appendException(Exception exception, StringBuilder sb) {
        sb.append(exception.toString());
        return sb.toString();
    }

    /**
     * Starts a new builder from str, so str must be non-null; a null path is appended as the text
     * null.
     */
    public static String appendPath(String str, Path path) {
        return new StringBuilder(str).append(path).toString();
    }

    @Override
    public void release() {
        // Nothing to release.
    }
}
