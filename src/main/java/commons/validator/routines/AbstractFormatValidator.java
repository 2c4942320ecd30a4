/*
 * Serializable root of the format validators; it declares only a fixed serialization version id.
 */
package commons.validator.routines;

import androidx.annotation.Keep;

import java.io.Serializable;

public abstract class AbstractFormatValidator implements Serializable {
    @Keep
    private static final long serialVersionUID = -4690687565200568258L;
}
