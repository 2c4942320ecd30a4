/*
 * Composable body for the channel screen. On each run it reads the fragment's ChannelViewModel and
 * builds or reuses two callbacks: a back action bound to popFragment and a DispatchingLambda
 * intent handler. It then passes all three to ChannelScreenKt.ChannelScreen. Both callbacks live
 * in the composer's remembered slots and are rebuilt only when the fragment instance changes, so
 * ChannelScreen gets the same lambda objects across recompositions.
 */
package fitness.online.app.chat.ui.channel;

import app.compose.state.DispatchingLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import fitness.online.app.util.extensions.FragmentExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChannelScreenContent implements Function2 {
    public final ChannelFragment receiver;

    public ChannelScreenContent(ChannelFragment channelFragment) {
        this.receiver = channelFragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changedFlags = (Integer) changedObject;
        if (composer.k(changedFlags & 1, (changedFlags & 3) != 2)) {
            if (ComposerKt.e()) {
                // Tracing starts only under the ComposerKt.e check, and the same check guards
                // ComposerKt.g once ChannelScreen has been called.
                ComposerKt.traceEventStart(1315137135, changedFlags, -1, "fitness.online.app.chat.ui.channel.ChannelFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChannelFragment.kt:68)");
            }
            final ChannelFragment channelFragment = this.receiver;
            ChannelViewModel channelViewModel = (ChannelViewModel) channelFragment.viewModel.getValue();
            boolean changed = composer.changedInstance(channelFragment);
            // The two rememberedValue reads take consecutive remembered slots, so the back
            // callback and the intent handler must be read and updated in this order on every run;
            // swapping or dropping one would hand each the other's cached object.
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                // A new popFragment reference bound to this fragment is made only when the
                // fragment instance changed or the slot is still empty.
                rememberedValue = new ChannelFragment$onCreateView$1$1$1$1$1$1(0, channelFragment, FragmentExtensionsKt.class, "popFragment", "popFragment(Landroidx/fragment/app/Fragment;Lcom/ncapdevi/fragnav/FragNavTransactionOptions;)V", 1);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onBack = (Function0) rememberedValue;
            boolean intentHandlerChanged = composer.changedInstance(channelFragment);
            Object intentHandler = composer.rememberedValue();
            if (intentHandlerChanged || intentHandler == Composer.Companion_2.getEmpty()) {
                // DispatchingLambda gets the fragment and the constant 3; like the back callback,
                // it is rebuilt only for a new fragment instance.
                intentHandler = new DispatchingLambda(channelFragment, 3);
                composer.updateRememberedValue(intentHandler);
            }
            ChannelScreenKt.ChannelScreen(channelViewModel, onBack, (Function1) intentHandler, composer, 0);
            if (ComposerKt.e()) {
                ComposerKt.g();
            }
        } else {
            composer.t();
        }
        return Unit.INSTANCE;
    }
}
