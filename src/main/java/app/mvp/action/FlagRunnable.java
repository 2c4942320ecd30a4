/*
 * Runnable that delivers one captured boolean to a target chosen by kind. Kind 0 posts a
 * BooleanAction to an endless-list presenter's view, 1 calls ViewUtils.a on a View, 2 calls
 * CalendarView.b on a CalendarView, and any other kind notifies an audio event dispatcher's
 * listener.
 */
package app.mvp.action;

import android.view.View;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.material.internal.ViewUtils;
import com.kizitonwose.calendarview.CalendarView;

import fitness.online.app.mvp.contract.fragment.BaseEndlessFragmentContract;

public final class FlagRunnable implements Runnable {
    public final int kind;
    /**
     * Its runtime type must match kind, because run casts it and a mismatch throws
     * ClassCastException.
     */
    public final Object target;
    public final boolean flag;

    public FlagRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseEndlessFragmentContract.Presenter presenter = (BaseEndlessFragmentContract.Presenter) this.target;
                presenter.runOnView(new BooleanAction(flag, 0));
                return;
            case 1:
                ViewUtils.a((View) target, flag);
                return;
            case 2:
                CalendarView.b((CalendarView) target, flag);
                return;
            default:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) target;
                // castNonNull only changes the static type without a check, so a null listener
                // fails with NullPointerException at this call.
                Util.castNonNull(eventDispatcher.listener).onSkipSilenceEnabledChanged(this.flag);
        }
    }
}
