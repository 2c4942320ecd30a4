/*
 * Acts as a no-argument Kotlin callback that asks the held DebugFragment to show one of seven
 * debug screens, picked by the integer kind fixed at construction. Callers create one instance per
 * kind and pass it wherever a Function0 is expected. Each call builds a new screen object, hands
 * it to showFragment and returns Unit.
 */
package app.dashboard.actions;

import fitness.online.app.activity.debug.DebugBaseUrlFragment;
import fitness.online.app.activity.debug.DebugChartsFragment;
import fitness.online.app.activity.debug.DebugFeatureTogglesFragment;
import fitness.online.app.activity.debug.DebugFragment;
import fitness.online.app.activity.debug.DebugHandbookAssetsFragment;
import fitness.online.app.activity.debug.DebugVideoCompressFragment;
import fitness.online.app.activity.debug.DebugVideoPlayerFragment;
import fitness.online.app.activity.debug.analytics.DebugAnalyticsModelFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

// Opens the debug sub-screen selected by kind.
public final class DebugScreenNavigation implements Function0 {
    /**
     * Screen choice: 0 base URL, 1 video compression, 2 feature toggles, 3 charts, 4 analytics
     * model, 5 handbook assets, and any other value opens the video player.
     */
    public final int kind;
    /**
     * Host that performs the navigation, since every branch calls its showFragment; a null host
     * would throw when invoke runs, not at construction.
     */
    public final DebugFragment fragment;

    public DebugScreenNavigation(DebugFragment debugFragment, int kind) {
        this.kind = kind;
        this.fragment = debugFragment;
    }

    @Override
    public final Object invoke() {
        // A fresh screen instance is created on every invocation, so calling the same callback
        // twice passes two distinct objects to showFragment.
        switch (this.kind) {
            case 0: {
                KProperty<Object>[] kPropertyArr = DebugFragment.delegatedProperties;
                this.fragment.showFragment(new DebugBaseUrlFragment());
                return Unit.INSTANCE;
            }
            case 1: {
                KProperty<Object>[] kPropertyArr = DebugFragment.delegatedProperties;
                this.fragment.showFragment(new DebugVideoCompressFragment());
                return Unit.INSTANCE;
            }
            case 2: {
                KProperty<Object>[] kPropertyArr = DebugFragment.delegatedProperties;
                this.fragment.showFragment(new DebugFeatureTogglesFragment());
                return Unit.INSTANCE;
            }
            case 3: {
                KProperty<Object>[] kPropertyArr = DebugFragment.delegatedProperties;
                this.fragment.showFragment(new DebugChartsFragment());
                return Unit.INSTANCE;
            }
            case 4: {
                KProperty<Object>[] kPropertyArr = DebugFragment.delegatedProperties;
                this.fragment.showFragment(new DebugAnalyticsModelFragment());
                return Unit.INSTANCE;
            }
            case 5: {
                KProperty<Object>[] kPropertyArr = DebugFragment.delegatedProperties;
                this.fragment.showFragment(new DebugHandbookAssetsFragment());
                return Unit.INSTANCE;
            }
            // The default branch catches every kind above 5 or below 0, so kind 6 and kind -1 both
            // lead to the video player screen.
            default: {
                KProperty<Object>[] kPropertyArr = DebugFragment.delegatedProperties;
                this.fragment.showFragment(new DebugVideoPlayerFragment());
                return Unit.INSTANCE;
            }
        }
    }
}
