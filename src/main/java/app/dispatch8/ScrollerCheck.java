/*
 * Reports, as a boxed Boolean, whether a text field's scroller can still move in one direction.
 * Kind 0 checks whether there is room toward the maximum, and any other kind checks whether the
 * offset is above zero.
 */
package app.dispatch8;

import androidx.compose.foundation.text.TextFieldScrollerPosition;

import kotlin.jvm.functions.Function0;

public final class ScrollerCheck implements Function0{
    public final int kind;
    public final TextFieldScrollerPosition scrollerPosition;

    public ScrollerCheck(TextFieldScrollerPosition scrollerPosition, int kind){
        this.kind = kind;
        this.scrollerPosition = scrollerPosition;
    }

    @Override
    public final Object invoke(){
        boolean result;
        switch(this.kind){
            case 0:
                // Current offset is below the maximum offset.
                TextFieldScrollerPosition position = this.scrollerPosition;
                // For example, an offset of 40 with a maximum of 100 gives true, and an offset of
                // 100 gives false.
                result = position.getOffset() < position.getMaximum();
                break;
            default:
                // Current offset is past the start.
                result = this.scrollerPosition.getOffset() > 0.0F;
        }

        // The primitive boolean is autoboxed here because Function0 returns Object.
        return result;
    }
}
