/*
 * Builds a cached draw for a selection handle. It creates the handle image and a tint color filter
 * when the cache block runs, then returns a draw block that uses SelectionDrawFunction kind 0 with
 * the shouldDraw callback and the reversed flag.
 */
package app.lambdas2;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.draw.DrawResult;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionHandleDrawer implements Function1<CacheDrawScope, DrawResult> {
    public final long tint;
    public final Function0<Boolean> shouldDraw;
    public final boolean reversed;

    public SelectionHandleDrawer(long tint, Function0<Boolean> shouldDraw, boolean reversed) {
        this.tint = tint;
        this.shouldDraw = shouldDraw;
        this.reversed = reversed;
    }

    @Override
    public DrawResult invoke(CacheDrawScope cacheDrawScope) {
        // The upper 32 bits of the long are reinterpreted as float bits and half that float goes
        // to createHandleImage; if they hold 48.0f, it receives 24.0f.
        int density = (int) (cacheDrawScope.a.c() >> 32);
        float f = Float.intBitsToFloat(density);
        ImageBitmap createHandleImage = AndroidSelectionHandles_androidKt.createHandleImage(cacheDrawScope, f / 2.0f);
        ColorFilter colorFilter = ColorFilter.Companion.a(ColorFilter.Companion, tint);
        return cacheDrawScope.onDrawWithContent(new SelectionDrawFunction(shouldDraw, reversed, createHandleImage, colorFilter));
    }
}
