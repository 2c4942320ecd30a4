/*
 * Menu click listener that sends the action intent of the captured RemoteAction when the item is
 * clicked.
 */
package textmenu;

import android.app.RemoteAction;
import android.view.MenuItem;

import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28;

public final class PendingIntentMenuListener implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction action;

    public PendingIntentMenuListener(RemoteAction action) {
        this.action = action;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        TextClassificationHelperApi28.INSTANCE.sendPendingIntent(action.getActionIntent());
        // Returning true tells Android the click was consumed; the item argument is unused.
        return true;
    }
}
