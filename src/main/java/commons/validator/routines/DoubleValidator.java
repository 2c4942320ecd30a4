/*
 * Number validator exposing one shared INSTANCE, with its own serialization id and nothing else.
 */
package commons.validator.routines;

import androidx.annotation.Keep;

public class DoubleValidator extends AbstractNumberValidator {
    public static final DoubleValidator INSTANCE = new DoubleValidator();
    @Keep
    private static final long serialVersionUID = 5867946581318211330L;
}
