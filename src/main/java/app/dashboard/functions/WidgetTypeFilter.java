/*
 * Predicate over Widget objects, usable wherever a one-argument Kotlin function is expected, that
 * returns its answer as a boxed Boolean. The kind field only chooses between two branches with
 * identical logic, so two instances built with the same set behave the same whatever their kind.
 */
package app.dashboard.functions;

import fitness.online.app.model.pojo.legacy.common.trainings.Widget;
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType;

import java.util.Set;

import kotlin.jvm.functions.Function1;

// Accepts enabled widgets whose type is in the allowed set; every kind filters the same way.
public final class WidgetTypeFilter implements Function1 {
    public final int kind;
    /**
     * Membership is tested with Set.contains, so the set's own equality rules decide a match, and
     * an empty set rejects every widget.
     */
    public final Set allowedTypes;


    public WidgetTypeFilter(int kind, Set allowedTypes) {
        this.kind = kind;
        this.allowedTypes = allowedTypes;
    }


    @Override
    public final Object invoke(Object obj) {
        // The result starts false, so a disabled widget, or one whose type is absent from the set,
        // falls through to false.
        boolean matches = false;
        switch (this.kind) {
            case 0: {
                Widget widget = (Widget) obj;
                // The enabled check comes first and getType is read only for enabled widgets. For
                // example, an enabled widget whose type is in the set yields true, and the same
                // widget disabled yields false.
                if (widget.isEnabled()) {
                    WidgetType type = widget.getType();
                    if (this.allowedTypes.contains(type)) {
                        matches = true;
                    }
                }
                return matches;
            }
            default: {
                Widget widget = (Widget) obj;
                if (widget.isEnabled()) {
                    WidgetType type = widget.getType();
                    if (this.allowedTypes.contains(type)) {
                        matches = true;
                    }
                }
                return matches;
            }
        }
    }
}
