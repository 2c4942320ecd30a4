/*
 * Sends a slice of a text to the activity described by a ResolveInfo. It copies the slice into a
 * string, builds the intent and starts it.
 */
package ui.text.menu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

// Starts the process-text activity with the selected part of the text.
public final class ProcessTextLauncher implements Function5 {
    @Override
    public final Object invoke(Object contextArg, Object resolveInfoArg, Object readOnlyArg, Object textArg, Object rangeArg) {
        Context context = (Context) contextArg;
        ResolveInfo resolveInfo = (ResolveInfo) resolveInfoArg;
        boolean booleanValue = (Boolean) readOnlyArg;
        CharSequence charSequence = (CharSequence) textArg;
        long packedRange = ((TextRange) rangeArg).a;
        // The bounds come from packedRange through g and f. subSequence throws
        // IndexOutOfBoundsException if they fall outside the text or the first exceeds the second.
        String selectedText = charSequence.subSequence(TextRange.g(packedRange), TextRange.f(packedRange)).toString();
        Intent intent = ProcessTextApi23Impl.INSTANCE.createProcessTextIntentForResolveInfo(resolveInfo, booleanValue);
        intent.putExtra("android.intent.extra.PROCESS_TEXT", selectedText);
        // Throws ActivityNotFoundException if no activity matches the intent.
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
