// Stand-in for Media3 Transformer 1.8.0 (androidx.media3:media3-transformer, not served on Maven Central): only what the app calls; encodes nothing.
package androidx.media3.transformer;

/** Why an export failed. */
public final class ExportException extends Exception {
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;
    public static final int ERROR_CODE_ENCODER_INIT_FAILED = 4001;

    public final int errorCode;

    ExportException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
