/*
 * Holds the arguments of one of three Compose calls and replays that call when invoked with a
 * Composer and a flags Number, restarting a chat list body, an elevated card or an outlined icon
 * button. The generic fields first to sixth and content hold different types for each type value,
 * and invoke casts them back in the order its target expects. The ten-argument constructor always
 * builds type 0. The eleven-argument one takes type from its caller, so it can build any of the
 * three.
 */
package chat;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import fitness.online.app.chat.ui.chatlist.ChatListScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CardComposable implements Function2 {

    // 0: chat list body, 1: elevated card, otherwise: outlined icon button
    public final int type;

    /**
     * Holds a ColumnScope for type 0 and a Function0 for the other types. The fields second to
     * sixth and content likewise change meaning with type, so a wrong pairing fails with
     * ClassCastException in invoke.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Passed unchanged as the single boolean argument of each target call.
     */
    public final boolean flag;

    /**
     * number and mask swap roles by type. For type 0, number is an ordinary ChatListBody argument
     * and mask, with bit 1 set, becomes the changed flags. For types 1 and above, number with bit
     * 1 set becomes the changed flags and mask is passed as the final int argument.
     */
    public final int number;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    public final Function content;

    public final int mask;

    /**
     * colors and extra are stored untyped so that one constructor serves both the card
     * (CardColors, CardElevation) and the button (IconButtonColors, BorderStroke); any type other
     * than 0 or 1 selects the button.
     */
    public CardComposable(Function0 function0, Modifier modifier, boolean enabled, Shape shape, Object colors, Object extra, MutableInteractionSource mutableInteractionSource, Function function, int changed, int defaults, int type) {
        this.type = type;
        this.first = function0;
        this.second = modifier;
        this.flag = enabled;
        this.third = shape;
        this.fourth = colors;
        this.fifth = extra;
        this.sixth = mutableInteractionSource;
        this.content = function;
        this.number = changed;
        this.mask = defaults;
    }

    /**
     * p1 must be the Composer. p2's value is read and discarded, so a non-Number p2 throws
     * ClassCastException; the stored flags are used instead.
     */
    public final Object invoke(Object p1, Object p2) {
        switch (this.type) {
            case 0: {
                ColumnScope columnScope = (ColumnScope) this.first;
                List list = (List) this.second;
                List otherList = (List) this.third;
                LazyListState lazyListState = (LazyListState) this.fourth;
                Function1 function1 = (Function1) this.fifth;
                Function1 secondFunction = (Function1) this.sixth;
                Function1 thirdFunction = (Function1) this.content;
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Example: a mask of 4 gives 4 | 1 = 5 before updateChangedFlags.
                ChatListScreenKt.ChatListBody(columnScope, list, otherList, this.flag, this.number, lazyListState, function1, secondFunction, thirdFunction, composer, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 function0 = (Function0) this.first;
                Modifier modifier = (Modifier) this.second;
                Shape shape = (Shape) this.third;
                CardColors cardColors = (CardColors) this.fourth;
                CardElevation cardElevation = (CardElevation) this.fifth;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.sixth;
                Function3 function3 = (Function3) this.content;
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Takes its flags from number | 1 and passes mask through as the last argument,
                // the reverse of the type 0 layout.
                CardKt.ElevatedCard(function0, modifier, this.flag, shape, cardColors, cardElevation, mutableInteractionSource, function3, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.mask);
                return Unit.INSTANCE;
            }
            default: {
                Function0 function0 = (Function0) this.first;
                Modifier modifier = (Modifier) this.second;
                Shape shape = (Shape) this.third;
                IconButtonColors iconButtonColors = (IconButtonColors) this.fourth;
                BorderStroke borderStroke = (BorderStroke) this.fifth;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.sixth;
                Function2 function2 = (Function2) this.content;
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                IconButtonKt.OutlinedIconButton(function0, modifier, this.flag, shape, iconButtonColors, borderStroke, mutableInteractionSource, function2, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.mask);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always builds type 0. changed lands in mask, not number, because number here holds the int
     * argument for ChatListBody.
     */
    public CardComposable(ColumnScope columnScope, List list, List otherList, boolean flag, int number, LazyListState lazyListState, Function1 function1, Function1 secondFunction, Function1 thirdFunction, int changed) {
        this.type = 0;
        this.first = columnScope;
        this.second = list;
        this.third = otherList;
        this.flag = flag;
        this.number = number;
        this.fourth = lazyListState;
        this.fifth = function1;
        this.sixth = secondFunction;
        this.content = thirdFunction;
        this.mask = changed;
    }
}
