/*
 * Number validator exposing one shared INSTANCE, with its own serialization id and nothing else.
 */
package commons.validator.routines;

import androidx.annotation.Keep;

public class IntegerValidator extends AbstractNumberValidator {
    public static final IntegerValidator INSTANCE = new IntegerValidator();
    @Keep
    private static final long serialVersionUID = 422081746310306596L;
}
