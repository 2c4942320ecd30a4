/*
 * Number-validator base under AbstractFormatValidator; it adds only its own serialization version
 * id.
 */
package commons.validator.routines;

import androidx.annotation.Keep;

public abstract class AbstractNumberValidator extends AbstractFormatValidator {
    @Keep
    private static final long serialVersionUID = -3088817875906765463L;
}
