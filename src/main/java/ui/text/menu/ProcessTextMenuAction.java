/*
 * Menu-item handler that runs the process-text action for a saved selection and then closes the
 * context menu session. All inputs are captured at construction and passed on unchanged.
 */
package ui.text.menu;

import android.content.Context;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProcessTextMenuAction implements Function1 {
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean readOnly;
    public final CharSequence text;
    /**
     * Packed range value, wrapped back into a TextRange on each invoke.
     */
    public final long selection;

    public ProcessTextMenuAction(Context context, ResolveInfo resolveInfo, boolean readOnly, CharSequence charSequence, long selection) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.readOnly = readOnly;
        this.text = charSequence;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object session) {
        TextContextMenuSession textContextMenuSession = (TextContextMenuSession) session;
        // The arguments go in the order ProcessTextLauncher.invoke reads them: context, resolve
        // info, read-only flag, text, range.
        ProcessTextApi23Impl.INSTANCE.getOnClickProcessTextItem().invoke(this.context, this.resolveInfo, Boolean.valueOf(this.readOnly), this.text, new TextRange(this.selection));
        // Runs only after the handler returns, so an exception from it leaves the session open.
        textContextMenuSession.close();
        return Unit.INSTANCE;
    }
}
