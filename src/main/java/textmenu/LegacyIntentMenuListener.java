/*
 * Menu click listener that sends the legacy intent for the captured TextClassification, using the
 * captured Context.
 */
package textmenu;

import android.content.Context;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28;

public final class LegacyIntentMenuListener implements MenuItem.OnMenuItemClickListener {
    public final Context context;
    public final TextClassification classification;

    public LegacyIntentMenuListener(Context context, TextClassification classification) {
        this.context = context;
        this.classification = classification;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        TextClassification classification = this.classification;
        TextClassificationHelperApi28.INSTANCE.sendLegacyIntent(context, classification);
        // The clicked item is ignored; returning true marks the click as handled, so Android
        // invokes no further callbacks for it.
        return true;
    }
}
