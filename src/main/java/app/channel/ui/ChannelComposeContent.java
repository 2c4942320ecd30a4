/*
 * Supplies two nested composable bodies for the channel screen, chosen by kind. Kind 0 wraps its
 * content in the app theme and builds a kind 1 instance on the same fragment as that content. Kind
 * 1 provides the fragment's error shower through a composition local, then composes the channel
 * screen content. In both kinds the result of the composer's k call on the changed flags decides
 * whether to compose or skip to the group end. Trace events are emitted only while a trace is in
 * progress.
 */
package app.channel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fitness.online.app.chat.ui.channel.ChannelFragment;
import fitness.online.app.chat.ui.channel.ChannelScreenContent;
import fitness.online.app.compose.AppThemeComposeKt;
import fitness.online.app.util.exception.ErrorShowerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelComposeContent implements Function2 {
    public final int kind;

    public final ChannelFragment fragment;

    public ChannelComposeContent(ChannelFragment channelFragment, int i) {
        this.kind = i;
        this.fragment = channelFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // The second argument is the Compose changed-flags integer. Only its low two bits are read
        // below: a value of 2 gives (2 & 3) != 2 as false, while 0 gives true.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                if (composer.k(intValue & 1, (intValue & 3) != 2)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-233744143, intValue, -1, "fitness.online.app.chat.ui.channel.ChannelFragment.onCreateView.<anonymous>.<anonymous> (ChannelFragment.kt:66)");
                    }
                    // The kind 1 child is remembered under key 1682359087, the same key its own
                    // trace start uses, so both refer to one composable group.
                    AppThemeComposeKt.AppThemeCompose(false, (Function2) ComposableLambdaKt.rememberComposableLambda(1682359087, true, new ChannelComposeContent(this.fragment, 1), composer, 54), composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the output already composed for this group instead of
                    // rebuilding the theme wrapper.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.k(intValue & 1, (intValue & 3) != 2)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1682359087, intValue, -1, "fitness.online.app.chat.ui.channel.ChannelFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (ChannelFragment.kt:67)");
                    }
                    // The error shower is provided before the screen content is composed, so
                    // anything inside that reads the local gets this fragment's shower.
                    CompositionLocalKt.CompositionLocalProvider(ErrorShowerKt.getLocalErrorShower().provides(this.fragment.getErrorShower()), (Function2) ComposableLambdaKt.rememberComposableLambda(1315137135, true, new ChannelScreenContent(this.fragment), composer, 54), composer, 56);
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
