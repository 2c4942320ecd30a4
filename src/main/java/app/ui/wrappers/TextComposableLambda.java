/*
 * Compose restart lambda for a Text call that takes an AnnotatedString together with a map of
 * inline content. The constructor stores the nineteen values of one Text_Z58ophY call plus three
 * int masks. invoke replays that call with the Composer it receives, so the text recomposes on its
 * own. The values pass through unchanged and only the masks are transformed. The replay order must
 * match the target's parameter list exactly, because neighbouring values often share a type and a
 * swap would still compile.
 */
package app.ui.wrappers;

import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextComposableLambda implements Function2 {

    /**
     * An AnnotatedString keeps its spans, so the styling inside the text travels with it into the
     * replayed call.
     */
    public final AnnotatedString text;
    public final Modifier modifier;
    /**
     * Color, font size, letter spacing and line height are all longs, since Compose packs Color
     * and TextUnit values this way; passing one in another's slot still compiles.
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
     * Overflow is kept as an int and passed thirteenth, followed by softWrap, maxLines and
     * minLines.
     */
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    /**
     * The inline content map is passed right before onTextLayout; it is the only value that
     * distinguishes this call from the plain String variant.
     */
    public final Map inlineContent;
    public final Function1 onTextLayout;
    public final TextStyle style;
    /**
     * The first two masks are transformed in invoke, and the third is forwarded as is at the end.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public TextComposableLambda(AnnotatedString annotatedString, Modifier modifier, long j, TextAutoSize textAutoSize,
                                long j2, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long j3,
                                TextDecoration textDecoration, TextAlign textAlign, long j4, int i, boolean z,
                                int i2, int i3, Map map, Function1 function1, TextStyle textStyle, int i4,
                                int i5, int i6) {
        this.text = annotatedString;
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
        this.inlineContent = map;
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
        AnnotatedString text = this.text;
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
        Map inlineContent = this.inlineContent;
        Function1 function1 = this.onTextLayout;
        TextStyle style = this.style;
        // Setting the lowest bit on the first mask forces the replayed call to recompose instead
        // of being skipped; the second mask goes through updateChangedFlags without that bit.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The Composer is passed after the nineteen stored values and before the three masks, as
        // the target's parameter list requires.
        TextKt.Text_Z58ophY(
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
            inlineContent,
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
