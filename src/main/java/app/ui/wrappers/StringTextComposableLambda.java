/*
 * Compose restart lambda for a Text call that takes a plain String. The constructor stores the
 * eighteen values of one Text_Nvy7gAk call plus three int masks. invoke replays that call with the
 * Composer it is given, so the text can recompose by itself. No value is changed on the way; only
 * the masks are transformed. The replay order must match the target exactly, because several
 * neighbours share a type and a swap would still compile.
 */
package app.ui.wrappers;

import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StringTextComposableLambda implements Function2 {

    public final String text;
    public final Modifier modifier;
    /**
     * Color, font size, letter spacing and line height are all longs, because Compose packs Color
     * and TextUnit values into a long; mixing them up compiles and only shows at render time.
     */
    public final long color;
    public final TextAutoSize autoSize;
    public final long fontSize;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final TextDecoration decoration;
    public final TextAlign textAlign;
    public final long lineHeight;
    /**
     * Overflow is held in its int form and passed in the thirteenth position.
     */
    public final int overflow;
    public final boolean softWrap;
    /**
     * maxLines and minLines are adjacent ints, so their order in the replay decides which limit is
     * which.
     */
    public final int maxLines;
    public final int minLines;
    public final Function1 onTextLayout;
    public final TextStyle style;
    /**
     * The first two masks are transformed in invoke; the third is forwarded unchanged as the last
     * argument.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public StringTextComposableLambda(String str, Modifier modifier, long j, TextAutoSize textAutoSize,
                                      long j2, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily,
                                      long j3, TextDecoration textDecoration, TextAlign textAlign, long j4,
                                      int i, boolean z, int i2, int i3, Function1 function1, TextStyle textStyle,
                                      int i4, int i5, int i6) {
        this.text = str;
        this.modifier = modifier;
        this.color = j;
        this.autoSize = textAutoSize;
        this.fontSize = j2;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = j3;
        this.decoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = j4;
        this.overflow = i;
        this.softWrap = z;
        this.maxLines = i2;
        this.minLines = i3;
        this.onTextLayout = function1;
        this.style = textStyle;
        this.changedFlags = i4;
        this.changedFlags2 = i5;
        this.defaultFlags = i6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        String text = this.text;
        Modifier modifier = this.modifier;
        long j = this.color;
        TextAutoSize autoSize = this.autoSize;
        long j2 = this.fontSize;
        FontStyle fontStyle = this.fontStyle;
        FontWeight fontWeight = this.fontWeight;
        FontFamily fontFamily = this.fontFamily;
        long j3 = this.letterSpacing;
        TextDecoration decoration = this.decoration;
        TextAlign textAlign = this.textAlign;
        long j4 = this.lineHeight;
        int i = this.overflow;
        boolean z = this.softWrap;
        int i2 = this.maxLines;
        int i3 = this.minLines;
        Function1 function1 = this.onTextLayout;
        TextStyle style = this.style;
        // Sets the force bit on the first mask so the replay recomposes instead of skipping; the
        // second mask goes through updateChangedFlags without that bit.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The Composer is passed after the eighteen stored values and before the three masks,
        // matching the target's parameter order.
        TextKt.Text_Nvy7gAk(
            text,
            modifier,
            j,
            autoSize,
            j2,
            fontStyle,
            fontWeight,
            fontFamily,
            j3,
            decoration,
            textAlign,
            j4,
            i,
            z,
            i2,
            i3,
            function1,
            style,
            composer,
            a,
            a2,
            this.defaultFlags
        );
        return Unit.INSTANCE;
    }
}
