/*
 * Delivers a fixed skip-silence flag to each listener a ListenerSet invokes it for, casting the
 * listener to Player.Listener, which throws ClassCastException for any other type.
 */
package media.player.factories;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class SkipSilenceChangedEvent implements ListenerSet.Event {
    public final boolean skipSilenceEnabled;

    public SkipSilenceChangedEvent(boolean skipSilenceEnabled) {
        this.skipSilenceEnabled = skipSilenceEnabled;
    }

    @Override
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onSkipSilenceEnabledChanged(this.skipSilenceEnabled);
    }
}
