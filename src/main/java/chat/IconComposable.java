/*
 * Replays one of two Compose calls from stored arguments, restarting either a chat list content
 * section or an icon toggle button. The generic fields first, second, third and content carry
 * lists and callbacks for type 0, and colors, interaction source, shape and a content lambda for
 * type 1; invoke casts them back to match. Each constructor fixes its own type, so the type always
 * agrees with the argument layout.
 */
package chat;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import fitness.online.app.chat.ui.chatlist.ChatListScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconComposable implements Function2 {

    // 0: chat list content, otherwise: icon toggle button
    public final int type;

    /**
     * Holds the first List for type 0 and the IconToggleButtonColors for type 1; second likewise
     * holds either a List or a MutableInteractionSource.
     */
    public final Object first;

    public final Object second;

    public final boolean firstFlag;

    public final boolean secondFlag;

    /**
     * For type 1 this is the changed flags from the button constructor; for type 0 it is the int
     * argument passed to ChatListContent.
     */
    public final int number;

    public final Modifier modifier;

    public final Function1 callback;

    public final Object third;

    public final Function content;

    /**
     * Always builds type 1. flag and enabled reach the toggle button, in that order, as its two
     * boolean arguments.
     */
    public IconComposable(boolean flag, Function1 callback, Modifier modifier, boolean enabled, IconToggleButtonColors colors, MutableInteractionSource interactionSource, Shape shape, Function2 content, int changed) {
        this.type = 1;
        this.firstFlag = flag;
        this.callback = callback;
        this.modifier = modifier;
        this.secondFlag = enabled;
        this.first = colors;
        this.second = interactionSource;
        this.third = shape;
        this.content = content;
        this.number = changed;
    }

    public final Object invoke(Object p1, Object p2) {
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Type 0 always passes RecomposeScopeImplKt.updateChangedFlags(1), whatever flags were given;
                // number goes to ChatListContent as an ordinary argument.
                ChatListScreenKt.ChatListContent((List) this.first, (List) this.second, this.firstFlag, this.secondFlag, this.number, this.modifier, this.callback, (Function1) this.third, (Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // p2 is cast and discarded, and number | 1 becomes the changed flags; for example,
                // number 6 gives 7 before updateChangedFlags.
                IconButtonKt.b(this.firstFlag, this.callback, this.modifier, this.secondFlag, (IconToggleButtonColors) this.first, (MutableInteractionSource) this.second, (Shape) this.third, (Function2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always builds type 0. callback, secondCallback and thirdCallback reach ChatListContent in
     * this order, after modifier.
     */
    public IconComposable(List list, List otherList, boolean firstFlag, boolean secondFlag, int number, Modifier modifier, Function1 callback, Function1 secondCallback, Function1 thirdCallback, int changed) {
        this.type = 0;
        this.first = list;
        this.second = otherList;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.number = number;
        this.modifier = modifier;
        this.callback = callback;
        this.third = secondCallback;
        this.content = thirdCallback;
    }
}
