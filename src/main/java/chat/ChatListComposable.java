/*
 * Builds the chat list fragment's Compose content as three nested layers, each of which creates
 * the next. Type 0 applies the app theme around a type 1 lambda. Type 1 provides the fragment's
 * ErrorShower through LocalErrorShower around a type 2 lambda. Type 2 draws ChatListScreen with
 * the fragment's view model. All three layers share the same fragment, read its getters only when
 * their body runs, and follow one pattern: a skip check, then optional trace events around a
 * single call.
 */
package chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fitness.online.app.chat.ui.chatlist.ChatListFragment;
import fitness.online.app.chat.ui.chatlist.ChatListScreenKt;
import fitness.online.app.chat.ui.chatlist.ChatListViewModel;
import fitness.online.app.compose.AppThemeComposeKt;
import fitness.online.app.util.exception.ErrorShower;
import fitness.online.app.util.exception.ErrorShowerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatListComposable implements Function2 {

    // 0: theme, 1: error shower provider, otherwise: chat list screen
    public final int type;

    /**
     * Shared by all three layers; each inner lambda is built with this same fragment.
     */
    public final ChatListFragment fragment;

    public ChatListComposable(ChatListFragment chatListFragment, int type) {
        this.type = type;
        this.fragment = chatListFragment;
    }

    public final Object invoke(Object p1, Object p2) {
        int type = this.type;
        Composer composer = (Composer) p1;
        // Read once and used both in the skip check and as the changed value given to
        // traceEventStart.
        int changed = ((Number) p2).intValue();
        switch (type) {
            case 0:
                // The body runs only when composer.shouldExecute accepts these bits; otherwise composer.skipToGroupEnd() is
                // called instead.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Tracing runs only when ComposerKt.isTraceInProgress() is true; every traceEventStart is
                    // closed by ComposerKt.traceEventEnd() in the same branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1834585292, changed, -1, "fitness.online.app.chat.ui.chatlist.ChatListFragment.onCreateView.<anonymous>.<anonymous> (ChatListFragment.kt:61)");
                    }
                    // The type 1 lambda is wrapped by rememberComposableLambda under key 55579086,
                    // the same key that this lambda passes to its own traceEventStart.
                    AppThemeComposeKt.AppThemeCompose(false, (Function2) ComposableLambdaKt.rememberComposableLambda(55579086, true, new ChatListComposable(this.fragment, 1), composer, 54), composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(55579086, changed, -1, "fitness.online.app.chat.ui.chatlist.ChatListFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (ChatListFragment.kt:62)");
                    }
                    ProvidableCompositionLocal<ErrorShower> localErrorShower = ErrorShowerKt.getLocalErrorShower();
                    ChatListFragment chatListFragment = this.fragment;
                    // getErrorShower is called each time this body runs, and the provided value
                    // can be read through LocalErrorShower inside the type 2 lambda nested below.
                    CompositionLocalKt.CompositionLocalProvider(localErrorShower.provides(chatListFragment.getErrorShower()), (Function2) ComposableLambdaKt.rememberComposableLambda(-571890034, true, new ChatListComposable(chatListFragment, 2), composer, 54), composer, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-571890034, changed, -1, "fitness.online.app.chat.ui.chatlist.ChatListFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatListFragment.kt:63)");
                    }
                    // The view model is read at composition time, and 0 is passed as the changed
                    // value for ChatListScreen.
                    ChatListScreenKt.ChatListScreen(this.fragment.getViewModel(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
