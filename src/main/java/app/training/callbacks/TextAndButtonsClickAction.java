/*
 * Forwards a click on a text-and-buttons row to the listener of item, passing secondItem as the
 * argument. Id 0 calls onResetClick, any other id calls onStartClick, and both return Unit.
 */
package app.training.callbacks;

import fitness.online.app.recycler.item.TextAndButtonsItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextAndButtonsClickAction implements Function0 {
    // Selects which of the bundled functions this instance runs
    public final int id;
    public final TextAndButtonsItem item;
    public final TextAndButtonsItem secondItem;

    public TextAndButtonsClickAction(TextAndButtonsItem item, TextAndButtonsItem secondItem, int i) {
        id = i;
        this.item = item;
        this.secondItem = secondItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (id) {
            case 0:
                {
                    TextAndButtonsItem secondItem = this.secondItem;
                    // The listener is fetched on each invoke rather than captured, so if a new
                    // listener is set on item after construction, that new listener is the one
                    // called.
                    this.item.getListener().onResetClick(secondItem);
                    return Unit.INSTANCE;
                }
            default:
                {
                    TextAndButtonsItem secondItem = this.secondItem;
                    this.item.getListener().onStartClick(secondItem);
                    return Unit.INSTANCE;
                }
        }
    }
}
