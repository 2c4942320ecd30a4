/*
 * Builds the next screen state for an Orbit reducer: invoke reads the current state from the
 * intent context and returns a copy in which only the stored scroll-to-start button state differs.
 * Index 0 expects the context to hold a chat messages ViewState, and every other index expects a
 * feed ViewState. Pairing an index with the wrong screen's context therefore fails with
 * ClassCastException rather than producing a state.
 */
package app.chat;

import fitness.online.app.chat.ui.messages.ViewState;
import fitness.online.app.common.scrolling.ScrollToStartButtonState;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ChatViewStateReducer implements Function1 {

    public final int index;
    /**
     * The same object goes into the copy on every invoke, so repeated calls yield states carrying
     * the same button state.
     */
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
                // Keeps the first twelve properties and replaces only the thirteenth with state.
                ViewState s = (ViewState) c.getState();
                return s.copy(s.getMessages(), s.getSendMessageEnabled(), s.getAddMediaEnabled(), s.isSendToChatEnabled(),
                        s.getShowStopVideoCompressionAlertOnExit(), s.getShowTopProgressBar(), s.isOpenCourseInProgress(),
                        s.getHasChatConnection(), s.getParticipantState(), s.getParticipantOnlineStatus(),
                        s.getParticipantTypingStatus(), s.getSupportBotLimit(), state);
            default:
                IntentContext c2 = (IntentContext) intentContext;
                // Properties 0, 2 and 3 are kept and property 1 takes state.
                fitness.online.app.activity.main.fragment.feed.ViewState s2 = (fitness.online.app.activity.main.fragment.feed.ViewState) c2.getState();
                return s2.copy(s2.isRefreshing(), state, s2.getEmptyViewState(), s2.getScreenContent());
        }
    }
}
