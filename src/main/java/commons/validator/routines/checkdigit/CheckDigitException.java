package commons.validator.routines.checkdigit;

import androidx.annotation.Keep;

/**
 * <p>
 * Exception thrown when a <i>CheckDigit</i> calculation or
 * validation error occurs, e.g. on an invalid character in the code.
 * </p>
 */
public class CheckDigitException extends Exception {
// -------------------------------------------------------------- Attributes

    /** Serial version UID */
    @Keep
    private static final long serialVersionUID = -3519894732624685477L;

// ------------------------------------------------------------ Constructors


    /**
     * <p>
     * Creates a <code>CheckDigitException</code> with the specified
     * detail message.
     * </p>
     *
     * @param message The detail message
     */
    public CheckDigitException(final String message) {
        // The message is built by ModulusCheckDigit and names the offending character and its
        // position in the code.
        super(message);
    }

    /**
     * <p>
     * Creates a <code>CheckDigitException</code> without a detail message.
     * </p>
     */
    public CheckDigitException() {
        // Leaves the detail message null.
        super();
    }
}
