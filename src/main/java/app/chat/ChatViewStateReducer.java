package app.chat;

import fitness.online.app.chat.ui.messages.ViewState;
import fitness.online.app.common.scrolling.ScrollToStartButtonState;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ChatViewStateReducer implements Function1 {

    public final int index;
    public final ScrollToStartButtonState state;

    public ChatViewStateReducer(ScrollToStartButtonState scrollToStartButtonState, int i) {
        this.index = i;
        this.state = scrollToStartButtonState;
    }

    @Override
    public final Object invoke(Object intentContext) {
        switch (index) {
            case 0:
                IntentContext c = (IntentContext) intentContext;
                // Mask 4095 sets bits 0 to 11, so copy keeps the first twelve properties and
                // replaces only the thirteenth with state.
                return ViewState.copy$default((ViewState) c.getState(), null, false, false, false, false, false, false, false, null,
                        null, null, null, state, 4095);
            default:
                IntentContext c2 = (IntentContext) intentContext;
                // Mask 13 is binary 1101, so properties 0, 2 and 3 are kept and property 1 takes
                // state. The false literal is ignored.
                return fitness.online.app.activity.main.fragment.feed.ViewState.copy$default((fitness.online.app.activity.main.fragment.feed.ViewState) c2.getState(),
                        false,
                        state, null, null, 13);
        }
    }
}
