/*
 * Reads state.getValue() each time it is invoked and returns the value in the shape chosen by
 * kind. No result is cached, so each call sees whatever the state holds at that moment. Some kinds
 * return the value itself after a cast. Others build a new object around it: a copied Offset, a
 * LazyListIntervalContent, or the result of calling a stored Function0.
 */
package app.compose.lambdas;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import fitness.online.app.chat.ui.channel.video.ActiveChannelVideo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Reads the current value of a state and returns it in the form chosen by {@code kind}.
 */
public final class StateValueGetter implements Function0 {
    public final int kind;
    public final State state;

    public StateValueGetter(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        State state = this.state;
        switch (kind) {
            case 0:
            {
                // The cast only checks the type and returns the same object, so a null value
                // passes through as null.
                return (ActiveChannelVideo) state.getValue();
            }
            case 1:
            {
                // The value is unwrapped to its packed long and wrapped again, giving an Offset
                // equal to the stored one. Case 2 does exactly the same.
                long packedOffset = ((Offset) state.getValue()).packedValue;
                return new Offset(packedOffset);
            }
            case 2:
            {
                long packedOffset = ((Offset) state.getValue()).packedValue;
                return new Offset(packedOffset);
            }
            case 3:
            {
                RippleAlpha rippleAlpha = (RippleAlpha) state.getValue();
                return rippleAlpha;
            }
            case 4:
            {
                Function1 block = (Function1) state.getValue();
                // A new LazyListIntervalContent is built around the stored block on every invoke,
                // so two calls return distinct instances.
                LazyListIntervalContent listContent = new LazyListIntervalContent(block);
                return listContent;
            }
            case 5:
            {
                // The state holds a Function0 rather than the provider itself, so the provider is
                // produced afresh by calling it each time.
                LazyLayoutItemProvider itemProvider = (LazyLayoutItemProvider) ((Function0) state.getValue()).invoke();
                return itemProvider;
            }
            default:
            {
                // Any kind other than 0 to 5 expects a Boolean in the state.
                Boolean value = (Boolean) state.getValue();
                return value;
            }
        }
    }
}
