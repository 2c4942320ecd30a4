/*
 * Wraps one stored value as a Java Predicate, and the mode picks how test treats it: as an
 * ActionMapper, as a DispatchFunction, or as a String matched for equality.
 */
package fitness.online.app.model.api.courses.days;

import app.click.ActionMapper;
import app.dispatch5.DispatchFunction;

import java.util.function.Predicate;

public final class ObjectPredicate implements Predicate {
    public final int mode;
    public final Object value;

    public ObjectPredicate(Object obj, int i) {
        this.mode = i;
        this.value = obj;
    }

    @Override
    public final boolean test(Object obj) {
        // Each mode other than 0 or 1 takes the String branch, so mode 2 with value "a" gives true
        // only for "a". A value of the wrong type for its mode fails the cast.
        switch (this.mode) {
            case 0:
                return (Boolean) ((ActionMapper) this.value).invoke(obj);
            case 1:
                return (Boolean) ((DispatchFunction) this.value).invoke(obj);
            default:
                return ((String) this.value).equals((String) obj);
        }
    }
}
