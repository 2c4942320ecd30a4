/*
 * Sends clicks on a reacted-user row to the item's own listener, choosing the primary or secondary
 * callback by kind.
 */
package app.click;

import android.view.View;

import fitness.online.app.recycler.holder.ReactedUserHolder;
import fitness.online.app.recycler.item.ReactedUserItem;

public final class ReactedUserClickListener implements View.OnClickListener {

    public final int kind;
    public final ReactedUserHolder holder;

    public ReactedUserClickListener(ReactedUserHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The item is fetched from the holder on each click, so the current item is used; it must
        // be a ReactedUserItem or the cast throws.
        ReactedUserItem reactedUserItem = (ReactedUserItem) holder.getItem();
        if (kind == 0) {
            reactedUserItem.listener.onPrimaryClick(reactedUserItem);
        } else {
            reactedUserItem.listener.onSecondaryClick(reactedUserItem);
        }
    }

}
