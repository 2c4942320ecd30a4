/*
 * Reads or writes one MutableState, choosing the action by the classId fixed at construction.
 * Cases 0, 5 and the fallback return the state's LayoutCoordinates and require it to be non-null,
 * cases 3 and 4 return the value even when it is null, and cases 1 and 2 store true or false and
 * return Unit.
 */
package app.compose.state;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import fitness.online.app.chat.ui.chatlist.sections.ChatAvatarKt;
import fitness.online.app.uiKit.components.image.UiKitImagePlaceholders;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateValueGetter
        implements Function0 {
    public final int classId;
    /**
     * May be null: only case 4 checks for that, and every other branch calls a method on it and
     * would throw NullPointerException.
     */
    public final MutableState state;

    @Override
    public final Object invoke() {
        int n = classId;
        MutableState mutableState = this.state;
        switch (n) {
            case 0: {
                LayoutCoordinates value = (LayoutCoordinates) mutableState.getValue();
                if (value != null) {
                    return value;
                }
                // On null the branch always ends in an exception, thrown either by this helper or
                // by the line after it.
                InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
                throw new KotlinNothingValueException();
            }
            case 1: {
                UiKitImagePlaceholders uiKitImagePlaceholders = ChatAvatarKt.avatarPlaceholders;
                // Case 1 stores true and case 2 stores false. Both read the avatar placeholders
                // field first, which loads its holder class.
                mutableState.setValue(true);
                return Unit.INSTANCE;
            }
            case 2: {
                UiKitImagePlaceholders uiKitImagePlaceholders = ChatAvatarKt.avatarPlaceholders;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            }
            case 3: {
                // Unlike case 0, a null value is returned as is rather than rejected.
                return (LayoutCoordinates)mutableState.getValue();
            }
            case 4: {
                MutableState mutableState2 = mutableState;
                // Returns null when the state itself is null, rather than throwing like the other
                // branches.
                return mutableState2 != null ? (List)mutableState2.getValue() : null;
            }
            case 5: {
                LayoutCoordinates value = (LayoutCoordinates) mutableState.getValue();
                if (value != null) {
                    return value;
                }
                InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
                throw new KotlinNothingValueException();
            }
        }
        // Reached for any classId other than 0 to 5; it behaves like cases 0 and 5 and throws
        // rather than returning null.
        LayoutCoordinates value = (LayoutCoordinates) mutableState.getValue();
        if (value != null) {
            return value;
        }
        InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
        throw new KotlinNothingValueException();
    }

    public StateValueGetter(MutableState mutableState, int classId) {
        this.classId = classId;
        this.state = mutableState;
    }
}
